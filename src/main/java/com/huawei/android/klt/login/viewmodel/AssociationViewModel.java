package com.huawei.android.klt.login.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.service.IPhoneLoginService;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 登录-手机号关联：用手机号和短信验证码登录，并带上三方授权返回的code和state，使三方账号与该手机号关联
 */
public class AssociationViewModel extends BaseViewModel {
    /**
     * 关联登录结果。网络失败为null；服务端拒绝时为只带code和message的LoginBean（userId为空）
     */
    public KltLiveData<LoginBean> loginData = new KltLiveData<>();

    /**
     * Sent as form fields like loginBySmsCode, plus the authorization code and state of the
     * third-party login. code and state may be null and are then left out.
     */
    public void associateLogin(String phoneNumber, String verifyCode, String countryCode, String code, String state) {
        // The agreement is accepted on the page before the request can be sent.
        KltAgreementUtil.updateAgreementSigned(true);
        String url = Urls.PhoneLogin.getTokenUrl();
        Map<String, String> data = new HashMap<>();
        data.put("phone_number", phoneNumber);
        data.put("verification_code", verifyCode);
        data.put("country_code", countryCode);
        data.put("grant_type", "sms_code");
        data.put("deviceId", DeviceUtils.getAndroidId());
        if (code != null) {
            data.put("code", code);
        }
        if (state != null) {
            data.put("state", state);
        }
        RetrofitHelper.getDefault().createService(IPhoneLoginService.class).phoneLogin(url, data)
            .enqueue(new Callback<LoginBean>() {
            @Override
            public void onFailure(Call<LoginBean> call, Throwable th) {
                loginData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (!isResponseSuccessful(response)) {
                    // The server's code and description are kept, so the page can tell a wrong SMS
                    // code from other refusals and show the message.
                    String errorMsg = readResponseBody(response);
                    LoginBean loginBean = new LoginBean();
                    loginBean.code = ParserUtils.getJsonValue(errorMsg, "code");
                    loginBean.message = ParserUtils.getJsonValue(errorMsg, "error_description");
                    if (TextUtils.isEmpty(loginBean.code) && TextUtils.isEmpty(loginBean.message)) {
                        onFailure(call, createCodeThrowable(response.code(), errorMsg));
                        return;
                    }
                    loginData.postValue(loginBean);
                    return;
                }
                loginData.postValue(response.body());
            }
        });
    }
}
