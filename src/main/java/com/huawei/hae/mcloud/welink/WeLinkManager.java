/*
 * Wraps the auth SDK in a process-wide singleton that runs an authorization-code login. initWelink
 * must run first: it stores the client id and secret and creates the IWLAPI instance that auth,
 * handleIntent and refreshCookie depend on. auth sends an authorization request through the SDK,
 * the reply arrives as an Intent, and handleIntent decodes it and, on success, saves the mtoken,
 * login type, cookies and user. getToken and refreshToken POST the client id, the encrypted client
 * secret and a code or refresh token, then turn the JSON reply into a map of access and refresh
 * tokens. Every outcome reaches the caller through Callback, either as onSuccess with a map
 * holding code 0 or as onFailure with a code and message.
 */
package com.huawei.hae.mcloud.welink;

import static com.huawei.hae.mcloud.welink.WeLinkConstant.*;

import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.internal.MTokenManager;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.StringCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.CookieUtils;
import com.huawei.hae.mcloud.bundle.base.util.LogUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.welink.entity.RefreshToken;
import com.huawei.hae.mcloud.welink.entity.RefreshTokenData;
import com.huawei.hae.mcloud.welink.entity.Token;
import com.huawei.hae.mcloud.welink.entity.TokenData;
import com.huawei.welink.auth.opensdk.modelbase.BaseReq;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;
import com.huawei.welink.auth.opensdk.modelmsg.SendAuth;
import com.huawei.welink.auth.opensdk.openapi.CallBack;
import com.huawei.welink.auth.opensdk.openapi.IWLAPI;
import com.huawei.welink.auth.opensdk.openapi.IWLAPIEventHandler;
import com.huawei.welink.auth.opensdk.openapi.WLAPIFactory;
import com.huawei.welink.auth.opensdk.utils.StringUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WeLink登录实现
 * <p>
 */
public class WeLinkManager implements IWelink{
    public static final String REFRESH_TOKEN = "refreshToken";
    public static final String SUCCESS = "success";
    /**
     * Null until initWelink creates it; while it is null, auth throws and handleIntent and
     * refreshCookie report a failure.
     */
    public IWLAPI mWLApi;
    /**
     * Set here only by initWelink; getToken and refreshToken send mClientId and encrypt
     * mClientSecret, and getKey needs mClientId to have at least 16 characters.
     */
    public String mClientSecret;
    public String mClientId;

    /**
     * Private, so WeLinkManagerHolder.INSTANCE is the only instance.
     */
    private WeLinkManager() {}

    /**
     * The holder class is initialized on the first call here, so the JVM's class-initialization
     * rules create the instance lazily and exactly once.
     */
    public static final WeLinkManager getInstance() {
        return WeLinkManagerHolder.INSTANCE;
    }

