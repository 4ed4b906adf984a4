/*
 * Loads the interactive tools active for a live session and registers the current user with one
 * tool. getActiveTool builds one of four URLs from the start type and whether a school domain is
 * given, then publishes the result or null to toolLiveData. initToolUser sends a single request
 * whose reply is only logged.
 */
package com.huawei.android.klt.live.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.live.data.ILiveService;
import com.huawei.android.klt.live.data.bean.LiveToolsResult;
import com.huawei.android.klt.live.util.LiveManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveToolsViewModel extends BaseViewModel {
    /**
     * Instance field taken from the runtime class, so a subclass logs under its own name; the
     * static getLogTag reads it from a given instance.
     */
    public final String TAG = getClass().getSimpleName();

    public KltLiveData<LiveToolsResult> toolLiveData = new KltLiveData<>();

    public static String getLogTag(LiveToolsViewModel model) {
        return model.TAG;
    }

    /**
     * 获取生效的直播互动工具
     *
     * @param liveId     直播/回放ID
     * @param startType  直播/回放类型
     * @param schoolUrl  学校域名
     */
    public void getActiveTool(String liveId, int startType, String schoolUrl) {
        String liveUrl;
        // checkLiveMode true selects the liveTool/open path and false the plain liveTool path; in
        // each, a non-empty schoolUrl replaces the default server with the HTTPS scheme plus that
        // domain.
        if (LiveManager.getInstance().checkLiveMode(startType)) {
            if (!TextUtils.isEmpty(schoolUrl)) {
                liveUrl = Environment.getHttpsScheme() + schoolUrl
                    + "/api/chat/livestreamchat/v1/liveTool/open/getActiveTool"
                    + "?liveId=" + liveId;
            } else {
                liveUrl = Environment.getServerUrl()
                    + "/api/chat/livestreamchat/v1/liveTool/open/getActiveTool"
                    + "?liveId=" + liveId;
            }
        } else {
            if (!TextUtils.isEmpty(schoolUrl)) {
                liveUrl = Environment.getHttpsScheme() + schoolUrl
                    + "/api/chat/livestreamchat/v1/liveTool/getActiveTool"
                    + "?liveId=" + liveId;
            } else {
                liveUrl = Environment.getServerUrl()
                    + "/api/chat/livestreamchat/v1/liveTool/getActiveTool"
                    + "?liveId=" + liveId;
            }
        }

        ILiveService service = RetrofitHelper.getDefault().createService(ILiveService.class);
        service.requestLiveTools(liveUrl).enqueue(new Callback<LiveToolsResult>() {
            @Override
            public void onFailure(Call<LiveToolsResult> call, Throwable t) {
                LogTool.error(TAG, "getActiveTool onFailure: " + t.getMessage());
            }

            @Override
            public void onResponse(Call<LiveToolsResult> call, Response<LiveToolsResult> response) {
                if (response.isSuccessful()) {
                    // Within a successful HTTP response, only a body with code 200 is published; a
                    // null body or any other code publishes null, clearing an earlier value.
                    if (response.body() != null && response.body().code == 200) {
                        toolLiveData.setValue(response.body());
                    } else {
                        toolLiveData.setValue(null);
                    }
                } else {
                    // A non-2xx response leaves toolLiveData unchanged and only logs the HTTP
                    // status, as a network failure above also only logs.
                    LogTool.error(TAG, "getActiveTool onResponse: " + response.code());
                }
            }
        });
    }

    public void initToolUser(String liveId, int toolType, String schoolUrl) {
        // Skipped entirely when isLoginOrSchoolMissing() is true.
        if (LiveManager.getInstance().isLoginOrSchoolMissing()) {
            return;
        }

        String fullUrl;
        // Same host choice as getActiveTool; liveId and toolType go into the query string, for
        // example toolType 3 appends "&toolType=3".
        if (!TextUtils.isEmpty(schoolUrl)) {
            fullUrl = Environment.getHttpsScheme() + schoolUrl
                + "/api/chat/livestreamchat/v1/liveTool/initUserByToolType?liveId"
                + "=" + liveId + "&toolType=" + toolType;
        } else {
            fullUrl = Environment.getServerUrl()
                + "/api/chat/livestreamchat/v1/liveTool/initUserByToolType?liveId"
                + "=" + liveId + "&toolType=" + toolType;
        }

        ILiveService liveService = RetrofitHelper.getDefault().createService(ILiveService.class);
        // The reply body is ignored and both outcomes are only logged at info level, so a failed
        // registration is not reported to the caller.
        liveService.requestUrl(fullUrl).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.info(TAG, "initUserByToolType onFailure " + t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                LogTool.info(TAG, "initUserByToolType onResponse");
            }
        });
    }
}
