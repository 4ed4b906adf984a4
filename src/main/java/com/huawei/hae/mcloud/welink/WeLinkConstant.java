/*
 * Holds the shared strings and numbers for WeLinkManager: form field names and grant types for the
 * token POST, the auth request's default scope and state, and the error codes and messages it
 * passes to Callback.onFailure.
 */
package com.huawei.hae.mcloud.welink;

/**
 * WeLink登录Constant
 * <p>
 */
public class WeLinkConstant {
    /**
     * Welink相关信息
     */
    public static final String TAG = "WelinkLogin";
    public final static String KEY_DEVICE_ID = "deviceId";
    public final static String GRANT_TYPE_REFRESH_TOKEN = "refreshToken";
    /**
     * Sent as grant_type by getToken; GRANT_TYPE_REFRESH_TOKEN is sent by refreshToken.
     */
    public final static String GRANT_TYPE_GET_TOKEN = "authorizationCode";
    public final static String KEY_GRANT_TYPE = "grant_type";
    public final static String KEY_RESULT = "result";
    public final static String KEY_REFRESH_TOKEN = "refresh_token";
    public final static String KEY_CLIENT_SECRET = "client_secret";
    public final static String KEY_CLIENT_ID = "client_id";
    public final static String KEY_CODE = "code";
    public final static String KEY_MSG = "msg";

    /**
     * Token地址
     */
    public static final String URL_GET_TOKEN = "/ProxyForText/kprofile/oauth/token?low=1";
    /**
     * Same path as URL_GET_TOKEN; WeLinkManager builds both token requests from URL_GET_TOKEN.
     */
    public static final String URL_REFRESH_TOKEN = "/ProxyForText/kprofile/oauth/token?low=1";

    public static final String DEFAULT_AUTH_STATE = "none";
    public static final String DEFAULT_AUTH_SCOPE = "snsapi_userinfo";
    public static final String KEY_WELINK_USER_INFO = "welink_user_info";


    /**
     * 错误码
     */
    public static final int CODE_WELINK_AUTH_FAILED = 11008;
    public static final int CODE_WELINK_BEAN_NULL = 11009;
    public static final int CODE_NEED_INIT = 11010;
    public static final int CODE_GET_TOKEN_FAIL = 11007;
    public static final int CODE_REFRESH_TOKEN_FAIL = 11011;
    public static final int CODE_REFRESH_COOKIE_FAIL = 11012;
    public static final int CODE_LOGIN_FAIL = 11013;


    /**
     * 错误信息
     */
    public static final String MESSAGE_WELINK_AUTH_FAILED = "welink authorization failed";
    public static final String MESSAGE_WELINK_BEAN_NULL = "welink return bean is null.";
    /**
     * Used by refreshCookie when no SDK instance exists but the stored login type is 1.
     */
    public static final String MESSAGE_WELINK_AUTO_LOGIN_FAILED = "welink auto login failed, pls call initWelink method.";
    public static final String MESSAGE_NEED_INIT = "Please call the initWelink method.";
}
