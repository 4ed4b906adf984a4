/*
 * Drives the three steps of a QR-code login session against IScanLoginService: checking the
 * scanned session, then confirming or cancelling it. Each method sends the same one-key map
 * holding the session id and posts the reply body to its own LiveData. Any failure posts null to
 * that LiveData, so observers must treat null as failure. This covers a transport error and any
 * response that isResponseSuccessful rejects. The check only logs the error, while cancel and
 * confirm show its message as a toast.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.scanlogin.ScanLoginData;
import com.huawei.android.klt.data.service.IScanLoginService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 扫码登录中心
 */
public class ScanLoginViewModel extends BaseViewModel {
    /**
     * login data
     */
    public KltLiveData<ScanLoginData> confirmLive = new KltLiveData<>();
    /**
     * Receives the reply of cancelScanLogin, or null when the cancel failed.
     */
    public KltLiveData<ScanLoginData> cancelLive = new KltLiveData<>();
    /**
     * Receives the result of checkScanLogin.
     */
    public KltLiveData<ScanLoginData> scanLoginDataLive = new KltLiveData<>();

    /**
     * 检测扫码登录的信息
     */
    public void checkScanLogin(String sessionId) {
        // The session id goes in unchecked under qrCodeSessionId, the same key that cancel and
        // confirm use.
        Map<String, String> params = new HashMap<>();
        params.put("qrCodeSessionId", sessionId);
        IScanLoginService loginService = RetrofitHelper.getDefault().createService(IScanLoginService.class);
        loginService.scanQrLogin(params).enqueue(new Callback<ScanLoginData>() {
            @Override
            public void onFailure(Call<ScanLoginData> call, Throwable e) {
                scanLoginDataLive.postValue(null);
                LogTool.logError("ScanLoginViewModel", e.getMessage());
            }

            @Override
            public void onResponse(Call<ScanLoginData> call, Response<ScanLoginData> response) {
                if (!isResponseSuccessful(response)) {
                    // Rejected responses are routed into onFailure so the null post and the error
                    // log happen in one place. The return keeps the body from also being posted.
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                scanLoginDataLive.postValue(response.body());
            }
        });
    }

    /**
     * 取消当前扫码登录
     */
    public void cancelScanLogin(String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("qrCodeSessionId", sessionId);
        IScanLoginService loginService = RetrofitHelper.getDefault().createService(IScanLoginService.class);
        loginService.cancelScanLogin(params).enqueue(new Callback<ScanLoginData>() {
            @Override
            public void onFailure(Call<ScanLoginData> call, Throwable e) {
                cancelLive.postValue(null);
                // Unlike checkScanLogin, a failure here is shown to the user as well as signalled
                // by null.
                Utils.showToast(getApplication(), e.getMessage());
            }

            @Override
            public void onResponse(Call<ScanLoginData> call, Response<ScanLoginData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                cancelLive.postValue(response.body());
            }
        });
    }

    /**
     * 确认扫码登录
     */
    public void confirmScanLogin(String sessionId) {
        Map<String, String> params = new HashMap<>();
        params.put("qrCodeSessionId", sessionId);
        IScanLoginService loginService = RetrofitHelper.getDefault().createService(IScanLoginService.class);
        loginService.confirmScanLogin(params).enqueue(new Callback<ScanLoginData>() {
            @Override
            public void onFailure(Call<ScanLoginData> call, Throwable e) {
                confirmLive.postValue(null);
                Utils.showToast(getApplication(), e.getMessage());
            }

            @Override
            public void onResponse(Call<ScanLoginData> call, Response<ScanLoginData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                // Observers receive the body object itself; confirmLive and cancelLive are filled
                // by separate requests and never share a value.
                confirmLive.postValue(response.body());
            }
        });
    }
}
