/*
 * Attaches stored cookies to outgoing requests, starts an automatic login when a request needs
 * cookies and the local ones have expired or the server sets magRequestStatus to 1000, and saves
 * Set-Cookie headers from successful responses. intercept hands every request to getResponse.
 * getResponse first makes sure local cookies are usable, then proceeds down the chain, logs in and
 * retries once when the response reports expired cookies, and finally stores the returned cookies.
 * Login runs asynchronously through Lark.autoLogin, and the calling network thread blocks on the
 * static LOCK until onSuccess or onFailure clears isAutoLogin and notifies. mNeedCookies carries
 * each URL's needCookie header value from before the call to the expiry check after it.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp.interceptor;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hae.mcloud.bundle.base.Lark;
import com.huawei.hae.mcloud.bundle.base.login.Login;
import com.huawei.hae.mcloud.bundle.base.login.LoginCallback;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.CookieUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.hae.mcloud.bundle.log.OidManager;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Protocol;

/**
 * Interceptor拦截器 用来处理Cookie的缓存读取
 */
public final class CookieInterceptor implements Interceptor, LoginCallback {

    /**
     * Passed to Login.login as the login type when the fallback login in the callback runs.
     */
    public static final String AUTO_LOGIN = "autoLogin";

    /**
     * A static monitor shared by every instance: autoLogin waits on it and both callbacks notify
     * on it, so the flag change and the wake-up happen under the same lock.
     */
    public static final Object LOCK = new Object();

    /**
     * Keyed by the full URL string and holding the raw needCookie header value. An entry is put
     * before chain.proceed and removed once the response is handled, so concurrent requests to the
     * same URL share one entry.
     */
    public final Map<String, String> mNeedCookies = Collections.synchronizedMap(new HashMap<String, String>());

    /**
     * True from the moment a login starts until a callback ends it. Other request threads read it
     * to decide whether to wait, hence volatile.
     */
    public volatile boolean isAutoLogin;

    /**
     * Start time of the last attempted login in milliseconds, used to skip new attempts within
     * 6000 ms of it.
     */
    public long mLastAutoLoginTime;

    /**
     * 给请求增加Cookie请求头
     *
     * @param requestBuilder
     * @param url
     * @param group
     */
    private void addCookie(String url, Request.Builder requestBuilder, String group) {
        // The value goes through StringUtils.null2String before addHeader, because OkHttp's
        // addHeader rejects a null value.
        String cookie = StringUtils.null2String(CookieUtils.getCookie(url, group));
        requestBuilder.addHeader("cookie", cookie);
    }

    /**
     * 触发自动登录，并等待登录完成
     */
    private synchronized void autoLogin(final String group) {
        // Throttle: with attempts at t=0 and t=5000 ms, the second returns at once without waiting
        // for anything, while one at t=7000 ms starts a new login.
        long timeMillis = System.currentTimeMillis();
        if (mLastAutoLoginTime != -1 && (timeMillis - mLastAutoLoginTime) <= 6000L) {
            MLog.p("Network", "skip autoLogin");
            return;
        }

        mLastAutoLoginTime = timeMillis;

        MLog.p("Network", "autoLogin");
        // The flag must be set before the asynchronous login starts. Otherwise a callback that
        // finished first would clear it, and the wait loop below would never end.
        isAutoLogin = true;
        // 请求登录信息
        autoLogin(group, this);

        // The loop survives spurious wake-ups and notifyAll calls meant for other instances. An
        // interrupt is logged and the wait resumes, so only a callback ends it. Because the method
        // is synchronized, other threads calling autoLogin or startLogin on this instance block
        // until the login completes.
        synchronized (LOCK) {
            while (isAutoLogin) {
                try {
                    LOCK.wait();
                } catch (InterruptedException e) {
                    MLog.w("Network", "", e);
                }
            }
        }
    }

    /**
     * Builds a response that never reaches the network, using the message as both status text and
     * plain-text body. The protocol falls back to HTTP/1.1 when the chain has no connection.
     */
    private Response buildResponse(Chain chain, int code, String message) {
        Response.Builder builder = new Response.Builder();
        builder.request(chain.request());
        builder.protocol(chain.connection() != null ? chain.connection().protocol() : Protocol.HTTP_1_1);
        builder.code(code);
        builder.message(message);
        builder.body(ResponseBody.create(MediaType.parse("application/text; charset=utf-8"), message));
        return builder.build();
    }

