/*
 * Phone-number login built on BaseToken. It can request an SMS code, log in with a phone number
 * and that code, or log in with a phone number and password. Both logins finish through the
 * inherited request() and this class's processResponse. The SMS request is separate: it posts a
 * JSON string body with a plain NetworkCallback and hands the raw response to a generic Callback.
 * Password login reads mobile, password and pubKeyFlag from the fields set by the three-argument
 * constructor, while the other two methods take the number as a parameter.
 */
package com.huawei.hae.mcloud.bundle.base.login.internal;

import com.google.gson.JsonObject;
import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.login.Login;
import com.huawei.hae.mcloud.bundle.base.login.LoginCallback;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.VersionHelper;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.EncryptUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <p> 
 * LoginByToken 
 * </p>
 * 
 */
public class LoginByToken extends BaseToken {

    public static final String LARK_GET_SMSCODE = "Lark.getSMSCode";

    public static final String FALSE = "false";

    /**
     * Read only by loginByTelAndPassword; getSMSCode and loginByTelAndCode have a mobile parameter
     * that hides this field.
     */
    public String mobile;

    public String password;

    /**
     * When equal to "1", the password is sent as given; any other value, including null, makes
     * loginByTelAndPassword encrypt it first.
     */
    public String pubKeyFlag;

    /**
     * constructor
     */
    public LoginByToken() {
    }

