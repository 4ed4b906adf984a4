/*
 * Shared machinery for mtoken-based login, cookie refresh and logout. Each flow builds a Request
 * from header, body and URL helpers, posts it through Network and handles the reply in an
 * anonymous callback. Login-style replies are parsed as User and passed to processResponse, which
 * subclasses override to decide success or failure. The mtoken kept by MTokenManager is the shared
 * state: autoLogin needs it to exist, the refresh and logout bodies carry it, and logout removes
 * it. The completion paths record a trace from the caller-supplied startTime and close the log
 * section with AppUtils.endLog.
 */
package com.huawei.hae.mcloud.bundle.base.login.internal;

import com.google.gson.Gson;
import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.login.LoginCallback;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.model.TokenLogout;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.BeanCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * BaseToken
 * </p>
 */
public class BaseToken {

    /**
     * buildRequestForRefreshCookie
     *
     * @param larkOid larkOid
     * @return Request
     */
    private Request buildRequestForRefreshCookie(String larkOid) {
        // Refresh reuses the login headers, so needCookie is "false" and the isp header is
        // attempted; the body holds only the stored mtoken.
        Request.Builder builder = new Request.Builder();
        return builder.headers(structHeaderForLogin(larkOid))
                .body(structBodyForRefreshCookie())
                .url(UrlUtils.getCookieByMToken()).build();
    }

    /**
     * processHeader
     *
     * @param headers headers
     */
    private void processHeader(Map<String, String> headers) {
        // Response headers may be absent; in that case nothing is stored or logged.
        if (headers != null) {
            String httpProtocol = headers.get("http");
            String domain = headers.get("domain");
            // http and domain are written together, only when StringUtils.isNotEmpty accepts both,
            // so a reply carrying just one of them leaves the stored pair unchanged.
            if (StringUtils.isNotEmpty(httpProtocol, domain)) {
                SPUtils.put(AppUtils.buildKey("http", null), httpProtocol);
                SPUtils.put(AppUtils.buildKey("domain", null), domain);
            }
            MLog.p("Login", "BaseToken.processHeader httpProtocol:" + httpProtocol + " ;" + "domain:"
                    + domain);
        }
    }

    /**
     * refreshCookie
     *
     * @param loginCallback loginCallback
     * @param className className
     * @param methodName methodName
     * @param startTime startTime
     * @param larkOid larkOid
     */
    private void refreshCookie(final LoginCallback loginCallback, final String className, final String methodName,
                               final long startTime, String larkOid) {
        // Goes through request(), so the refreshed reply is parsed as User and judged by the
        // processResponse of whichever subclass this instance is; autoLogin on a LoginByToken
        // therefore ends in that class's success handling.
        request(buildRequestForRefreshCookie(larkOid), loginCallback, className, methodName, startTime);
    }

    /**
     * requestForLogout
     *
     * @param request request
     * @param className className
     * @param methodName methodName
     * @param startTime startTime
     */
    private void requestForLogout(Request request, final String className, final String methodName,
                                  final long startTime) {
        // Logout replies are parsed as TokenLogout and only logged, since logout has no
        // LoginCallback to inform.
        Network.post(request.url(), request.headers(), request.body(), new BeanCallback<TokenLogout>(TokenLogout.class) {
            @Override
            public void onSuccess(Map<String, String> map, TokenLogout response) {
                // A null parsed reply skips the result logging but still records the trace and
                // ends the log section below.
                if (response != null) {
                    if (response.isResult()) {
                        MLog.p("Login",
                                StringUtils.formatWithDefault("BaseToken.requestForLogout result:%b",
                                        response.isResult()));
                    } else {
                        MLog.p("Login",
                                StringUtils.formatWithDefault("BaseToken.requestForLogout code:%s",
                                        response.getErrorCode()));
                        MLog.p("Login",
                                StringUtils.formatWithDefault("BaseToken.requestForLogout message:%s",
                                        response.getErrorMessage()));
                    }
                }
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
                AppUtils.endLog("Login", "BaseToken.logout");
            }

            @Override
            public void onFailure(int code, String message) {
                MLog.w("Login",
                        StringUtils.formatWithDefault("BaseToken.requestForLogout:code = %d,message = %s", code,
                                message));
                // On failure the code is saved and failureCallback receives a null LoginCallback,
                // as there is none to notify.
                LoginHelper.saveLoginCode(code);
                LoginHelper.failureCallback(null, code, message, className, methodName, startTime);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
                AppUtils.endLog("Login", "BaseToken.logout");
            }
        });
        // The token is removed as soon as Network.post returns, whatever the callback later
        // reports; the body string was already serialized with the token in buildLogoutRequest
        // before this point.
        MTokenManager.removeMToken();
    }

    /**
     * structBodyForLogout
     *
     * @return String
     */
    private String structBodyForLogout() {
        // Returns a JSON string, unlike the refresh body, which is a map; logout posts
        // request.body(), while request() posts request.bodies().
        Map<String, String> body = new HashMap<String, String>();
        body.put("mtoken", MTokenManager.getMToken());

        Gson gson = new Gson();

        return gson.toJson(body);
    }

