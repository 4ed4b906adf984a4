/*
 * Exchanges an authorization code for a login result. freeLogin marks the agreement signed, builds
 * the token URL from the code, enqueues one ILoginService call and posts the LoginBean body to
 * loginResult. A non-success response is routed to onFailure, which posts null and only logs the
 * message, with no toast for the user.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.service.ILoginService;
import com.huawei.android.klt.login.LoginHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 免密登录
 */
public class FreeLoginViewModel extends BaseViewModel {
    public KltLiveData<LoginBean> loginResult = new KltLiveData<>();

    /**
     * 免密登录
     */
    public void freeLogin(String authCode) {
        // Set before the request, so it stays signed even when the exchange fails.
        LoginHelper.setAgreementSigned(true);
        //用authorization_code换access_token
        String path = Urls.Login.getAuthorizationCodeTokenUrl(authCode);
        ILoginService service = RetrofitHelper.getDefault().createService(ILoginService.class);
        service.loginWithUrl(path).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (isResponseSuccessful(response)) {
                    loginResult.postValue(response.body());
                } else {
                    // Error responses reuse onFailure, so observers see the same null for HTTP
                    // errors as for network failures.
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable throwable) {
                // Null is the only failure signal observers get; the message goes to the log
                // alone.
                loginResult.postValue(null);
                LogTool.logError("FreeLoginViewModel", throwable.getMessage());
            }
        });
    }
}
