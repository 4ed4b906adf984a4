/*
 * Reports push-notification data to the server through IPushService and only logs each outcome,
 * with no LiveData for callers to observe. reportPushInfo reads the push token from MsgPushManager
 * and sends it twice: once through reportToken and once, with the close flag, through
 * reportPushState. Both requests are enqueued together, and their replies can arrive in either
 * order. loadAndReportPushId reads a saved id from preferences and passes it through reportPushId
 * to reportClick, which drops empty ids. Failures never reach callers and end only in log lines.
 */
package com.huawei.android.klt.login.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.data.service.IPushService;
import com.huawei.android.klt.push.MsgPushManager;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 消息推送ViewModel
 *
 */
public class PushViewModel extends BaseViewModel {

    /**
     * 更新当前用户的推送状态
     *
     * @param isClosePush 推送开关状态
     */
    public void reportPushInfo(boolean isClosePush) {
        // Reporting is skipped when mobile is enabled and offline mode is off; the other three
        // combinations of these two flags send both requests.
        if (Environment.isMobileEnabled() && !Environment.isOfflineMode()) {
            return;
        }
        // 上传推送Token
        reportToken(MsgPushManager.getInstance().getPushToken());
        // 上报Token和是否关闭推送的状态
        reportPushState(MsgPushManager.getInstance().getPushToken(), isClosePush);
    }

    /**
     * @return 上报用的推送开关标志，true为“0”，false为“1”
     */
    public final String toCloseFlag(boolean isClosePush) {
        return isClosePush ? "0" : "1";
    }

    /**
     * Builds a four-key map, serializes it with Gson and sends the JSON string as the update body.
     * The key order in that JSON follows HashMap iteration and is not fixed.
     */
    public final void reportPushState(String token, boolean isClosePush) {
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("userId", LoginManager.getInstance().getUserId());
        map.put("deviceId", DeviceUtils.getAndroidId());
        map.put("isClose", toCloseFlag(isClosePush));
        Gson gson = new Gson();
        String data = gson.toJson(map);
        // The reply is only logged: a transport failure and a response outside the 2xx range both
        // log the same failure text, so callers cannot learn the result.
        RetrofitHelper.getDefault().createService(IPushService.class).updateCloseStatus(data)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable e) {
                        LogTool.printLog("上报失败");
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful()) {
                            LogTool.printLog("上报失败");
                        } else {
                            LogTool.printLog("上报成功");
                        }
                    }
                });
    }

    /**
     * 上传推送Token
     */
    public final void reportToken(String token) {
        // The request body is whatever Utils.getMobileParams builds from the token, and the token
        // is passed on without any empty check. The outcome goes to logMessage, not to printLog as
        // in the other two requests.
        String body = Utils.getMobileParams(token);
        RetrofitHelper.getDefault().createService(IPushService.class).createAppEndpoint(body).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                LogTool.logMessage("上传token失败");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    LogTool.logMessage("上传token失败");
                } else {
                    LogTool.logMessage("上传token成功");
                }
            }
        });
    }

    /**
     * 读取并上传推送Id
     */
    public void loadAndReportPushId() {
        // A missing key yields the default empty string, which reportClick then drops without
        // sending any request.
        String pushId = PreferenceUtils.getStringValue("preferences_klt", "push_id", "");
        reportPushId(pushId);
    }

    /**
     * 上传推送Id
     *
     * @param pushId 推送id
     */
    public void reportPushId(String pushId) {
        reportClick(pushId);
    }

    public final void reportClick(String pushId) {
        // Null or empty ids stop here, so nothing is sent for a push id that was never stored.
        if (TextUtils.isEmpty(pushId)) {
            return;
        }
        RetrofitHelper.getDefault().createService(IPushService.class)
            .readAppPush(pushId).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                LogTool.printLog("上报点击失败");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    LogTool.printLog("上报点击失败");
                } else {
                    LogTool.printLog("上报点击成功");
                }
            }
        });
    }
}