    /* CHECKSTYLE:OFF */
    private Response getResponse(Chain chain, Request request, String url, Headers headers, String group, boolean onlyIfCached,
                                 Request.Builder requestBuilder) throws IOException {
        Response response = null;

        // 需要cookie的请求（FreeProxyFor接口和只读缓存的请求除外），先确保本地cookie可用
        if (AppUtils.needCookie(headers)
            && !url.contains("/FreeProxyFor")
            && !onlyIfCached) {
            // 若密码被修改，则直接返回，否则等待登录
            if (isModifiedPasswordError()) {
                // A stored loginCode of 1103 short-circuits the request: no network call is made
                // and the caller gets code 1000.
                response = buildResponse(chain, 1000, "You may be modified password.");
                return response;
            }
            // 正在自动登录中，或本地Cookie过期，则等待登录完成
            response = getResponse(chain, group, null, CookieUtils.localCookieIsExpired(group));
            // The cookie is added after any wait, so a login completed during it contributes its
            // fresh cookie. The response is non-null only when startLogin refused to log in, and
            // that response is returned below.
            addCookie(url, requestBuilder, group);
        }

        if (response == null) {
            // 1. 记录该URL是否需要cookie
            mNeedCookies.put(url, headers.get("needCookie"));
            // needCookie is a local marker, stripped so it is not sent on. Its value is kept in
            // mNeedCookies for the expiry check.
            requestBuilder.removeHeader("needCookie");

            // 2. 处理请求
            response = chain.proceed(requestBuilder.build());

            // 3. 接口返回cookie过期
            if (isResponseCookieExpired(response.headers())) {
                // 需要cookie的URL重新登录后重试，否则返回错误
                if (!onlyIfCached) {
                    // The expired response is closed before the retry so its connection is
                    // released.
                    response.close();
                    // A URL whose needCookie was "true" logs in and repeats the request once; any
                    // other URL gets a synthetic 1000 response.
                    Response responseFromLogin = (needCookie(url)
                        ? getResponseFromLogin(chain, request, url, group)
                        : buildResponse(chain, 1000, "this url need cookies,please set 'needCookie' to true."));
                    response = !onlyIfCached ? responseFromLogin : response;
                }
            }

            // 4.保存cookie到本地
            if (!onlyIfCached) {
                // Cookies are taken from whichever response is final, including the retried one.
                saveCookie(url, response, group);
            }
            mNeedCookies.remove(url);
        }

        return response;
    }
    /* CHECKSTYLE:ON */

    @Nullable
    private Response getResponseFromLogin(Chain chain, Request request, String url, String group) throws IOException {
        // startLogin returns null once a login has been started and has ended. The loginCode check
        // is repeated afterwards, so a 1103 stored in the meantime stops the retry and null is
        // returned.
        Response response = startLogin(chain, group);
        if (response == null && !isModifiedPasswordError()) {
            // Built from the original request rather than the builder used for the first call.
            Request.Builder requestBuilder = request.newBuilder();
            // 登陆成功后，添加新的cookie
            addCookie(url, requestBuilder, group);
            requestBuilder.addHeader("needCookie", "true");
            // retry
            response = chain.proceed(requestBuilder.build());
        }
        return response;
    }

    /**
     * 判断密码是否已被修改
     *
     * @return
     */
    private boolean isModifiedPasswordError() {
        // Defaults to 0 when nothing is stored.
        Integer loginCode = (Integer) SPUtils.get("loginCode", Integer.valueOf(0));
        return loginCode != null && 1103 == loginCode;
    }

