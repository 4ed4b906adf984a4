/*
 * Answers a web page's bridge calls about login state, tenant and user details, tokens and an
 * authorization code. invoke dispatches on the api name: most branches answer at once from
 * LoginManager or SchoolManager data, getAuthCode answers later through StringCallback once its
 * HTTP request returns, and login may start the app's login flow. When login starts, startLogin
 * parks the page's callback in pendingLogin and pendingCallback, and the next onResume answers and
 * clears it, so startLogin must run before that resume for the page to get an answer.
 */
package com.huawei.android.klt.widget.web.jsbridge.login;

import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.widget.score.KUserStateHelper;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.jsbridge.network.INetworkService;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 用户信息
 */
public class LoginModule extends BaseJsApi {
    /**
     * Set by startLogin only when the user is not logged in, and cleared by onResume after it
     * answers; only one callback is held, so a second login call before resuming replaces the
     * first.
     */
    public boolean pendingLogin;
    /**
     * Callback that onResume answers; null whenever no login is pending.
     */
    public KltJsCallbackBean pendingCallback;

    public LoginModule(IApiContext context) {
        super(context);
    }

    @Override
    public String[] getApiNames() {
        // The exact names invoke switches on; any other name reaching invoke falls to the default
        // branch.
        return new String[]{
                "getAuthCode",
                "login",
                "checkLogin",
                "getTenantInfo",
                "getUserInfo",
                "getVerifyInfo",
        };
    }

    @Override
    public void invoke(String api, KltJsCallbackBean callbackBean) {
        switch (api) {
            case "getAuthCode":
                String callbackDomain = callbackBean.domain;
                // Rejects an empty domain or one isKltHost refuses, answering -1 with "{}" before
                // any request is sent.
                if (TextUtils.isEmpty(callbackDomain) || !KltWebUtils.isKltHost(callbackDomain)) {
                    callbackSuccess(callbackBean, "-1", "failed", "{}");
                    return;
                }

                // The page's domain is appended as redirect_uri as it stands, and the relative
                // authorize path is turned into a full URL by resolveAbsoluteUrl.
                String url = KltWebUtils.resolveAbsoluteUrl(
                        "/api/auth/v1/oauth/authorize?grant_type=authorization_code&client_id=auth_code&response_type=code&redirect_uri=" + callbackDomain);
                INetworkService service = RetrofitHelper.getDefault().createService(INetworkService.class);
                Call<String> call = service.fetchText(url);
                // Asynchronous: invoke returns at once and StringCallback answers the page when
                // the response or failure arrives.
                call.enqueue(new StringCallback(callbackBean));
                break;
            case "login":
                startLogin(callbackBean);
                break;
            case "checkLogin":
                // Always answers code 0; the login state is carried only in status, "1" for logged
                // in and "0" otherwise.
                if (LoginManager.getInstance().isLoggedIn()) {
                    callbackSuccess(callbackBean, "0", "success", "{\"status\":\"1\"}");
                } else {
                    callbackSuccess(callbackBean, "0", "success", "{\"status\":\"0\"}");
                }
                break;
            case "getTenantInfo":
                sendTenantInfo(callbackBean);
                break;
            case "getUserInfo":
                sendUserInfo(callbackBean);
                break;
            case "getVerifyInfo":
                sendVerifyInfo(callbackBean);
                break;
            // An unknown name leaves the callback unanswered.
            default:
                break;
        }
    }

    /**
     * 获取用户名
     */
    public final String getUserName() {
        // 优先使用昵称
        String nickName = LoginManager.getInstance().getUserNickName();
        if (!TextUtils.isEmpty(nickName)) return nickName;
        // Falls back to the real name only when the nickname is empty, e.g. nickname "" and real
        // name "Li" gives "Li"; both empty gives "" rather than null.
        String realName = LoginManager.getInstance().getUserRealName();
        return TextUtils.isEmpty(realName) ? "" : realName;
    }

