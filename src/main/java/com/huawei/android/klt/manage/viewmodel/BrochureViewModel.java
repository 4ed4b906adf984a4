/*
 * Fetches the login-module configuration with one asynchronous POST and sends the result to one of
 * two LiveData fields, chosen by the caller's isLogin flag. The request path comes from
 * Urls.Login.getDefaultCurrentSchoolUrl() and the body is a small JSON object. Success posts the
 * response body, while any network or HTTP failure posts null to the same field.
 */
package com.huawei.android.klt.manage.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.service.BrochureService;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 宣传单 viewModel
 */
public class BrochureViewModel extends BaseViewModel {
    /**
     * Log tag for both the JSON-building warning and request failures.
     */
    private final String TAG = "BrochureViewModel";
    /**
     * 登录模块配置信息
     */
    public KltLiveData<LoginConfigBean> loginConfigLiveData = new KltLiveData<>();
    /**
     * isLogin 为 false 时的登录模块配置信息
     */
    public KltLiveData<LoginConfigBean> otherLoginConfigLiveData = new KltLiveData<>();

    /**
     * isLogin is captured by the callback and picks loginConfigLiveData or
     * otherLoginConfigLiveData on both the success and failure paths, so observers of the other
     * field see nothing from this call.
     */
    public void loadLoginConfig(boolean isLogin) {
        String bundleId = Urls.Login.getDefaultCurrentSchoolUrl();
        JSONObject body = new JSONObject();
        try {
            body.put("bundleId", "");
        } catch (JSONException jsonException) {
            LogTool.warn(TAG, jsonException.getMessage());
        }
        RetrofitHelper.getDefault().createService(BrochureService.class).postBrochureJson(bundleId, body.toString()).enqueue(new Callback<LoginConfigBean>() {
            @Override
            public void onFailure(Call<LoginConfigBean> call, Throwable t) {
                if (isLogin) {
                    loginConfigLiveData.postValue(null);
                } else {
                    otherLoginConfigLiveData.postValue(null);
                }
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<LoginConfigBean> call, Response<LoginConfigBean> response) {
                if (isResponseSuccessful(response)) {
                    if (isLogin) {
                        loginConfigLiveData.postValue(response.body());
                    } else {
                        otherLoginConfigLiveData.postValue(response.body());
                    }
                } else {
                    // A non-successful HTTP response is turned into a Throwable and handed to
                    // onFailure, so it also posts null and logs like a transport error.
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }
}
