/*
 * Sends video study progress to the server through CourseAudioApi. uploadVideoProgress serves live
 * playback: when logged in and online, it runs syncProgress inside a Completable, which queues a
 * chapter-progress update and a progress update without waiting for replies. reportCourseProgress
 * serves stored history: on a ThreadExecutor thread it loads the course's KltVideoHistory rows for
 * the current user from Room and queues one upload per row, calling the listener once every reply
 * or failure has come back. Both paths build their request body with buildProgressJson, and
 * getVideoProgress reads a block's chapter progress back with a blocking call.
 */
package com.huawei.android.klt.widget.mydownload.manager;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.widget.mydownload.db.KltCommonDatabaseHelper;
import com.huawei.android.klt.widget.mydownload.db.enity.KltVideoHistory;
import com.huawei.android.klt.widget.mydownload.listener.KltOnUploadProgressListener;
import com.huawei.android.klt.widget.mydownload.utils.rxjava.RxTools;
import com.huawei.android.klt.widget.notification.CourseAudioApi;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KltCourseProgressManager {
    /**
     * Lazily created by getInstance; the class keeps no other state.
     */
    public static KltCourseProgressManager instance;

    /**
     * A static synchronized method already holds the class lock, and the inner block takes the
     * same lock again, which is reentrant. Concurrent first calls therefore still create only one
     * instance.
     */
    public static synchronized KltCourseProgressManager getInstance() {
        KltCourseProgressManager kltCourseProgressManager;
        synchronized (KltCourseProgressManager.class) {
            if (instance == null) {
                instance = new KltCourseProgressManager();
            }
            kltCourseProgressManager = instance;
        }
        return kltCourseProgressManager;
    }

    public final void reportInBackground(String courseId, KltOnUploadProgressListener kltOnUploadProgressListener) {
        try {
            // If the database lookup or anything before the uploads are queued throws, the error
            // is only logged and the listener is never called.
            uploadHistories(KltCommonDatabaseHelper.getInstance(KltCAppProxy.getApplication()).getVideoHistoryDao().findByCourseAndUser(courseId, KltCAppProxy.getUserId2()), kltOnUploadProgressListener);
        } catch (Exception e) {
            LogTool.error("KltCourseProgressManager", "courseProgressReporting:" + e.getMessage());
        }
    }

    /**
     * Queues two requests, addStuProgress through updateChapterProgress and then
     * updateForProgress, and ignores both results.
     */
    public final void syncProgress(String resourceApplyId, String courseResourceId, String blockId, long progress, long duration, CompletableEmitter completableEmitter) {
        updateChapterProgress(resourceApplyId, courseResourceId, blockId, progress);
        RetrofitHelper.getDefault().createService(CourseAudioApi.class).updateForProgress(resourceApplyId, buildProgressJson(duration, progress, blockId, resourceApplyId)).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }
        });
        // Completes right after queueing, so the Completable never waits for or reports on the
        // server replies.
        completableEmitter.onComplete();
    }

    public final void uploadHistories(List<KltVideoHistory> list, KltOnUploadProgressListener kltOnUploadProgressListener) {
        // A null or empty list finishes at once, so callers still get their single onComplete.
        if (list == null || list.size() <= 0) {
            if (kltOnUploadProgressListener != null) {
                kltOnUploadProgressListener.onComplete();
            }
            return;
        }
        // [0] = number of uploads, [1] = number finished
        int[] counts = {0, 0};
        // The total is fixed before any request is queued, so no callback can see a partial
        // target.
        counts[0] = list.size();
        for (int i = 0; i < list.size(); i++) {
            KltVideoHistory kltVideoHistory = list.get(i);
            // For stored histories, the URL parameter and resourceApplyId are both the resourceId,
            // and itemCover is sent as blockId.
            RetrofitHelper.getDefault().createService(CourseAudioApi.class).updateForProgress(kltVideoHistory.getResourceId(), buildProgressJson(kltVideoHistory.getDuration(), kltVideoHistory.getLastPosition(), kltVideoHistory.getItemCover(), kltVideoHistory.getResourceId())).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable th) {
                    if (kltOnUploadProgressListener != null) {
                        // Success and failure count alike. With 3 histories, the third callback of
                        // any kind brings counts to {3,3} and fires onComplete once. Counting only
                        // happens when a listener exists.
                        int finished = counts[1] + 1;
                        counts[1] = finished;
                        if (counts[0] == finished) {
                            kltOnUploadProgressListener.onComplete();
                        }
                    }
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (kltOnUploadProgressListener != null) {
                        int finished = counts[1] + 1;
                        counts[1] = finished;
                        if (counts[0] == finished) {
                            kltOnUploadProgressListener.onComplete();
                        }
                    }
                }
            });
        }
    }

    /**
     * Example: duration 1000 with position 800 gives
     * endTime 1000, while position 799 keeps 799. With duration 0, any non-negative position gives
     * endTime 0. A failed put is logged and the partial object is still returned.
     */
    public final String buildProgressJson(long duration, long position, String blockId, String resourceApplyId) {
        // blockType is always "video"; duration and endTime are written as given, with no check on
        // sign or unit.
        JSONObject progressJson = new JSONObject();
        // Positions past 80% of the duration count as watched to the end
        long endTime = ((double) position) >= ((double) duration) * 0.8d ? duration : position;
        try {
            progressJson.put("resourceApplyId", resourceApplyId);
            progressJson.put("blockId", blockId);
            progressJson.put("blockType", "video");
            progressJson.put("endTime", endTime);
            progressJson.put("duration", duration);
        } catch (JSONException e) {
            LogTool.logException(e);
        }
        // Returned even if a put failed, in which case the string lacks the fields after the
        // failing one.
        String json = progressJson.toString();
        LogTool.info("KltCourseProgressManager", json);
        return json;
    }

    /**
     * Runs the request with execute(), so it blocks the calling thread and must not run on the
     * main thread. It returns -1 for a null argument, an unsuccessful or empty reply, an empty
     * data array, or any missing field.
     */
    public long getVideoProgress(String resourceApplyId, String blockId) {
        if (blockId == null || resourceApplyId == null) {
            return -1;
        }
        long progress = -1;
        JSONObject requestJson = new JSONObject();
        try {
            JSONArray blockIds = new JSONArray();
            blockIds.put(blockId);
            // The request body is {"blockIdLists":[blockId]}, with only the one block requested.
            requestJson.put("blockIdLists", blockIds);
        } catch (JSONException e) {
            LogTool.logException(e);
        }
        Call<String> call = RetrofitHelper.getDefault().createService(CourseAudioApi.class).getBlockList(resourceApplyId, requestJson.toString());
        try {
            Response<String> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                JSONArray data = new JSONObject(response.body()).getJSONArray("data");
                if (data.length() >= 1) {
                    JSONObject first = data.getJSONObject(0);
                    if (first != null) {
                        // Reads data[0].studentStudyRecordVO.chapterProgress. A missing key throws
                        // JSONException, which the catch below logs, and the result stays -1.
                        progress = first.getJSONObject("studentStudyRecordVO").getLong("chapterProgress");
                    }
                }
            }
        } catch (Exception e2) {
            LogTool.error("KltCourseProgressManager", "getVideoProgress:" + e2);
        }
        LogTool.info("KltCourseProgressManager", "getVideoProgress:" + progress);
        return progress;
    }

    public void reportCourseProgress(String courseId, KltOnUploadProgressListener kltOnUploadProgressListener) {
        // Returns at once; the listener is called later from the network callbacks, or never if
        // loading throws.
        ThreadExecutor.getInstance().execute(() -> reportInBackground(courseId, kltOnUploadProgressListener));
    }

    /**
     * Queues addStuProgress without waiting; a failed request or a rejected reply is dropped
     * silently.
     */
    public void updateChapterProgress(String resourceApplyId, String courseResourceId, String blockId, long progress) {
        JSONObject progressJson = new JSONObject();
        try {
            progressJson.put("resourceApplyId", resourceApplyId);
            progressJson.put("courseResourceId", courseResourceId);
            progressJson.put("blockId", blockId);
            progressJson.put("chapterProgress", progress);
        } catch (JSONException e) {
            LogTool.logException(e);
        }
        RetrofitHelper.getDefault().createService(CourseAudioApi.class).addStuProgress(progressJson.toString()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }
        });
    }

    public void uploadVideoProgress(String resourceApplyId, String courseResourceId, String blockId, long progress, long duration) {
        // When logged out or offline nothing is sent and nothing is kept to retry later.
        if (LoginManager.getInstance().isLoggedIn() && NetworkUtils.isNetworkConnected()) {
            Completable.create(emitter -> syncProgress(resourceApplyId, courseResourceId, blockId, progress, duration, emitter)).compose(RxTools.completableTransformer()).subscribe();
        }
    }
}
