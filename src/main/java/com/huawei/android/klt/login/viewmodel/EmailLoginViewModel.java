/*
 * Drives the email sign-in screens over Retrofit. Each public method builds a URL from Urls,
 * creates a service from the shared RetrofitHelper and enqueues one asynchronous call, and the
 * call's outcome goes into that method's own KltLiveData field. A successful body is posted as it
 * is. Every non-successful response is turned into a Throwable and routed through the same
 * callback's onFailure, which posts null and shows a toast with the message. Two methods instead
 * turn HTTP 401 into a made-up bean whose code is "401". sendEmailCode reads the static
 * LoginVerifyViewModel.verifyEnabled flag to choose between two send endpoints.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.data.BaseResultBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.service.IEmailLoginService;
import com.huawei.android.klt.data.service.IPhoneLoginService;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 功能描述：邮箱登录
 */
public class EmailLoginViewModel extends BaseViewModel {
    /**
     * Each result field is written only by the one method that names it below, and every onFailure
     * in this class posts null to its field.
     */
    public KltLiveData<StatusBean> emailCodeSendResult = new KltLiveData<>();
    public KltLiveData<BaseResultBean> emailVerifyResult = new KltLiveData<>();
    /**
     * Filled by loginWithSmsCode, which sends the email and its verification code to the token
     * endpoint.
     */
    public KltLiveData<LoginBean> smsLoginResult = new KltLiveData<>();
    public KltLiveData<BaseResultBean> emailLoginResult = new KltLiveData<>();
    public KltLiveData<StatusBean> phoneCodeSendResult = new KltLiveData<>();
    public KltLiveData<StatusBean> phoneCodeVerifyResult = new KltLiveData<>();