    /**
     * LoginByToken 
     * 
     * @param mobile mobile
     * @param password password
     * @param pubKeyFlag pubKeyFlag
     */
    public LoginByToken(String mobile, String password, String pubKeyFlag) {
        this.mobile = mobile;
        this.password = password;
        this.pubKeyFlag = pubKeyFlag;
    }
    /**
     * 发送获取短信验证码的请求
     * @param request
     * @param callback
     */
    private void requestSMS(Request request, final Callback callback, final String className, final String methodName, final long startTime) {
        Network.post(request.url(), request.headers(), request.body(), new NetworkCallback() {
            @Override
            public void onSuccess(Map header, Object response) {
                // The raw response is passed through unparsed, leaving the Callback to decide
                // whether the request succeeded.
                callback.onSuccess(response);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
                AppUtils.endLog("Login", LARK_GET_SMSCODE);
            }

            @Override
            public void onFailure(int code, String message) {
                MLog.w("Login",
                        StringUtils.formatWithDefault("LoginByToken.onResponse:code = %d,message = %s", code,
                                message));
                callback.onFailure(code, message);
                // Unlike the success path, the failure trace also carries the server message.
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, message);
                AppUtils.endLog("Login", LARK_GET_SMSCODE);
            }

            @Override
            public boolean isMainThread() {
                return false;
            }
        });
    }
    /**
     * 获取短信验证码
     * @param mobile
     * @param lang
     * @param callback
     * @param className
     * @param methodName
     * @param startTime
     * @param larkOid
     */
    public void getSMSCode(String mobile, String lang, Callback callback, String className, String methodName,
            long startTime, String larkOid) {
        // Headers are built from the number before it is checked, so an empty mobile still reaches
        // getDefaultHeadersForToken.
        Map<String, String> headers = LoginHelper.getDefaultHeadersForToken(mobile);
        if (StringUtils.isNotEmpty(lang)) {
            headers.put("lang", lang);
        }
        headers.put("needCookie", FALSE);
        headers.put("larkOid", larkOid);
        JsonObject smsRequestBody = new JsonObject();
        if (StringUtils.isNotEmpty(mobile)) {
            smsRequestBody.addProperty("mobile", mobile);
        } else {
            // An empty number fails with 11004 and no request is made; the trace and log section
            // are closed here because requestSMS is never reached.
            callback.onFailure(11004, "Mobile can not empty");
            AppUtils.endLog("Login", LARK_GET_SMSCODE);
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime, "Mobile can not empty");
            return;
        }
        // The body is a serialized JSON object holding only the mobile property, which requestSMS
        // posts through request.body().
        Request request = new Request.Builder().headers(headers).body(smsRequestBody.toString())
                .url(UrlUtils.getSMSUrl()).build();
        requestSMS(request, callback, className, methodName, startTime);
    }
    
    /**
     * loginByTelAndCode
     * 
     * 
     * @param mobile
     * @param smsCode
     * @param language
     * @param loginCallback
     * @param className
     * @param methodName
     * @param startTime
     * @param larkOid
     */
    public void loginByTelAndCode(String mobile, String smsCode, String language, final LoginCallback loginCallback,
            final String className, final String methodName, final long startTime, String larkOid) {
        Map<String, String> headers = LoginHelper.getDefaultHeadersForToken(mobile);
        try {
            headers.put("isp", URLEncoder.encode(NetUtils.getISP(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            MLog.w("Login", "LoginProcess.loginByTelAndCode", e);
        }
        // networkType and isp headers are added for both login methods but not for the SMS
        // request.
        headers.put("networkType", NetUtils.getNetworkType());
        headers.put("needCookie", FALSE);
        headers.put("larkOid", larkOid);
        if (StringUtils.isNotEmpty(language)) {
            headers.put("Accept-Language", language);
        }
        HashMap<String,String> body = new HashMap<>();
        // A plus sign is written in percent-encoded form, so "+10123" becomes "%2b10123"; the SMS
        // code is sent unchanged.
        body.put("loginName", mobile.replace("+", "%2b"));
        body.put("smscode", smsCode);
        Request request = new Request.Builder().headers(headers).body(body)
                .url(UrlUtils.loginUrlBySMS()).build();
        request(request, loginCallback, className, methodName, startTime);
    }

    /**
     * loginByTelAndPassword
     * 
     * @param language language
     * @param loginCallback loginCallback
     * @param className className
     * @param methodName methodName
     * @param startTime startTime
     * @param larkOid larkOid
     */
    public void loginByTelAndPassword(String language, final LoginCallback loginCallback, final String className,
            final String methodName, final long startTime, String larkOid) {
        // Uses the mobile field, so the instance must come from the three-argument constructor, or
        // have the field set, before this call.
        Map<String, String> headers = LoginHelper.getDefaultHeadersForToken(mobile);
        try {
            headers.put("isp", URLEncoder.encode(NetUtils.getISP(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            MLog.w("Login", "LoginProcess.loginByTelAndCode", e);
        }
        headers.put("networkType", NetUtils.getNetworkType());
        // mflag "1" is sent only by the password login.
        headers.put("mflag", "1");
        headers.put("larkOid", larkOid);
        if (StringUtils.isNotEmpty(language)) {
            headers.put("Accept-Language", language);
        }
        headers.put("needCookie", FALSE);
        HashMap<String, String> body = new HashMap<String, String>();
        // The login name is always encrypted with the default public key and URL-encoded, whatever
        // pubKeyFlag holds.
        body.put("loginName", EncryptUtils.encryptAndURLEncoder(EncryptUtils.getDefPubKey(), mobile));
        // For example, pubKeyFlag "1" sends password unchanged, while "0" or null encrypts it with
        // the same default key as the login name.
        body.put("password", "1".equals(pubKeyFlag) ? password : EncryptUtils.encryptAndURLEncoder(
                EncryptUtils.getDefPubKey(), password));
        body.put("publicKeyFlag", pubKeyFlag);

        // Password login posts to the same mtoken login URL as face login, whereas the SMS-code
        // login uses loginUrlBySMS.
        Request request = new Request.Builder().headers(headers).body(body)
                .url(UrlUtils.loginUrlByMToken()).build();
        request(request, loginCallback, className, methodName, startTime);
    }

    @Override
    public void processResponse(User user, LoginCallback loginCallback, String className, String methodName,
            long startTime) {
        // Both login methods land here through request(), which has already turned a null User
        // into a failure.
        if ("successed".equals(user.getLogin())) {
            loginSuccessed(user, loginCallback, className, methodName, startTime);
        } else {
            LoginHelper.failureCallback(loginCallback, user.getErrorCode(), user.getErrorMessage(), className,
                    methodName, startTime);
        }
        // The log section is closed on both branches.
        AppUtils.endLog("Login", "Lark.LoginByToken");
    }

    /**
     * loginSuccessed
     * 
     * @param user
     * @param loginCallback
     * @param className
     * @param methodName
     * @param startTime
     */
    private void loginSuccessed(User user, final LoginCallback loginCallback, final String className,
            final String methodName, final long startTime) {
        // Login type 2 marks this path; face login records 3.
        LoginHelper.saveLoginType(2);
        VersionHelper.getInstance().checkAndUpload();
        StorageManager.getInstance().setUser(user, null);
        // MTokenManager.saveMToken ignores an empty token, so a success reply without one keeps
        // any previously stored token.
        MTokenManager.saveMToken(user.getMtoken());
        // Only this login path installs a fresh Login object in StorageManager; face login skips
        // this step.
        StorageManager.getInstance().setLogin(new Login());
        // successCallback runs before saveUser, so the callback sees the user already set in
        // StorageManager.
        LoginHelper.successCallback(user, loginCallback, className, methodName, startTime);
        StorageManager.getInstance().saveUser();
        TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
    }
}
