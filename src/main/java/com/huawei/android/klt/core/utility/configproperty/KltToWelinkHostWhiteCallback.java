/*
 * Handles the reply to a whitelist request and delivers exactly one KltToWelinkHostWhiteBean to
 * back on every path. The server copy wins only when it parses from a 200 envelope and its version
 * differs from cachedBean, and in that case it is also written to CacheHelper. Otherwise the
 * cached bean is delivered, or a built-in default when nothing is cached. Both public fields must
 * be set before the call completes.
 */
package com.huawei.android.klt.core.utility.configproperty;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.KltToWelinkHostWhiteBean;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 查询跳转welink白名单的回调
 */
class KltToWelinkHostWhiteCallback implements Callback<String> {
    /**
     * Copy read from the cache, compared against the server's version; null means nothing is
     * cached and selects the built-in default.
     */
    public KltToWelinkHostWhiteBean cachedBean;
    /**
     * Invoked on every path and never null-checked, so it must be non-null.
     */
    public ResponseCallBack back;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogTool.logThrowable(t);
        if (cachedBean == null) {
            // Built-in default: version 1.0.01 with a list of URL regex patterns, used when no
            // cached copy exists.
            String localVersion = "{\"version\": \"1.0.01\",\"data\": [\".*?://hr-uat.example/.*\",\".*?://hr.example/.*\",\"^https?://live.example/webcast/live/gamma/.*\",\".*?://meeting.example/meeting/.*\",\".*?://forum.example/.*\",\".*?://forum-beta.example/.*\",\".*?://portal.example/.*\",\".*?://files.example/.*\",\".*?://his.example/.*\",\".*?://.*insight.example/.*\",\".*?://.*corp.example/edx/webportal-dg/.*\",\".*?://.*chat.example/.*\",\".*?://.*rnd.example/.*\",\".*?://ops-uat.example/.*\",\".*?://leader-debug.example/.*\",\".*?://wiki(.his)*.example/.*\",\".*?://learning.example/edx/annual/.*\",\".*?://learning.example/edx/annualphone/.*\",\".*?://getit.example/.*\",\".*?://www.community.example/.*\",\".*?://voice.example/.*\"]}";
            Gson gson = new Gson();
            back.onResult(gson.fromJson(localVersion, KltToWelinkHostWhiteBean.class));
        } else {
            back.onResult(cachedBean);
        }
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject res = new JSONObject(response.body());
                int resCode = res.optInt("code");
                // "data" must be non-empty text that Gson can parse as the bean; anything else
                // falls through to the cached or default delivery.
                if (resCode == 200 && !TextUtils.isEmpty(res.optString("data"))) {
                    Gson gson = new Gson();
                    // The server copy replaces the cache only when nothing is cached, or the
                    // cached version differs. Otherwise the cached copy is
                    // delivered below.
                    KltToWelinkHostWhiteBean bean = gson.fromJson(res.optString("data"), KltToWelinkHostWhiteBean.class);
                    // 一样无需再次下发缓存
                    if (cachedBean == null || !TextUtils.equals(cachedBean.version, bean.version)) {
                        // The cache write is handed to ThreadExecutor, and the new bean is
                        // delivered at once.
                        ThreadExecutor.getInstance().execute(() -> cacheWhiteList(bean));
                        back.onResult(bean);
                        return;
                    }
                }
            } catch (Exception e) {
                LogTool.logThrowable(e);
            }
        }
        // Reached on a failed response, a non-200 code, empty data, a parse error or an equal
        // version.
        if (cachedBean == null) {
            String localVersion = "{\"version\": \"1.0.01\",\"data\": [\".*?://hr-uat.example/.*\",\".*?://hr.example/.*\",\"^https?://live.example/webcast/live/gamma/.*\",\".*?://meeting.example/meeting/.*\",\".*?://forum.example/.*\",\".*?://forum-beta.example/.*\",\".*?://portal.example/.*\",\".*?://files.example/.*\",\".*?://his.example/.*\",\".*?://.*insight.example/.*\",\".*?://.*corp.example/edx/webportal-dg/.*\",\".*?://.*chat.example/.*\",\".*?://.*rnd.example/.*\",\".*?://ops-uat.example/.*\",\".*?://leader-debug.example/.*\",\".*?://wiki(.his)*.example/.*\",\".*?://learning.example/edx/annual/.*\",\".*?://learning.example/edx/annualphone/.*\",\".*?://getit.example/.*\",\".*?://www.community.example/.*\",\".*?://voice.example/.*\"]}";
            Gson gson = new Gson();
            back.onResult(gson.fromJson(localVersion, KltToWelinkHostWhiteBean.class));
        } else {
            back.onResult(cachedBean);
        }
    }

    /**
     * 缓存跳转welink的白名单
     *
     * @param bean 缓存的bean
     */
    private static void cacheWhiteList(KltToWelinkHostWhiteBean bean) {
        CacheHelper cacheHelper1 = CacheHelper.getInstance();
        // This key is where the cached copy is stored.
        cacheHelper1.putObject("klt.app.welinkhostwhite", bean);
    }
}