    /**
     * Unlike the other entry points, a missing initWelink is thrown as IllegalStateException
     * rather than reported to a callback. The method returns the int from the SDK's sendReq; the
     * authorization outcome itself comes back later through handleIntent.
     */
    @Override
    public int auth() {
        if (mWLApi == null) {
            throw new IllegalStateException(MESSAGE_NEED_INIT);
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = DEFAULT_AUTH_SCOPE;
        req.state = DEFAULT_AUTH_STATE;
        req.client_secret = mClientSecret;
        return mWLApi.sendReq(req);
    }

    /**
     * Exchanges an authorization code for tokens. HTTP failures forward their status and message
     * unchanged. Reply problems report CODE_GET_TOKEN_FAIL. Any exception while building or
     * posting the request also reports CODE_GET_TOKEN_FAIL with the exception message, for example
     * a null or too-short client id in getKey.
     */
    @Override
    public void getToken(String code, final Callback callback) {
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("needCookie", "true");
            Map<String, String> params = new HashMap<String, String>();
            params.put(KEY_CLIENT_ID, mClientId);
            params.put(KEY_GRANT_TYPE, GRANT_TYPE_GET_TOKEN);
            String secret = StringUtils.encryptClientSecret(getKey(), mClientSecret);
            // The encrypted secret is URL-encoded before it goes into the parameters, so Network
            // receives it already escaped.
            params.put(KEY_CLIENT_SECRET, URLEncoder.encode(secret, "utf-8"));
            params.put(KEY_CODE, code);
            Network.post(getTokenUrl(), headers, params, new StringCallback() {
                @Override
                public void onFailure(int status, String http) {
                    callback.onFailure(status, http);
                }

                @Override
                public void onSuccess(Map<String, String> headers, String response) {
                    // A null or empty body counts as a failure with an empty message.
                    if (!TextUtils.isEmpty(response)) {
                        Token token;
                        try {
                            // Gson returns null for a body that is just the JSON literal null; the
                            // null check below reports that as a failure.
                            token = new Gson().fromJson(response, Token.class);
                        } catch (JsonParseException e) {
                            LogUtils.w(TAG, WeLinkManager.class, "getToken", e);
                            callback.onFailure(CODE_GET_TOKEN_FAIL, e.getMessage());
                            return;
                        }
                        // A reply that parses but carries no data is reported with the reply's own
                        // message, or with an empty string when nothing was parsed.
                        if (token != null && token.getData() != null) {
                            success(callback, token);
                        } else {
                            callback.onFailure(CODE_GET_TOKEN_FAIL, token == null ? "" : token.getMessage());
                        }
                    } else {
                        callback.onFailure(CODE_GET_TOKEN_FAIL, "");
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.w(TAG, WeLinkManager.class, "getToken", e);
            callback.onFailure(CODE_GET_TOKEN_FAIL, e.getMessage());
        }
    }

    /**
     * Passes the SDK's reply Intent to IWLAPI. Each onResp call leads to one callback call:
     * errCode 0 runs the success path, any other errCode is passed through as the failure code,
     * and a null or non-SendAuth response gives CODE_WELINK_BEAN_NULL.
     */
    @Override
    public void handleIntent(Intent intent, final Callback callback) {
        if (mWLApi != null) {
            mWLApi.handleIntent(intent, new IWLAPIEventHandler() {
                // Incoming requests are ignored; only responses are acted on.
                @Override
                public void onReq(BaseReq baseReq) {

                }

                @Override
                public void onResp(BaseResp baseResp) {
                    if (baseResp != null && baseResp instanceof SendAuth.Resp) {
                        LogUtils.p(TAG, WeLinkManager.class, "handleIntent",
                                "welink errCode = " + baseResp.errCode);
                        if (baseResp.errCode == 0) {
                            SendAuth.Resp sendAuth = (SendAuth.Resp) baseResp;
                            success(callback, sendAuth);
                        } else {
                            callback.onFailure(baseResp.errCode, MESSAGE_WELINK_AUTH_FAILED);
                        }
                    } else {
                        callback.onFailure(CODE_WELINK_BEAN_NULL, MESSAGE_WELINK_BEAN_NULL);
                    }
                }
            });
        } else {
            callback.onFailure(CODE_NEED_INIT, MESSAGE_NEED_INIT);
        }
    }

    /**
     * True when MTokenManager holds a non-empty mtoken, which success(Callback, SendAuth.Resp)
     * stores after an authorization.
     */
    public boolean hasMTokenLogin() {
        boolean result = !TextUtils.isEmpty(MTokenManager.getMToken());
        LogUtils.p(TAG, WeLinkManager.class, "hasMTokenLogin", ": " + result);
        return result;
    }

    /**
     * Must run before the other entry points. Calling it again replaces the credentials and
     * creates a new IWLAPI; the environment number comes from getEnvironmentForWelink.
     */
    @Override
    public void initWelink(String clientId, String clientSecret) {
        this.mClientId = clientId;
        this.mClientSecret = clientSecret;
        mWLApi = WLAPIFactory.createWLAPI(AppUtils.getContext(), clientId, clientSecret,
                getEnvironmentForWelink());
    }

    /**
     * Reads the stored login_type preference, with 0 as the default; 1 is the value
     * success(Callback, SendAuth.Resp) passes to LoginHelper.saveLoginType. If the stored value is
     * not an Integer, the cast throws, the exception is logged and the result is false.
     */
    public boolean isWelinkLogin() {
        int loginType = 0;
        try {
            loginType = (Integer) SPUtils.get("login_type", 0);
        } catch (Exception ex) {
            LogUtils.p(TAG, WeLinkManager.class, "isWelinkLogin", ex.getMessage());
        }
        boolean result = 1 == loginType;
        LogUtils.p(TAG, WeLinkManager.class, "isWelinkLogin", ": " + result);
        return result;
    }

    /**
     * Asks the SDK for fresh cookies and stores them through saveCookie; success reports a map
     * with only code 0 and no result. Without an IWLAPI, the failure depends on login history:
     * CODE_LOGIN_FAIL when isWelinkLogin is true, otherwise CODE_NEED_INIT.
     */
    @Override
    public void refreshCookie(Callback callback) {
        if (mWLApi != null) {
            mWLApi.refreshCookie(new CallBack() {
                @Override
                public void onResponse(String response) {
                    saveCookie(response);
                    LogUtils.p(TAG, WeLinkManager.class, "refreshCookie ", " response received");
                    Map<String, Object> data = new HashMap<String, Object>();
                    data.put(KEY_CODE, 0);
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(int errorcode) {
                    LogUtils.p(TAG, WeLinkManager.class, "refreshCookie ", " failure:" + errorcode);
                    // The SDK error code becomes the message text, so an error code of 5 is
                    // reported as "5" under CODE_REFRESH_COOKIE_FAIL.
                    callback.onFailure(CODE_REFRESH_COOKIE_FAIL, String.valueOf(errorcode));
                }
            });
        } else if (isWelinkLogin()) {
            callback.onFailure(CODE_LOGIN_FAIL, MESSAGE_WELINK_AUTO_LOGIN_FAILED);
        } else {
            callback.onFailure(CODE_NEED_INIT, MESSAGE_NEED_INIT);
        }
    }

    /**
     * Works like getToken, but sends grant type refreshToken and the refresh token in place of a
     * code, and posts to the same getTokenUrl. Failures use CODE_REFRESH_TOKEN_FAIL, while HTTP
     * failures still forward their status.
     */
    @Override
    public void refreshToken(String refreshToken, final Callback callback) {
        try {
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("needCookie", "true");
            Map<String, String> params = new HashMap<String, String>();
            params.put(KEY_CLIENT_ID, mClientId);
            params.put(KEY_GRANT_TYPE, GRANT_TYPE_REFRESH_TOKEN);
            String secret = StringUtils.encryptClientSecret(getKey(), mClientSecret);
            params.put(KEY_CLIENT_SECRET, URLEncoder.encode(secret, "utf-8"));
            params.put(KEY_REFRESH_TOKEN, refreshToken);

            Network.post(getTokenUrl(), headers, params, new StringCallback() {
                @Override
                public void onFailure(int status, String http) {
                    callback.onFailure(status, http);
                }

                @Override
                public void onSuccess(Map<String, String> headers, String response) {
                    if (!TextUtils.isEmpty(response)) {
                        RefreshToken refreshToken;
                        try {
                            refreshToken = new Gson().fromJson(response,
                                    RefreshToken.class);
                        } catch (JsonParseException e) {
                            LogUtils.w(TAG, WeLinkManager.class, "refreshToken", e);
                            callback.onFailure(CODE_REFRESH_TOKEN_FAIL, e.getMessage());
                            return;
                        }
                        if (refreshToken != null && refreshToken.getData() != null) {
                            success(callback, refreshToken);
                        } else {
                            callback.onFailure(CODE_REFRESH_TOKEN_FAIL,
                                    refreshToken == null ? "" : refreshToken.getMessage());
                        }
                    } else {
                        callback.onFailure(CODE_REFRESH_TOKEN_FAIL, "");
                    }
                }
            });
        } catch (Exception e) {
            LogUtils.w(TAG, WeLinkManager.class, "refreshToken", e);
            callback.onFailure(CODE_REFRESH_TOKEN_FAIL, e.getMessage());
        }
    }

    /**
     * Maps the runtime environment name, ignoring case, to the int passed to
     * WLAPIFactory.createWLAPI: sit gives 3, uat gives 2, pro gives 1. Any other name, including
     * null, falls back to 3, so "PRO" gives 1 and "dev" gives 3.
     */
    public static int getEnvironmentForWelink() {
        final String rt = AppUtils.getRuntimeEnvironment();
        if ("sit".equalsIgnoreCase(rt)) {
            return 3;
        } else if ("uat".equalsIgnoreCase(rt)) {
            return 2;
        } else if ("pro".equalsIgnoreCase(rt)) {
            return 1;
        } else {
            return 3;
        }
    }

    /**
     * Splits a cookie string on semicolons and appends fixed Path and Domain attributes to each
     * piece, so "a=1;b=2" becomes "a=1" and "b=2", each followed by those attributes. Stored
     * cookies are cleared and replaced only when the input contains a semicolon; a null string, or
     * a single cookie without one, changes nothing.
     */
    private void saveCookie(String cookie) {
        List<String> setCookies = new ArrayList<String>();
        if (cookie != null && cookie.indexOf(";") != -1) {
            String[] array = cookie.split("[;]");
            for (int i = 0, len = array.length; i < len; i++) {
                array[i] = array[i] + "; Path=/; Domain=.corp.example";
                setCookies.add(array[i]);
            }
            CookieUtils.removeAllCookie();
            CookieUtils.saveCookie(AppUtils.getHostUrl(), setCookies);
        }
    }

    /**
     * Persists the authorized session, then reports it; with a null callback nothing is saved. The
     * steps run in this order: the mtoken if non-empty, login type 1, cookies, then the User from
     * resp2User is set and saved, and only then does the callback get code 0 with the resp2Map
     * result. An exception in any step reports CODE_WELINK_AUTH_FAILED, but steps already done are
     * not undone.
     */
    private void success(Callback callback, SendAuth.Resp resp) {
        if (callback != null) {
            try {
                String mToken = resp.mtoken;
                LogUtils.p(TAG, WeLinkManager.class, SUCCESS,
                        "WeLinkManager.mToken empty = " + TextUtils.isEmpty(mToken));
                if (!TextUtils.isEmpty(mToken)) {
                    MTokenManager.saveMToken(mToken);
                }
                // welink
                LoginHelper.saveLoginType(1);
                saveCookie(resp.cookie);
                User user = resp2User(resp);
                StorageManager.getInstance().setUser(user, null);
                StorageManager.getInstance().saveUser();
                Map<String, Object> data = resp2Map(resp);
                Map<String, Object> retMap = new HashMap<String, Object>();
                retMap.put(KEY_CODE, 0);
                retMap.put(KEY_RESULT, data);
                LogUtils.p(TAG, WeLinkManager.class, SUCCESS, "WeLinkManager handleIntent success.");
                callback.onSuccess(retMap);
            } catch (Exception e) {
                callback.onFailure(CODE_WELINK_AUTH_FAILED, e.getMessage());
            }
        }
    }

    /**
     * Repeats the checks getToken already made, so a null callback silently drops the result. The
     * result map holds accessToken and refreshToken from token2Map.
     */
    private void success(Callback callback, Token token) {
        if (callback != null && token != null && token.getData() != null) {
            Map<String, Object> data = token2Map(token);
            LogUtils.p(TAG, WeLinkManager.class, "getToken success", "token received");
            Map<String, Object> userMap = new HashMap<String, Object>();
            userMap.put(KEY_CODE, 0);
            userMap.put(KEY_RESULT, data);
            callback.onSuccess(userMap);
        }
    }

    /**
     * Builds the same result shape as the Token overload, so callers read getToken and
     * refreshToken results alike.
     */
    private void success(Callback callback, RefreshToken refreshToken) {
        if (callback != null && refreshToken != null && refreshToken.getData() != null) {
            Map<String, Object> data = refreshToken2Map(refreshToken);
            LogUtils.p(TAG, WeLinkManager.class, SUCCESS, "token refreshed");
            Map<String, Object> userMap = new HashMap<String, Object>();
            userMap.put(KEY_CODE, 0);
            userMap.put(KEY_RESULT, data);
            callback.onSuccess(userMap);
        }
    }

    /**
     * Copies the response fields, including the authorization code and the raw cookie string, into
     * the map handed to the callback; a null response gives null.
     */
    private Map<String, Object> resp2Map(SendAuth.Resp resp) {
        Map<String, Object> userMap = null;
        if (resp != null) {
            userMap = new HashMap<String, Object>();
            userMap.put("account", resp.account);
            userMap.put("errCode", resp.errCode);
            userMap.put("code", resp.code);
            userMap.put("cookie", resp.cookie);
            userMap.put("userType", resp.userType);
            userMap.put("magUserType", resp.magUserType);
            userMap.put("state", resp.state);
            userMap.put("uuid", resp.uuid);
            userMap.put("email", resp.email);
            userMap.put("employeeNumber", resp.employeeNumber);
            userMap.put("userCn", resp.userCn);
            userMap.put("userNameEn", resp.userNameEn);
            userMap.put("userNameZh", resp.userNameZh);
        }
        return userMap;
    }

    /**
     * Returns null unless data is present; its only caller checks that first, so the map is built,
     * though either value may still be null if the reply lacked it.
     */
    private Map<String, Object> token2Map(Token token) {
        Map<String, Object> userMap = null;
        if (token != null && token.getData() != null) {
            TokenData tokenData = token.getData();
            userMap = new HashMap<String, Object>();
            userMap.put("accessToken", tokenData.getAccess_token());
            userMap.put("refreshToken", tokenData.getRefresh_token());
        }
        return userMap;
    }

    /**
     * Uses the same keys as token2Map, so both token flows yield one result shape.
     */
    private Map<String, Object> refreshToken2Map(RefreshToken refreshToken) {
        Map<String, Object> userMap = null;
        if (refreshToken != null && refreshToken.getData() != null) {
            RefreshTokenData tokenData = refreshToken.getData();
            userMap = new HashMap<String, Object>();
            userMap.put("accessToken", tokenData.getAccess_token());
            userMap.put("refreshToken", tokenData.getRefresh_token());
        }
        return userMap;
    }

    /**
     * A null response still yields an empty User rather than null, so setUser receives an object.
     */
    private User resp2User(SendAuth.Resp resp) {
        User user = new User();
        if (resp != null) {
            user.setUid(resp.account);
            user.setErrorCode(resp.errCode);
            user.setUserType(resp.userType);
            user.setMagUserType(resp.magUserType);
            user.setEmail(resp.email);
            user.setEmployeeNumber(resp.employeeNumber);
            user.setUserCN(resp.userCn);
            user.setUserNameEN(resp.userNameEn);
            user.setUserNameZH(resp.userNameZh);
        }
        return user;
    }

    // the first 16 characters of the client id serve as the key for encrypting the client secret
    private String getKey() {
        // Throws StringIndexOutOfBoundsException for ids shorter than 16 characters, and
        // NullPointerException before initWelink; getToken and refreshToken catch these and report
        // their own failure code.
        return mClientId.substring(0, 16);
    }

    /**
     * Both getToken and refreshToken post here, to the host URL joined with the URL_GET_TOKEN
     * path.
     */
    private String getTokenUrl() {
        return AppUtils.getHostUrl() + URL_GET_TOKEN;
    }

    public static class WeLinkManagerHolder {
        public static final WeLinkManager INSTANCE = new WeLinkManager();
    }
}
