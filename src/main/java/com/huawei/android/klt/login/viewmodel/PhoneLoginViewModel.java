/*
 * Sends the app's phone-based requests: SMS-code login, sending an SMS code, checking a phone
 * number, verifying a code, binding a phone and logging in by mobile. Each method builds its URL
 * through Urls.PhoneLogin, sends a form or JSON body through IPhoneLoginService, and posts the
 * outcome to one KltLiveData field. Network errors post null and show a toast. Some HTTP errors
 * are instead turned into result beans carrying a code. sendSmsCode reads the static flag
 * LoginVerifyViewModel.verifyEnabled to choose its endpoint and fields.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.data.BaseResultBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.service.IPhoneLoginService;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneLoginViewModel extends BaseViewModel {
    /**
     * KLT LiveData，发送验证码
     */
    public KltLiveData<StatusBean> sendSmsLiveData = new KltLiveData<>();

    /**
     * KLT LiveData，手机号校验
     */
    public KltLiveData<StatusBean> phoneCheckLiveData = new KltLiveData<>();

    /**
     * KLT LiveData，验证验证码
     */
    public KltLiveData<StatusBean> verifyCodeLiveData = new KltLiveData<>();

    /**
     * KLT LiveData，绑定手机号
     */
    public KltLiveData<BaseResultBean> bindPhoneLiveData = new KltLiveData<>();

    /**
     * KLT LiveData, 短信登录
     */
    public KltLiveData<LoginBean> smsLoginLiveData = new KltLiveData<>();

    /**
     * KLT LiveData, 手机号登录
     */
    public KltLiveData<BaseResultBean> mobileLoginLiveData = new KltLiveData<>();

    /**
     * 手机验证码登录
     *
     * @param phoneNumber
     * @param verifyCode
     */
    public void loginBySmsCode(String phoneNumber, String verifyCode) {
        // The agreement is marked as signed before the request, so it stays signed even if login
        // fails.
        KltAgreementUtil.updateAgreementSigned(true);
        String url = Urls.PhoneLogin.getTokenUrl();
        Map<String, String> data = new HashMap<>();
        data.put("phone_number", phoneNumber);
        data.put("verification_code", verifyCode);
        // The form carries grant type sms_code along with the phone number, the code and the
        // device's Android ID.
        data.put("grant_type", "sms_code");
        data.put("deviceId", DeviceUtils.getAndroidId());
        RetrofitHelper.getDefault().createService(IPhoneLoginService.class).phoneLogin(url, data)
            .enqueue(new Callback<LoginBean>() {

            @Override
            public void onFailure(Call<LoginBean> call, Throwable th) {
                smsLoginLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {

                if (!isResponseSuccessful(response)) {
                    // The error body is read as text, and the JSON fields "code" and
                    // "error_description" are taken from it through ParserUtils.getJsonValue.
                    String errorMsg = readResponseBody(response);
                    String code = ParserUtils.getJsonValue(errorMsg, "code");
                    String errorDescription = ParserUtils.getJsonValue(errorMsg, "error_description");
                    // This code is posted as a result bean with only code set, not as a failure.
                    // There is no toast, so observers must check code before using the bean as a
                    // token.
                    if ("030019".equals(code)) {
                        LoginBean loginBean = new LoginBean();
                        loginBean.code = code;
                        smsLoginLiveData.postValue(loginBean);
                    } else if ("短信验证码错误或已失效".equals(errorDescription)) {
                        onFailure(call,
                            createThrowable(getAppResources().getString(R.string.host_code_incorrect_or_invalid)));
                    } else {
                        // Any other error becomes a throwable built from the HTTP status and the
                        // raw error body.
                        onFailure(call, createCodeThrowable(response.code(), errorMsg));
                    }
                    return;
                }

                smsLoginLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 发送短信
     */
    public void sendSmsCode(String phoneNumber, String countryCode, String key, int left) {
        Map<String, String> data = new HashMap<>();
        data.put("phone_number", phoneNumber);
        data.put("country_code", countryCode);

        Call<StatusBean> providerCall;
        // The static flag LoginVerifyViewModel.verifyEnabled selects the V2 URL and adds the key
        // and left fields, with left sent as its decimal text, so 3 becomes "3". Both branches
        // call phoneCheck.
        if (LoginVerifyViewModel.verifyEnabled) {
            data.put("key", key);
            data.put("left", String.valueOf(left));
            String url = Urls.PhoneLogin.getLoginSmsCodeV2Url();
            providerCall = RetrofitHelper.getDefault().createService(IPhoneLoginService.class).phoneCheck(url, data);
        } else {
            String url = Urls.PhoneLogin.getLoginSmsCodeUrl();
            providerCall = RetrofitHelper.getDefault().createService(IPhoneLoginService.class).phoneCheck(url, data);
        }

        // One callback serves both endpoints and posts to sendSmsLiveData.
        providerCall.enqueue(new Callback<StatusBean>() {

            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                sendSmsLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                sendSmsLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 手机号校验
     *
     * @param phoneNumber
     * @param countryCode
     */
    public void checkPhone(String phoneNumber, String countryCode) {
        // The restore SMS-code URL is used here, with only the number and country code, and the
        // result goes to phoneCheckLiveData.
        String url = Urls.PhoneLogin.getRestoreSmsCodeUrl();
        Map<String, String> data = new HashMap<>();
        data.put("phone_number", phoneNumber);
        data.put("country_code", countryCode);
        RetrofitHelper.getDefault().createService(IPhoneLoginService.class).phoneCheck(url, data)
            .enqueue(new Callback<StatusBean>() {

            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                phoneCheckLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                phoneCheckLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 验证验证码
     *
     * @param phoneNumber
     * @param countryCode
     * @param verifyCode
     */
    public void verifyPhoneCode(String phoneNumber, String countryCode, String verifyCode) {
        String url = Urls.PhoneLogin.getRestoreSmsCheckUrl();
        Map<String, String> data = new HashMap<>();
        data.put("phone_number", phoneNumber);
        data.put("country_code", countryCode);
        // The code field here is named verificationCode, while loginBySmsCode sends
        // verification_code.
        data.put("verificationCode", verifyCode);
        RetrofitHelper.getDefault().createService(IPhoneLoginService.class).phoneVerifyCode(url, data)
            .enqueue(new Callback<StatusBean>() {

            @Override
            public void onFailure(Call<StatusBean> call, Throwable th) {
                verifyCodeLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                verifyCodeLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 绑定手机号  状态码为401时，post一个code为"401"的结果
     *
     * @param appName
     * @param token
     * @param mobile
     */
    public void bindPhone(String appName, String token, String mobile, String countryCode) {
        String url = Urls.PhoneLogin.getBindPhoneUrl();
        // The JSON body holds the mobile number and country code. The app name and token are
        // passed to postPhoneBinding as separate arguments.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("countryCode", countryCode);
        } catch (JSONException e) {
            LogTool.logError("PhoneLoginViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(IPhoneLoginService.class).postPhoneBinding(url, appName, token,
            jsonObject.toString()).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable th) {
                bindPhoneLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                if (!isResponseSuccessful(response)) {
                    // A 401 posts a bean whose code is "401" instead of null, with no toast. This
                    // lets observers tell an authorization failure from other errors, which post
                    // null.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        BaseResultBean result = new BaseResultBean();
                        result.code = "401";
                        bindPhoneLiveData.postValue(result);
                        return;
                    }
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                bindPhoneLiveData.postValue(response.body());
            }
        });
    }

    /**
     * This uses the same URL as bindPhone but calls putPhoneBinding, and it adds the SMS code. The
     * name argument is sent as the mobile field.
     */
    public void loginByMobile(String appName, String token, String name, String smsCode, String countryCode) {
        String url = Urls.PhoneLogin.getBindPhoneUrl();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", name);
            jsonObject.put("smsCode", smsCode);
            jsonObject.put("countryCode", countryCode);
        } catch (JSONException e) {
            LogTool.logError("PhoneLoginViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(IPhoneLoginService.class).putPhoneBinding(url, appName, token,
            jsonObject.toString()).enqueue(new Callback<BaseResultBean>() {
            @Override
            public void onFailure(Call<BaseResultBean> call, Throwable th) {
                mobileLoginLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<BaseResultBean> call, Response<BaseResultBean> response) {
                if (!isResponseSuccessful(response)) {
                    // A 401 is handled as in bindPhone: a bean with code "401" is posted to
                    // mobileLoginLiveData.
                    if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        BaseResultBean result = new BaseResultBean();
                        result.code = "401";
                        mobileLoginLiveData.postValue(result);
                        return;
                    }
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                // The success body is posted as it is, so it may be null when the reply has no
                // body.
                mobileLoginLiveData.postValue(response.body());
            }
        });
    }
}