    /**
     * 邮箱登录
     *
     * @param email 邮箱
     * @param token 用户token
     * @param code  邮箱验证码
     * @param uid   用户uid
     */
    public void loginWithEmailCode(String email, String code, String token, String uid) {
        // token and uid only shape the URL, while email and code are passed to putEmailAuthorized
        // as the request's own values.
        String path = Urls.EmailLogin.getBindEmailUrl(token, uid);

        IEmailLoginService service = RetrofitHelper.getDefault().createService(IEmailLoginService.class);
        service.putEmailAuthorized(path, email, code).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                if (isResponseSuccessful(response)) {
                    emailLoginResult.postValue(response.body());
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    BaseResultBean data = new BaseResultBean();
                    data.code = "401";
                    emailLoginResult.postValue(data);
                } else {
                    // Other statuses call onFailure directly, so the null post and the toast are
                    // written in one place for both network errors and error responses.
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable throwable) {
                // Posting null tells observers the request is over; the toast shows the
                // throwable's message, for example the one built from the failed response above.
                emailLoginResult.postValue(null);
                Utils.showToast(getApplication(), throwable.getMessage());
            }
        });
    }

    /**
     * 邮箱验证码验证
     *
     * @param email 邮箱
     * @param code  验证码
     */
    public void verifyEmailCode(String email, String code, String uid) {
        // Same flow as loginWithEmailCode, including the 401 bean, but the URL is built from uid
        // alone and the result goes to emailVerifyResult.
        String path = Urls.EmailLogin.getBindEmailCodeUrl(uid);

        IEmailLoginService service = RetrofitHelper.getDefault().createService(IEmailLoginService.class);
        service.fetchEmailAuthorized(path, email, code).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                if (isResponseSuccessful(response)) {
                    emailVerifyResult.postValue(response.body());
                } else if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    BaseResultBean data = new BaseResultBean();
                    data.code = "401";
                    emailVerifyResult.postValue(data);
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable throwable) {
                emailVerifyResult.postValue(null);
                Utils.showToast(getApplication(), throwable.getMessage());
            }
        });
    }

    /**
     * 邮箱验证码登录
     *
     * @param email            邮箱
     * @param verificationCode 验证码
     */
    public void loginWithSmsCode(String email, String verificationCode) {
        // The agreement is recorded as signed before the request is sent, so it stays marked even
        // if the login then fails.
        KltAgreementUtil.updateAgreementSigned(true);
        String path = Urls.EmailLogin.getTokenUrl();

        // Form fields sent to the token endpoint: the email, the typed code, grant_type fixed to
        // "sms_code", and the device's Android ID.
        Map<String, String> param = new HashMap<>();
        param.put("email", email);
        param.put("verification_code", verificationCode);
        param.put("grant_type", "sms_code");
        param.put("deviceId", DeviceUtils.getAndroidId());

        IEmailLoginService service = RetrofitHelper.getDefault().createService(IEmailLoginService.class);
        service.emailLogin(path, param).enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (isResponseSuccessful(response)) {
                    smsLoginResult.postValue(response.body());
                } else {
                    // On failure the error body is read as JSON, and its code and
                    // error_description choose one of three outcomes.
                    String body = readResponseBody(response);
                    String code = ParserUtils.getJsonValue(body, "code");
                    String message = ParserUtils.getJsonValue(body, "error_description");
                    // Code "030019" is passed to observers as a LoginBean that carries only that
                    // code, with no toast.
                    if ("030019".equals(code)) {
                        LoginBean data = new LoginBean();
                        data.code = code;
                        smsLoginResult.postValue(data);
                    } else if ("邮箱验证码错误或已失效".equals(message)) {
                        onFailure(call, createThrowable(getAppResources().getString(R.string.host_code_incorrect_or_invalid)));
                    } else {
                        // Any other error keeps the HTTP status and the raw body in the throwable
                        // whose message is toasted.
                        onFailure(call, createCodeThrowable(response.code(), body));
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable throwable) {
                smsLoginResult.postValue(null);
                Utils.showToast(getApplication(), throwable.getMessage());
            }
        });
    }

    /**
     * 手机验证码校验
     *
     * @param email 邮箱
     * @param code  验证码
     */
    public void verifyPhoneCode(String email, String code) {
        // Posts the email and the entered code, under the key verificationCode, to the
        // restore-email check URL; non-success goes through onFailure.
        String path = Urls.PhoneLogin.getRestoreEmailCheckUrl();
        Map<String, String> param = new HashMap<>();
        param.put("email", email);
        param.put("verificationCode", code);

        IPhoneLoginService service = RetrofitHelper.getDefault().createService(IPhoneLoginService.class);
        service.phoneVerifyCode(path, param).enqueue(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (isResponseSuccessful(response)) {
                    phoneCodeVerifyResult.postValue(response.body());
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable throwable) {
                phoneCodeVerifyResult.postValue(null);
                Utils.showToast(getApplication(), throwable.getMessage());
            }
        });
    }

    /**
     * 发送邮箱验证码
     *
     * @param email      邮箱
     * @param verifyCode 人机校验码
     * @param codeType   验证码格式类型
     */
    public void sendEmailCode(String email, String verifyCode, int codeType) {
        Call<StatusBean> call;
        // When verification is on, the V2 endpoint gets the email plus the human-verification code
        // and codeType; when it is off, only the email goes to the older endpoint. Both branches
        // yield a Call<StatusBean>, so one callback serves either.
        if (LoginVerifyViewModel.verifyEnabled) {
            String path = Urls.EmailLogin.getVerifyCodeV2Url();
            IEmailLoginService service = RetrofitHelper.getDefault().createService(IEmailLoginService.class);
            call = service.submitEmailVerification(path, email, verifyCode, codeType);
        } else {
            String path = Urls.EmailLogin.getVerifyCodeUrl();
            IEmailLoginService service = RetrofitHelper.getDefault().createService(IEmailLoginService.class);
            call = service.checkEmail(path, email);
        }
        call.enqueue(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (isResponseSuccessful(response)) {
                    emailCodeSendResult.postValue(response.body());
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable throwable) {
                emailCodeSendResult.postValue(null);
                Utils.showToast(getApplication(), throwable.getMessage());
            }
        });
    }

    /**
     * 发送手机验证码
     *
     * @param email 邮箱
     */
    public void sendPhoneCode(String email) {
        // Sends only the email to the restore-email code URL; the outcome lands in
        // phoneCodeSendResult.
        String path = Urls.PhoneLogin.getRestoreEmailCodeUrl();

        Map<String, String> param = new HashMap<>();
        param.put("email", email);

        IPhoneLoginService service = RetrofitHelper.getDefault().createService(IPhoneLoginService.class);
        service.phoneCheck(path, param).enqueue(new Callback<StatusBean>() {
            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (isResponseSuccessful(response)) {
                    phoneCodeSendResult.postValue(response.body());
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<StatusBean> call, Throwable throwable) {
                phoneCodeSendResult.postValue(null);
                Utils.showToast(getApplication(), throwable.getMessage());
            }
        });
    }
}
