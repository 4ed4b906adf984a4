/*
 * Wraps the app's login HTTP requests: fetching login configuration, refreshing a token, logging
 * in with an authorization code, and fetching auth info. Each public method builds a URL through
 * Urls.Login, sends a body or form through an ILoginService from RetrofitHelper, and enqueues an
 * asynchronous call. Most callbacks publish their result to one of the public KltLiveData fields
 * for observers. Network errors and non-success HTTP replies share one path: the callback's
 * onFailure, which posts null, except in fetchAuthInfo, which only logs. The two nested callback
 * classes read their view model through a public field, and static helpers give them the success
 * check and error construction.
 */
package com.huawei.android.klt.login.viewmodel;

import android.net.Uri;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.login.bean.LoginData;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.KltAgreementUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.service.ILoginService;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login ViewModel，登录配置、刷新Token以及登录接口
 */
public class LoginViewModel extends BaseViewModel {
    /**
     * KLT LiveData，刷新Token
     */
    public KltLiveData<LoginBean> tokenLiveData = new KltLiveData<>();
    /**
     * KLT LiveData，状态结果
     */
    public KltLiveData<StatusBean> statusLiveData = new KltLiveData<>();
    /**
     * KLT LiveData，state中地址的域名
     */
    public KltLiveData<String> hostLiveData = new KltLiveData<>();

    /**
     * KLT LiveData，通过code登录的数据
     */
    public KltLiveData<LoginData> loginDataLiveData = new KltLiveData<>();

    /**
     * KLT LiveData，绑定状态结果
     */
    public KltLiveData<StatusBean> bindStatusLiveData = new KltLiveData<>();

    /**
     * KLT LiveData，获取登录配置
     */
    public KltLiveData<LoginConfigBean> loginConfigLiveData = new KltLiveData<>();

    /**
     * 供回调类判断请求是否成功
     */
    public static boolean isStatusResponseOk(LoginViewModel model, Response response) {
        // Delegates to the instance check, so the nested callback classes apply the same success
        // rule as the inline callbacks in this class.
        return model.isResponseSuccessful(response);
    }

    /**
     * 供回调类判断请求是否成功
     */
    public static boolean isBindStatusResponseOk(LoginViewModel model, Response response) {
        return model.isResponseSuccessful(response);
    }

    /**
     * 供回调类生成请求错误
     */
    public static Throwable bindStatusError(LoginViewModel model, Response response) {
        return model.createResponseThrowable(response);
    }