    /**
     * structBodyForRefreshCookie
     *
     * @return Map
     */
    private Map<String, String> structBodyForRefreshCookie() {
        Map<String, String> body = new HashMap<String, String>();
        body.put("mtoken", MTokenManager.getMToken());
        return body;
    }

    /**
     * structHeaderForLogout
     *
     * @param larkOid larkOid
     * @return Map
     */
    private Map<String, String> structHeaderForLogout(String larkOid) {
        Map<String, String> headers = LoginHelper.getDefaultHeaders();
        // Logout sends needCookie "true", whereas the login and refresh headers send "false".
        headers.put("needCookie", Boolean.TRUE.toString());
        headers.put("larkOid", larkOid);
        return headers;
    }

    /**
     * autoLogin
     *
     * @param loginCallback loginCallback
     * @param className className
     * @param methodName methodName
     * @param startTime startTime
     * @param larkOid larkOid
     */
    public void autoLogin(LoginCallback loginCallback, final String className, final String methodName,
                          final long startTime, String larkOid) {
        // MTokenManager.getMToken returns "" when no token is stored, so a user who never logged
        // in, or who logged out, fails at once with 11002 and no request is sent.
        if (StringUtils.isEmpty(MTokenManager.getMToken())) {
            loginCallback.onFailure(11002, "You have not login.Please login!");
        } else {
            refreshCookie(loginCallback, className, methodName, startTime, larkOid);
        }
    }

    /**
     * buildLogoutRequest
     *
     * @param larkOid larkOid
     * @return Request
     */
    public Request buildLogoutRequest(String larkOid) {
        Request.Builder builder = new Request.Builder();
        return builder.url(UrlUtils.logoutUrlByMToken()).headers(structHeaderForLogout(larkOid))
                .body(structBodyForLogout()).build();
    }

    /**
     * logout
     *
     * @param className className
     * @param methodName methodName
     * @param startTime startTime
     * @param larkOid larkOid
     * @return boolean
     */
    public boolean logout(final String className, final String methodName, final long startTime, String larkOid) {
        // Returns true once the request has been handed to Network; the server's answer only
        // reaches the logs and, on failure, LoginHelper.
        requestForLogout(buildLogoutRequest(larkOid), className, methodName, startTime);
        return true;
    }

    /**
     * request
     *
     * @param request request
     * @param loginCallback loginCallback
     * @param className className
     * @param methodName methodName
     * @param startTime startTime
     */
    public void request(Request request, final LoginCallback loginCallback, final String className,
                        final String methodName, final long startTime) {
        Network.post(request.url(), request.headers(), request.bodies(), new BeanCallback<User>(User.class) {
            @Override
            public void onSuccess(Map<String, String> map, User user) {
                // Server headers are stored before the body is checked, so they are kept even when
                // the parsed User is null.
                processHeader(map);
                if (user == null) {
                    // A missing body is routed into this callback's own onFailure with code -1, so
                    // the failure path below runs once and the return keeps success handling from
                    // running.
                    onFailure(-1, "response is empty");
                    return;
                }
                // The user's error code is saved before processResponse decides the outcome, so it
                // is recorded for successful replies too.
                LoginHelper.saveLoginCode(user.getErrorCode());
                processResponse(user, loginCallback, className, methodName, startTime);
            }

            @Override
            public void onFailure(int code, String message) {
                // Transport failures and the empty-body case both end here: the code is stored,
                // the caller's LoginCallback is failed through LoginHelper, and then the trace and
                // log section are closed.
                LoginHelper.saveLoginCode(code);
                MLog.w("Login",
                        StringUtils.formatWithDefault("LoginByToken.onResponse:code = %d,message = %s", code,
                                message));
                LoginHelper.failureCallback(loginCallback, code, message, className, methodName, startTime);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
                AppUtils.endLog("Login", "Lark.BaseToken");
            }
        });
    }

    /**
     * structHeaderForLogin
     *
     * @param larkOid larkOid
     * @return Map
     */
    public Map<String, String> structHeaderForLogin(String larkOid) {
        MLog.p("Login", "BaseToken.structHeaderForLogin");
        Map<String, String> headers = LoginHelper.getDefaultHeaders();
        headers.put("needCookie", "false");
        headers.put("larkOid", larkOid);
        try {
            // The ISP name is URL-encoded as UTF-8 so it can serve as a header value; because the
            // catch takes any Exception, a failure here, including a null ISP name that makes
            // URLEncoder throw, just leaves the isp header out.
            headers.put("isp", URLEncoder.encode(NetUtils.getISP(), "UTF-8"));
        } catch (Exception e) {
            MLog.w("Login", "LoginByToken.structHeaderForLogin", e);
        }
        return headers;
    }

    /**
     * processResponse
     *
     * @param user user
     * @param loginCallback loginCallback
     * @param className className
     * @param methodName methodName
     * @param startTime startTime
     */
    public void processResponse(User user, LoginCallback loginCallback, String className, String methodName,
                                long startTime) {

    }
}
