/*
 * Exposes two web-page calls for a course audio playlist that lives in the CourseNotifyHelper
 * singleton. playAudioList parses the request's "data" array into CourseAudioBean objects with
 * Gson and stores them as the shared list. It then starts the notification and floating player for
 * the first entry marked selected, and replies with the stored list. getAudioList only replies
 * with whatever list is currently stored, so it reflects the most recent playAudioList call. Both
 * paths reply through sendAudioList, which serializes the stored list field by field.
 */
package com.huawei.android.klt.widget.web.jsbridge.course;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.notification.CourseAudioUtil;
import com.huawei.android.klt.widget.notification.CourseNotifyHelper;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * js bridge: 课程音频模块
 */
public class CourseAudioModule extends BaseJsApi {
    public CourseAudioModule(IApiContext apiContext) {
        super(apiContext);
    }

    @Override
    public String[] getApiNames() {
        // invoke compares against these exact strings; any other name falls through both branches
        // and sends no reply.
        return new String[]{"playAudioList", "getAudioList"};
    }

    @Override
    public void invoke(String methodName, final KltJsCallbackBean bean) {
        if ("playAudioList".equals(methodName)) {
            JSONArray jsonArray = bean.paramJson.optJSONArray("data");
            ArrayList<CourseAudioBean> data;

            // The anonymous TypeToken subclass keeps the generic List<CourseAudioBean> type at
            // runtime, so Gson builds typed beans instead of generic maps.
            Type type = new TypeToken<List<CourseAudioBean>>() {
            }.getType();
            data = new Gson().fromJson(jsonArray.toString(), type);
            // The list is stored before the loop, so the notification and the reply built by
            // sendAudioList both work from this same stored list.
            CourseNotifyHelper.getInstance().setAudioList(data);
            //开启试听之第一个试听音频
            for (int i = 0; i < data.size(); i++) {
                CourseAudioBean courseAudioBean = data.get(i);
                // Only the first selected entry is started. With selected flags false, true, true,
                // index 1 is shown and the loop stops. If no entry is selected, nothing is
                // started, but the list is still stored and returned.
                if (courseAudioBean.selected) {
                    // The entry's position i is passed along with the bean and its time field. The
                    // application context is used here, so this call does not depend on the
                    // activity.
                    CourseNotifyHelper.getInstance().showNotification(SystemUtil.getAppContext(), courseAudioBean, i,
                        courseAudioBean.time);
                    // The floating view is updated on the UI thread of the page's activity, while
                    // the notification call above runs on the calling thread.
                    apiContext.getContext().runOnUiThread(() -> showFloatAudio(courseAudioBean));
                    break;
                }
            }
            // The reply reads the list back from the helper rather than reusing the parsed array.
            sendAudioList(bean);
        } else if ("getAudioList".equals(methodName)) {
            sendAudioList(bean);
        }
    }

    /**
     * Converts the bean to floating-window data through CourseAudioUtil, sets it on the
     * KltFloatManager singleton, and then asks the manager to save the course asynchronously.
     */
    public static void showFloatAudio(CourseAudioBean audioBean) {
        KltFloatManager.getInstance().setFloatData(CourseAudioUtil.toFloatData(audioBean));
        KltFloatManager.getInstance().saveCourseAsync(audioBean);
    }

    public final void sendAudioList(KltJsCallbackBean bean) {
        List<CourseAudioBean> courseAudioList = CourseNotifyHelper.getInstance().getAudioList();
        JSONObject resultData = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // A null or empty stored list yields code -1 with an empty data array, but the
            // callback status is still "0"/"success". For example, two stored entries yield code 0
            // and a data array with objects at indexes 0 and 1.
            if (courseAudioList == null || courseAudioList.size() < 1) {
                resultData.put("code", -1);
            } else {
                resultData.put("code", 0);
                for (int i = 0; i < courseAudioList.size(); i++) {
                    JSONObject jsonObj = new JSONObject();
                    // putOpt skips null values, so any bean field that is null is left out of its
                    // object instead of being written as null.
                    jsonObj.putOpt("audioId", courseAudioList.get(i).audioId);
                    jsonObj.putOpt("audioUrl", courseAudioList.get(i).audioUrl);
                    jsonObj.putOpt("cardImageUrl", courseAudioList.get(i).cardImageUrl);
                    jsonObj.putOpt("displayName", courseAudioList.get(i).displayName);
                    jsonObj.putOpt("duration", courseAudioList.get(i).duration);
                    jsonObj.putOpt("rate", courseAudioList.get(i).rate);
                    jsonObj.putOpt("selected", courseAudioList.get(i).selected);
                    jsonObj.putOpt("status", courseAudioList.get(i).status);
                    jsonObj.putOpt("time", courseAudioList.get(i).time);
                    jsonObj.putOpt("url", courseAudioList.get(i).url);
                    jsonObj.putOpt("index", courseAudioList.get(i).index);
                    jsonObj.putOpt("uuid", courseAudioList.get(i).uuid);
                    jsonObj.putOpt("blockType", courseAudioList.get(i).blockType);
                    jsonObj.putOpt("blockId", courseAudioList.get(i).blockId);
                    // Writing at index i keeps the JSON array in the same order as the stored
                    // list.
                    jsonArray.put(i, jsonObj);
                }
            }
            resultData.putOpt("data", jsonArray);
            // If anything above throws, the empty catch below swallows it and the page receives no
            // reply.
            callbackSuccess(bean, "0", "success", resultData.toString());
        } catch (Exception e) {
        }
    }
}