    /**
     * 判断接口返回是否cookie过期
     *
     * @param headers
     * @return
     */
    private boolean isResponseCookieExpired(Headers headers) {
        if (headers != null) {
            String status = headers.get("magRequestStatus");
            // Only the exact string "1000" in magRequestStatus counts; the HTTP status code is not
            // examined.
            if (String.valueOf(1000).equals(status)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否需要cookie
     *
     * @param url 请求的URL
     * @return true:需要
     */
    private boolean needCookie(String url) {
        // A missing entry, or any value other than "true" ignoring case, counts as not needing
        // cookies.
        String value = mNeedCookies.get(url);
        return "true".equalsIgnoreCase(value);
    }

    /**
     * 缓存请求返回的cookie
     *
     * @param url
     * @param response
     * @param group
     */
    private void saveCookie(String url, Response response, String group) {
        boolean logout = UrlUtils.isLogout(url);
        // Logout and unsuccessful responses never store cookies. Every Set-Cookie value is passed
        // on.
        if (null != response && response.isSuccessful() && !logout) {
            List<String> cookies = response.headers("Set-Cookie");
            // An empty Set-Cookie list is passed on as null.
            CookieUtils.saveCookie(url, cookies.isEmpty() ? null : cookies, group);
        }
    }

    /**
     * 启动登录
     */
    private synchronized Response startLogin(Chain chain, String group) {
        // Synchronized on this instance like autoLogin, so concurrent callers run one after
        // another. A caller arriving within 6000 ms of the previous start hits the throttle.
        Response response = null;
        if (!isModifiedPasswordError()) {
            autoLogin(group);
        } else {
            response = buildResponse(chain, 1000, "You may be modified password.");
        }

        return response;
    }

    private void waitAutoLogin() {
        // 等待自动登录完成
        long now = System.currentTimeMillis();
        MLog.p("Network", "waitAutoLogin");
        // Polls every 100 ms and gives up after 6000 ms even if login is still running. The
        // request then proceeds with whatever cookie is stored.
        while (System.currentTimeMillis() - now < 6000L && isAutoLogin) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                MLog.w("Network", "", e);
            }
        }
        MLog.p("Network", "waitAutoLogin, continue");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Headers headers = request.headers();

        // A non-empty larkOid header is registered with OidManager before any cookie handling.
        if (!TextUtils.isEmpty(request.header("larkOid"))) {
            OidManager.getInstance().put(request.header("larkOid"));
        }

        // 获取group信息
        String group = headers.get("group");

        // 请求是否只从缓存读取
        boolean onlyIfCached = AppUtils.onlyIfCached(request);

        Request.Builder requestBuilder = request.newBuilder();

        return getResponse(chain, request, url, headers, group, onlyIfCached, requestBuilder);
    }

    @Override
    public void onFailure(int code, String message) {
        MLog.p("Network", "autoLogin failure:" + message);
        synchronized (LOCK) {
            isAutoLogin = false;
            // Only autoLogin waits on LOCK; the lock is shared by all instances, so every waiter
            // is woken and rechecks its own flag.
            LOCK.notifyAll();
        }
    }

    @Override
    public void onSuccess(User login) {
        MLog.p("Network", "autoLogin success");
        synchronized (LOCK) {
            // Success and failure release waiters the same way. Whether a cookie was obtained
            // shows only in what addCookie later reads.
            isAutoLogin = false;
            LOCK.notifyAll();
        }
    }

    /**
     * Waits when another login is already running or the local cookie has expired, but starts a
     * login itself only when the cookie has expired and no login is running. It returns the
     * passed-in response, null from getResponse, unless startLogin produced an error response.
     */
    private Response getResponse(Chain chain, String group, Response response, boolean cookieExpired) {
        // 在自动登录中，或者本地cookie过期，则等待自动登录完成
        if (isAutoLogin || cookieExpired) {
            if (cookieExpired && !isAutoLogin) {
                MLog.p("Network", "local cookie expired.");
                // 本地cookie过期，重新登录
                response = startLogin(chain, group);
            }
            waitAutoLogin();
        }
        return response;
    }

    /**
     * Tries Lark.autoLogin first and, on its failure, falls back to the Login stored for the
     * group. With none stored, it reports failure code 11002 so that the waiting thread is
     * released.
     */
    private void autoLogin(final String group, final LoginCallback callback) {
        // Captured before the call and passed to the fallback login together with the log oid.
        final long startTime = System.currentTimeMillis();
        AppUtils.startLog("Login", "CookieInterceptor.autoLogin");
        Lark.autoLogin(group, new LoginCallback() {
            @Override
            public void onSuccess(User login) {
                callback.onSuccess(login);
            }

            @Override
            public void onFailure(int code, String message) {
                Login login = StorageManager.getInstance().getLogin(group);
                if (null == login) {
                    callback.onFailure(11002, "You have not login.Please login!");
                } else {
                    login.setGroup(group).login(callback, Lark.class.getName(), AUTO_LOGIN, startTime, MLog.getOid());
                }
            }
        });
    }
}