    /**
     * 发送租户的信息给h5
     */
    public final void sendTenantInfo(KltJsCallbackBean bean) {
        try {
            JSONObject object = new JSONObject();
            // putOpt skips null values, so a missing school field becomes an absent key rather
            // than a JSON null.
            object.putOpt("tenantId", SchoolManager.getInstance().getSchoolId());
            object.putOpt("name_cn", SchoolManager.getInstance().getSchoolNameCn());
            object.putOpt("name_en", SchoolManager.getInstance().getSchoolNameEn());
            object.putOpt("domain", SchoolManager.getInstance().getDomain());
            object.putOpt("logo", SchoolManager.getInstance().getLogo());
            callbackSuccess(bean, "0", "success", object.toString());
        } catch (Exception e) {
            // On failure the page gets no answer; the error is only logged.
            LogTool.error(tag, "error" + e.getMessage());
        }
    }

    /**
     * 发送用户的信息给h5
     */
    public final void sendUserInfo(KltJsCallbackBean bean) {
        try {
            JSONObject object = new JSONObject();
            object.putOpt("userId", LoginManager.getInstance().getUserId());
            object.putOpt("userName", getUserName());
            object.put("userState", KUserStateHelper.getUserState());
            object.putOpt("avatar", LoginManager.getInstance().getUserAvatar());
            callbackSuccess(bean, "0", "success", object.toString());
        } catch (Exception e) {
            LogTool.error(tag, "error" + e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Answers the callback parked by startLogin with the login state found on return, so the
        // page learns whether login succeeded while it was hidden.
        if (pendingLogin) {
            if (LoginManager.getInstance().isLoggedIn()) {
                callbackSuccess(pendingCallback, "0", "success", "{\"status\":\"1\"}");
            } else {
                callbackSuccess(pendingCallback, "0", "success", "{\"status\":\"0\"}");
            }
            // Resets the login flag to true whatever isReload startLogin stored, then clears the
            // pending state so later resumes do not answer again.
            KltWebUtils.setLoginFlag(apiContext.getContext(), true);
            pendingLogin = false;
            pendingCallback = null;
        }
    }

    public final void sendVerifyInfo(KltJsCallbackBean bean) {
        String callbackDomain = bean.domain;
        // Tokens are only sent to domains isKltHost accepts; any other domain gets -1.
        if (KltWebUtils.isKltHost(callbackDomain)) {
            String at = LoginManager.getInstance().getAccessToken();
            String rt = LoginManager.getInstance().getRefreshToken();
            // An empty access token fails the call; the refresh token is not checked, and a null
            // one is simply left out by putOpt.
            if (TextUtils.isEmpty(at)) {
                callbackSuccess(bean, "-1", "failed", "{}");
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.putOpt("at", at);
                    json.putOpt("rt", rt);
                } catch (Exception e) {
                    LogTool.error(tag, "error" + e.getMessage());
                }
                // Still answers success if putOpt threw, with whatever fields were put before the
                // error.
                callbackSuccess(bean, "0", "success", json.toString());
            }
        } else {
            callbackSuccess(bean, "-1", "failed", "{}");
        }
    }

    public final void startLogin(KltJsCallbackBean callbackBean) {
        // Already logged in: answers status "1" at once without parking the callback or opening
        // login.
        if (LoginManager.getInstance().isLoggedIn()) {
            callbackSuccess(callbackBean, "0", "success", "{\"status\":\"1\"}");
            return;
        }

        pendingLogin = true;
        pendingCallback = callbackBean;

        boolean reLoadAfterLogin = true;
        // isReload defaults to true when paramJson or the key is absent; the value is handed to
        // setLoginFlag.
        if (callbackBean.paramJson != null) {
            reLoadAfterLogin = callbackBean.paramJson.optBoolean("isReload", true);
        }
        KltWebUtils.setLoginFlag(apiContext.getContext(), reLoadAfterLogin);
        // The page's answer comes only through onResume after this login flow hands control back.
        App.getApi().loginWithDefaultUrl(apiContext.getContext(), null);
    }

    /**
     * Relays the getAuthCode response to the stored callback; an inner class so it can call
     * callbackSuccess on the module.
     */
    public class StringCallback implements Callback<String> {
        public final KltJsCallbackBean callbackBean;

        public StringCallback(KltJsCallbackBean callbackBean) {
            this.callbackBean = callbackBean;
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            callbackSuccess(callbackBean, "-1", "failed", "{}");
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // A non-2xx reply passes the HTTP status as the code, e.g. 401 becomes "401", with the
            // status message and "{}".
            if (!response.isSuccessful()) {
                callbackSuccess(callbackBean, String.valueOf(response.code()), response.message(), "{}");
                return;
            }
            callbackSuccess(callbackBean, "0", "success", response.body());
        }
    }
}
