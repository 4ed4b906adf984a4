/*
 * Connects the course audio list to the player, the notification service and the progress API.
 * Progress reports build a JSON body from a CourseAudioBean and send it asynchronously, choosing
 * the course or application endpoint by which identifier the bean carries. stopPlayback reports
 * the selected item, halts MediaPlayHelper, stops the notification service and empties
 * CourseNotifyHelper's list, in that order. Pause requests leave as an app-scoped broadcast named
 * with buildAction, which CourseBroadCastReceiver matches.
 */
package com.huawei.android.klt.widget.notification;

import android.content.Context;
import android.content.Intent;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.widget.floating.FloatData;
import com.huawei.android.klt.widget.player.MediaPlayHelper;
import com.huawei.android.klt.widget.web.jsbridge.course.CourseAudioBean;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseAudioUtil {
    /**
     * 当前call的请求，公用
     */
    public static Call currentCall;

    /**
     * 停止列表播放器
     */
    public static void stopPlayback(Context context) {
        // Does nothing unless CourseNotifyHelper has been enabled, so the player and service are
        // left untouched otherwise.
        if (!CourseNotifyHelper.getInstance().isEnabled()) {
            return;
        }
        // 记录阅读进度
        reportSelectedProgress(false);
        MediaPlayHelper helper = MediaPlayHelper.getInstance(context);
        helper.pause();
        helper.stop();
        //关闭播放
        CourseNotifyHelper.getInstance().stopNotifyService(SystemUtil.getAppContext());
        // Clearing the list means a later reportSelectedProgress reports nothing until a new list
        // is set.
        CourseNotifyHelper.getInstance().setAudioList(null);
    }

    /**
     * course bean to float data
     */
    public static FloatData toFloatData(CourseAudioBean data) {
        if (data == null) {
            return null;
        }

        FloatData floatData = new FloatData();
        floatData.title = data.displayName;
        // Shows elapsed and total as two formatted durations joined by a slash, so desc updates
        // only when this conversion is rerun with a newer time.
        String time = DateTimeUtils.formatDuration(data.time) + "/" + DateTimeUtils.formatDuration(data.duration);
        floatData.desc = time;
        floatData.cover = data.cardImageUrl;
        floatData.isWeb = true;
        floatData.openUri = data.url;
        floatData.id = data.audioId;
        floatData.type = 200;
        floatData.status = data.status;
        return floatData;
    }

    public static String buildAction(String action) {
        // Prefixes the app's own package, so a package com.example.app with action onPause gives
        // com.example.app.audio.onPause, the same string the receiver compares against.
        return String.format("%s%s%s", SystemUtil.getAppContext().getPackageName(), ".audio.", action);
    }

    public static String buildProgressJson(CourseAudioBean data, boolean complete) {
        JSONObject progressJsonObject = new JSONObject();
        try {
            // uuid wins when both identifiers are set, matching the endpoint reportProgress picks;
            // with neither set, only the block and time fields are written.
            if (data.uuid != null) {
                progressJsonObject.put("uuid", data.uuid);
            } else if (data.resourceApplyId != null) {
                progressJsonObject.put("resourceApplyId", data.resourceApplyId);
            }
            progressJsonObject.put("blockId", data.blockId);
            progressJsonObject.put("blockType", data.blockType);
            progressJsonObject.put("endTime", data.duration);
            // With time 30 and duration 120, a partial report sends duration and studyDuration 30,
            // while complete sends 120 for both; endTime is 120 either way.
            if (complete) {
                progressJsonObject.put("duration", data.duration);
                progressJsonObject.put("studyDuration", data.duration);
            } else {
                progressJsonObject.put("duration", data.time);
                progressJsonObject.put("studyDuration", data.time);
            }
        } catch (JSONException ignore) {
            //ignore
        }
        // A JSONException is swallowed, so whatever fields were put before it are still returned
        // as the body.
        return progressJsonObject.toString();
    }

    public static void sendPauseBroadcast() {
        Intent intent = new Intent();
        intent.setAction(CourseAudioUtil.buildAction("onPause"));
        // Setting the package keeps the broadcast inside this app, where CourseBroadCastReceiver
        // handles onPause by pausing the player and abandoning focus.
        intent.setPackage(SystemUtil.getAppPackageName());
        SystemUtil.getAppContext().sendBroadcast(intent);
    }

    public static void reportSelectedProgress(boolean complete) {
        // Walks a cloned snapshot from getAudioList and reports only the first selected item; an
        // empty list or no selected item sends nothing.
        for (CourseAudioBean data : CourseNotifyHelper.getInstance().getAudioList()) {
            if (data.selected) {
                reportProgress(data, complete);
                return;
            }
        }
    }

    public static void reportProgress(CourseAudioBean data, boolean complete) {
        if (data.uuid != null) {
            // currentCall is replaced on every report, so it only ever refers to the latest
            // request.
            currentCall = RetrofitHelper.getDefault().createService(CourseAudioApi.class).
                updateProgress(data.uuid, buildProgressJson(data, complete));
        } else if (data.resourceApplyId != null) {
            currentCall = RetrofitHelper.getDefault().createService(CourseAudioApi.class).
                updateApplicationProgress(data.resourceApplyId, buildProgressJson(data, complete));
        } else {
            // 没有可上报的标识，不重复发送上一次的请求
            return;
        }
        // Both callbacks are empty, so the result of a report is never checked or retried.
        if (currentCall != null) {
            currentCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call call, Response response) {
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                }
            });
        }
    }
}