    /**
     * 获取登录配置的业务参数
     */
    public void getLoginConfig(final String baseUrl) {
        // The request URL comes from the caller's base URL through Urls.Login.getCurrentSchoolUrl,
        // and the body is a JSON string holding a bundleId field.
        String url = Urls.Login.getCurrentSchoolUrl(baseUrl);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bundleId", "");
        } catch (JSONException e) {
            // A JSON error is only logged, and the request is still sent with whatever the object
            // holds.
            LogTool.logInfo("LoginViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(ILoginService.class).postLoginConfig(url, jsonObject.toString())
            .enqueue(new Callback<LoginConfigBean>() {
            @Override
            public void onFailure(Call<LoginConfigBean> call, Throwable th) {
                // Observers get null for any failure, and the message goes to the log rather than
                // a toast, unlike the other requests in this class.
                loginConfigLiveData.postValue(null);
                LogTool.logMessage(getApplication() + th.getMessage());
            }

            @Override
            public void onResponse(Call<LoginConfigBean> call, Response<LoginConfigBean> response) {
                // A non-success HTTP reply is sent to onFailure with the throwable from
                // createResponseThrowable, so network and HTTP errors both reach observers as
                // null.
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                loginConfigLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 刷新Token, 请求失败时post为空
     *
     * @param refreshToken
     */
    public void refreshToken(String refreshToken) {
        String url = Urls.Login.getTokenUrl();

        Map<String, String> data = new HashMap<>();

        // The token request is form-encoded with grant type refresh_token, the caller's refresh
        // token and the device's Android ID.
        data.put("grant_type", "refresh_token");
        data.put("refresh_token", refreshToken);
        data.put("deviceId", DeviceUtils.getAndroidId());

        RetrofitHelper.getDefault().createService(ILoginService.class).loginByForm(url, data)
            .enqueue(new Callback<LoginBean>() {
            @Override
            public void onFailure(Call<LoginBean> call, Throwable th) {
                // Null tells observers the refresh failed, so they must handle a null value, and a
                // toast shows the throwable's message.
                tokenLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                tokenLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 通过code登录，成功后先设置state中地址的域名，再post登录数据
     */
    public void loginByCode(boolean isAutoLogin, boolean isTrustedDomain, String platformType, String code,
        String state) {
        // The agreement is marked as signed before any reply, so it stays signed even if this
        // login fails.
        KltAgreementUtil.updateAgreementSigned(true);

        String hostAddr = null;
        String path = null;

        // The state is decoded only for a trusted domain: Base64 first, then URL decoding, then
        // parsing as a Uri. Otherwise host and path both stay null.
        if (isTrustedDomain) {
            Uri uri = Uri.parse(StringUtils.urlDecode(StringUtils.base64Decode(state)));
            hostAddr = uri.getHost();
            path = StringUtils.uriWithoutQuery(uri);
            if (path != null) {
                // The trailing slash is added only when a path exists, and the result is passed to
                // getEnterpriseAccessTokenUrl.
                path = path + "/";
            }
        }

        // Auto-login uses the enterprise URL built from the decoded path, which is null for an
        // untrusted domain. Other logins use the third-party URL and ignore the path.
        String url = isAutoLogin ? Urls.Login.getEnterpriseAccessTokenUrl(path) : Urls.Login.getThirdLoginAccessTokenUrl();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            // The body carries the raw state as received, not the decoded form.
            jsonObject.put("state", state);
            jsonObject.put("platformType", platformType);
            jsonObject.put("deviceId", DeviceUtils.getAndroidId());
        } catch (JSONException e) {
            LogTool.logError("LoginViewModel", e.getMessage());
        }

        // The host is copied into a final local so that the anonymous callback can capture it.
        final String finalHostAddr = hostAddr;
        RetrofitHelper.getDefault().createService(ILoginService.class).postLoginData(url, jsonObject.toString())
            .enqueue(new Callback<LoginData>() {
            @Override
            public void onFailure(Call<LoginData> call, Throwable th) {
                loginDataLiveData.postValue(null);
                com.huawei.android.klt.Utils.showToast(getApplication(), th.getMessage());
            }

            @Override
            public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                // The host is stored with setValue before the login data is posted, in the order
                // the method's comment gives. For an untrusted domain the stored host is null.
                hostLiveData.setValue(finalHostAddr);
                loginDataLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 获取认证信息，结果只写入日志
     */
    public void fetchAuthInfo(String clientId, String accessToken) {
        // The client ID and access token go into the URL built by getSkipUrl. The body is read as
        // a plain String.
        String url = Urls.Login.getSkipUrl(clientId, accessToken);
        RetrofitHelper.getDefault().createService(ILoginService.class).fetchLoginUrl(url).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable th) {
                // Errors are only logged here. No LiveData changes, so callers have no way to
                // observe a failure.
                LogTool.logError("LoginViewModel", th.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                LogTool.logInfo("LoginViewModel", response.body());
            }
        });
    }

    /**
     * 将请求结果写入statusLiveData，请求不成功时不做处理
     */
    private static class StatusCallback implements Callback<StatusBean> {
        /**
         * This field must be assigned before the callback is used, because both methods
         * dereference it without a null check.
         */
        public LoginViewModel viewModel;

        @Override
        public void onFailure(Call<StatusBean> call, Throwable th) {
            // Null marks a network failure, and the toast shows the throwable's message.
            viewModel.statusLiveData.postValue(null);
            Utils.showToast(viewModel.getApplication(), th.getMessage());
        }

        @Override
        public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
            if (LoginViewModel.isStatusResponseOk(viewModel, response)) {
                viewModel.statusLiveData.postValue(response.body());
            }
        }
    }

    /**
     * 将请求结果写入bindStatusLiveData
     */
    private static class BindStatusCallback implements Callback<StatusBean> {
        /**
         * Like StatusCallback, this callback needs the field set before any call finishes.
         */
        public LoginViewModel viewModel;

        @Override
        public void onFailure(Call<StatusBean> call, Throwable th) {
            viewModel.bindStatusLiveData.postValue(null);
            Utils.showToast(viewModel.getApplication(), th.getMessage());
        }

        @Override
        public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
            // An unsuccessful response is routed to onFailure, so observers get null and a toast,
            // unlike StatusCallback.
            if (!LoginViewModel.isBindStatusResponseOk(viewModel, response)) {
                onFailure(call, LoginViewModel.bindStatusError(viewModel, response));
                return;
            }
            viewModel.bindStatusLiveData.postValue(response.body());
        }
    }
}
