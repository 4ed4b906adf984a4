/*
 * Builds OkHttp interceptors that rewrite outgoing requests and act on auth failures found in
 * responses. networkInterceptor runs doIntercept, which builds a new request through
 * buildRequestBuilder (host swap, common, school and device headers, plus cookie and bearer token
 * for hosts Environment.isKltHost accepts), sends it, checks and rewrites 200/400 bodies, and then
 * branches on the HTTP status and the error code HttpUtil extracts: bus events, login handling
 * through tokenCallback, or a token refresh. refreshAccessToken and handleCookieExpired retry
 * through resetRequest, which rebuilds from the chain's request so fresh credentials are used. The
 * static fields refreshing, lastRefreshTime and forceRefresh are shared by all threads and
 * throttle forced logouts within a 1000 ms window.
 */
package com.huawei.android.klt.core.http;

import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.bean.LogoutConfig;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.data.HttpLoginLimitBean;
import com.huawei.android.klt.core.http.eventbus.LoginLimitEvent;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.IRequestToken;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.activity.ActivityLifeUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.CacheControl;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * okhttp拦截器：添加公共header，处理cookie过期（1000）和accessToken过期后的刷新与重试
 */
public class OkHttpInterceptorFactory {
    /**
     * Set through setTokenCallback; handleLoginExpired uses it without a null check, so it must be
     * set before a login-expired response arrives, while handleCookieExpired skips the callback
     * when it is null.
     */
    public static IRequestToken tokenCallback;
    /**
     * Application-level interceptor that serves cached responses while the device is offline.
     */
    public static final Interceptor cacheInterceptor = OkHttpInterceptorFactory::applyCacheControl;
    /**
     * Network interceptor carrying all header, credential and auth-failure handling in
     * doIntercept.
     */
    public static final Interceptor networkInterceptor = OkHttpInterceptorFactory::interceptNetwork;
    /**
     * Sends a request for any host to the local server that Environment names (klt.server), the
     * fixed hosts included. Added last, so the other interceptors see the request as written.
     */
    public static final Interceptor serverOverrideInterceptor = chain -> {
        Request request = chain.request();
        HttpUrl url = request.url();
        String host = Environment.getServerOverrideHost();
        int port = Environment.getServerOverridePort();
        // Rewrites only when host or port differ, so a request already aimed at the override is
        // passed on as it is; the scheme comes from the override URL itself.
        if (Environment.hasServerOverride() && (!host.equals(url.host()) || port != url.port())) {
            url = url.newBuilder().scheme(Uri.parse(Environment.serverOverride).getScheme()).host(host).port(port).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    };
    /**
     * 是否在刷新
     */
    public static boolean refreshing = false;

    /**
     * 刷新标记上一次刷新时间，用来做刷新的节流
     */
    public static long lastRefreshTime;

    /**
     * True after a forced refresh state was recorded; reset to false by the next non-forced
     * setRefreshed(true).
     */
    public static boolean forceRefresh = false;

    /**
     * Non-forced check: true only when more than 1000 ms have passed since lastRefreshTime.
     */
    public static boolean shouldRefresh() {
        return canRefresh(false);
    }

    /**
     * 判断是否能刷新
     *
     * @param isForce 是否强制刷新
     * @return 是否能刷新
     */
    public static boolean canRefresh(boolean isForce) {
        // A forced check passes at once when no forced refresh is recorded; otherwise it falls
        // through to the time window.
        if (isForce && !forceRefresh) {
            return true;
        }
        // Example: lastRefreshTime 5000 and now 5800 gives 800, so false; at now 6100 it is 1100,
        // so true.
        long refreshInterval = System.currentTimeMillis() - lastRefreshTime;
        return refreshInterval > 1000;
    }

    /**
     * Records a non-forced refresh, which also clears forceRefresh.
     */
    public static void setRefreshed(boolean isRefresh) {
        setRefreshState(isRefresh, false);
    }

    public static void setRefreshState(boolean isRefresh, boolean isForce) {
        // When both flags are false nothing changes, so a failed non-forced refresh leaves the
        // throttle window where it was.
        if (!isRefresh && !isForce) {
            return;
        }
        // Any forced call stamps the time even when the refresh itself was refused, which extends
        // the window while failures keep coming.
        lastRefreshTime = System.currentTimeMillis();
        forceRefresh = isForce;
    }

    /**
     * 拦截缓存请求
     *
     * @param chain 拦截器链条
     * @return response
     * @throws IOException ex
     */
    public static Response applyCacheControl(Interceptor.Chain chain) throws IOException {
        final Request request = chain.request();
        // Requests that ask for no-cache always go to the network as they are.
        if (request.cacheControl().noCache()) {
            return chain.proceed(request);
        }

        if (!NetworkUtils.isNetworkConnected()) {
            final Request.Builder builder = request.newBuilder();
            // FORCE_CACHE makes OkHttp answer from its cache only; without a cached copy OkHttp
            // returns a 504 instead of trying the network.
            builder.cacheControl(CacheControl.FORCE_CACHE);
            return chain.proceed(builder.build());
        }

        return chain.proceed(request);
    }

    /**
     * 拦截网络请求
     *
     * @param chain 拦截器链条
     * @return response
     * @throws IOException ex
     */
    public static Response interceptNetwork(Interceptor.Chain chain) throws IOException {
        // Delegates so the interceptor field can be built from a method reference.
        return doIntercept(chain);
    }

    public static Response doIntercept(Interceptor.Chain chain) throws IOException {
        // The request is rebuilt from the chain on every pass, so retries made later through
        // resetRequest pick up the current token and cookie.
        final Request originRequest = buildRequestBuilder(chain).build();
        try {
            Response response = chain.proceed(originRequest);

            // Logs the first attempt; retries pass true.
            logResponse(response, false);
            final int statusCode = response.code();
            // 401 is left out of error reporting because it can be answered by a token refresh
            // below.
            if (!response.isSuccessful() && response.code() != HttpURLConnection.HTTP_UNAUTHORIZED) {
                HttpErrorReportUtil.uploadErrorReport(response.code(),
                    originRequest.url().toString(), HttpUtil.readBody(response), null);
                LogTool.error("OkHttpInterceptorFactory", "net error: " + originRequest.url() + ", errorCode = "
                    + response.code() + ", " + "response = " + HttpUtil.readBody(response));
            }
            // Only 200 and 400 bodies are checked and rewritten; other statuses keep their body as
            // received.
            if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                /** 对下载包内容做校验 */
                ResponseBody body = response.body();
                if (body != null) {
                    Charset charset = HttpUtil.getCharset(body);
                    // bytes() consumes the body stream, so the response has to be rebuilt with a
                    // new body before anything else reads it.
                    byte[] byteArrays = body.bytes();
                    HttpUtil.checkContentCheck(charset, byteArrays);

                    // The content check runs first and the rewrite works on the same raw bytes
                    // with the body's charset.
                    byte[] rewriteArray = HttpUtil.rewriteLimitVisitBody(charset, byteArrays);
                    ResponseBody rewriteBody = ResponseBody.create(body.contentType(), rewriteArray);
                    // The new body keeps the original content type.
                    response = response.newBuilder().body(rewriteBody).build();
                }
            } else if (statusCode != 202) {
                LogTool.error("OkHttpInterceptorFactory", "request fail: " + originRequest.url() + ", errorCode = "
                    + response.code() + ", " + "response = " + HttpUtil.readBody(response));
            }

            // The error code is the first member of the pair; it stays null when HttpUtil finds
            // nothing.
            Pair errorAndSource = HttpUtil.getErrorCodeAndSource(originRequest, statusCode, response);
            String errorCode = null;
            if (errorAndSource != null) {
                errorCode = (String) errorAndSource.first;
            }
            // The branches are exclusive and in priority order: a 503 never reaches the login or
            // token handling, whatever its error code.
            if (statusCode == 503) {
                if ("901100003".equals(errorCode)) {
                    EventBusHelper.post(new EventBusData("90110000"));
                }
            } else if ("901100004".equals(errorCode)) {
                // Posts the code together with the request URL so subscribers know which call
                // failed.
                EventBusHelper.post(new EventBusData(errorCode, originRequest.url().uri().toString()));
            } else if (HttpUtil.isLoginCheckRequired(response)) {
                // Passes both login-type response headers so subscribers can compare the current
                // login type with the tenant's.
                postLoginLimitEvent(originRequest, errorCode, response.header("current-login-type"),
                    response.header("tenant-login-type"));
            } else if ("901100005".equals(errorCode)) {
                //判断是否需要设置过Token
                if (!needToSetToken(originRequest) && LoginManager.getInstance().isLoggedIn()) {
                    // A logged-in user getting this code from a host that receives no credentials
                    // is not treated as a logout; the response is returned unchanged and the
                    // cookie check below is skipped.
                    LogTool.error("OkHttpInterceptorFactory", "login but not my domain: " + originRequest.url());
                    return response;
                }
                //手机klt的其它情况处理
                if (Environment.isMobileEnabled()) {
                    // With mobile enabled the token callback decides between asking for login and
                    // logging out.
                    handleLoginExpired();
                } else {
                    //处理直接退出登录情况
                    EventBusHelper.post(new EventBusData(errorCode));
                    LogTool.error("OkHttpInterceptorFactory", "login url: " + originRequest.url());
                }
            } else if (HttpUtil.isTokenExpired(statusCode, response) &&
                !TextUtils.isEmpty(LoginManager.getInstance().getUserId())) {
                // Only attempted when a user id is stored; the refreshed or failed outcome is
                // returned directly without the cookie check.
                return refreshAccessToken(chain, originRequest, response);
            }

            if (Environment.isSchoolOnly()) {
                // In school-only mode a business code of 1000 in the body can still trigger a
                // cookie refresh and retry.
                response = handleCookieExpired(chain, response);
            }

            return response;
        } catch (Exception e) {
            // Every failure, including runtime exceptions and IOExceptions from a retry, is logged
            // and reported with code -1.
            LogTool.error("OkHttpInterceptorFactory",
                "doIntercept Exception: " + originRequest.url() + " " + e.getMessage());
            HttpErrorReportUtil.uploadErrorReport(-1, originRequest.url().toString(), e.toString(), null);
            // Rethrown as IOException, the only checked exception the Interceptor contract
            // declares, keeping the cause.
            throw new IOException("this request has Error :" + e.getMessage(), e);
        }
    }

    public static void handleLoginExpired() {
        // Expects tokenCallback to be set; its isRefreshEnabled flag chooses between a login
        // request and a logout.
        if (tokenCallback.isRefreshEnabled()) {
            tokenCallback.requestLogin();
        } else {
            tokenCallback.logout();
        }
    }

    public static String parseResultCode(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString yields an empty string when the JSON has no code field.
            return jsonObject.optString("code");
        } catch (JSONException e) {
            LogTool.error(e.getMessage());
            // Invalid JSON also yields an empty string, so callers never get null.
            return "";
        }
    }

    public static String requestBodyToString(Request request) {
        // The rebuilt request holds the same body object, so writing it into the buffer does not
        // change the original request.
        final Request copy = request.newBuilder().build();
        Buffer buffer = new Buffer();
        RequestBody requestBody = copy.body();
        try {
            if (requestBody != null) {
                // contentLength is -1 when the length is unknown, so such bodies are also written
                // out.
                if (requestBody.contentLength() < 1024L) {
                    requestBody.writeTo(buffer);
                    // peek reads the buffer without consuming it.
                    return buffer.peek().readByteString().utf8();
                } else {
                    return "request.body: no print for too large";
                }
            }
        } catch (Exception e) {
            LogTool.error("OkHttpInterceptorFactory", "request body output error:" + request);
        }
        // A null body or a write failure yields an empty string.
        return "";
    }

    /**
     * 拼装请求
     *
     * @param chain 拦截器链条
     * @return request
     */
    public static Request.Builder buildRequestBuilder(Interceptor.Chain chain) {
        final Request originRequest = chain.request();
        Request.Builder builder = originRequest.newBuilder();
        // Host of the caller's request, before any rewrite.
        String originHost = originRequest.url().host();

        //当是默认域名的话 需要替换域名;
        if (HttpUtil.isDefaultHost(originHost)) {
            final String currentHost = HttpUtil.getHost();
            // Only the host changes; scheme, port, path and query stay as requested.
            if (!currentHost.equals(originHost)) {
                builder.url(originRequest.url().newBuilder().host(currentHost).build());
            }
        }

        boolean hasMag = false;
        //是否设置magToken
        if (Environment.isSchoolOnly()) {
            // proxyType is an internal marker header read before the URL is resolved.
            String proxyType = originRequest.header("proxyType");
            //处理返回原来的远程格式
            String magUrl = StringUtils.resolveMagUrl(builder.build().url().toString(), proxyType);
            if (!TextUtils.isEmpty(proxyType)) {
                // Removed so the marker header is not sent to the server.
                builder.removeHeader("proxyType");
            }
            if (StringUtils.isMagUrl(magUrl)) {
                // A resolved mag URL gets credentials even when its host would not pass
                // needToSetToken.
                hasMag = true;
            }
            // The URL is replaced in every school-only case, also when resolving returned it
            // unchanged.
            builder.url(magUrl);
        }
        //添加公共的header
        addCommonHeaders(originRequest, builder);
        //环境判断
        if (needToSetToken(originRequest) || hasMag) {
            //添加登录态
            final String cookies = HttpUtil.getCookie2();
            if (!TextUtils.isEmpty(cookies)) {
                // Cookie and Authorization are appended rather than checked against the caller's
                // headers.
                builder.addHeader("Cookie", cookies);
            }

            String accessToken = LoginManager.getInstance().getAccessToken();
            if (!TextUtils.isEmpty(accessToken)) {
                builder.addHeader("Authorization", "Bearer " + accessToken);
            }
        }
        // School headers are added for every host, not only for hosts that receive credentials.
        addSchoolHeaders(originRequest, builder);

        if (TextUtils.isEmpty(originRequest.header("channel"))) {
            builder.addHeader("channel", LoginManager.getInstance().getUserChannel());
        }
        //公共设备相关headers
        addDeviceHeaders(originRequest, builder);
        //refresh token的不需要添加Authorization
        if (isTokenRequest(originRequest)) {
            // Runs last so the Authorization header added above is stripped from token endpoint
            // calls.
            builder.removeHeader("Authorization");
        }
        return builder;
    }

    public static boolean isTokenRequest(Request request) {
        if (request != null && request.url() != null) {
            // A plain substring test on the full URL, so query text containing the path also
            // matches.
            return request.url().toString().contains("api/auth/oauth/token");
        }
        return false;
    }

    public static void addDeviceHeaders(Request originRequest, Request.Builder builder) {
        if (TextUtils.isEmpty(originRequest.header("operatorName"))) {
            builder.addHeader("operatorName", DeviceUtils.getUnknownInfo());
        }
        if (TextUtils.isEmpty(originRequest.header("isRoot"))) {
            builder.addHeader("isRoot", DeviceUtils.isDeviceRooted());
        }
        if (TextUtils.isEmpty(originRequest.header("displaySize"))) {
            builder.addHeader("displaySize", DeviceUtils.getScreenWidth() + ":" + DeviceUtils.getScreenHeight());
        }
        // terminal and sdkVersion are added unconditionally, unlike the device headers above.
        if (Environment.isMobileEnabled()) {
            builder.addHeader("terminal", "android-sdk");
            builder.addHeader("sdkVersion", Environment.getVersionName());
        } else {
            builder.addHeader("terminal", "android");
        }
    }

    /**
     * 添加公共header
     */
    public static void addCommonHeaders(Request originRequest, Request.Builder builder) {
        // lang comes from the system language when mobile is enabled, otherwise from the saved app
        // language.
        if (TextUtils.isEmpty(originRequest.header("lang"))) {
            if (Environment.isMobileEnabled()) {
                builder.addHeader("lang", LanguageUtils.getSystemLanguage());
            } else {
                builder.addHeader("lang", LanguageUtils.getSavedLanguage());
            }
        }
        if (TextUtils.isEmpty(originRequest.header("sxz-lang"))) {
            builder.addHeader("sxz-lang", LanguageUtils.getSavedLocaleCode());
        }
        if (TextUtils.isEmpty(originRequest.header("uuid"))) {
            builder.addHeader("uuid", DeviceUtils.getAndroidId());
        }
        if (TextUtils.isEmpty(originRequest.header("deviceName"))) {
            builder.addHeader("deviceName", "android_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
        }
        if (TextUtils.isEmpty(originRequest.header("appId"))) {
            builder.addHeader("appId", SystemUtil.getAppPackageName());
        }
        if (TextUtils.isEmpty(originRequest.header("appName"))) {
            builder.addHeader("appName", Environment.getAppName());
        }
        if (TextUtils.isEmpty(originRequest.header("appVersion"))) {
            builder.addHeader("appVersion", PackageUtils.getVersionName());
        }
        if (TextUtils.isEmpty(originRequest.header("iterationVersion"))) {
            builder.addHeader("iterationVersion", Environment.getBuildDate());
        }
        if (TextUtils.isEmpty(originRequest.header("networkType"))) {
            builder.addHeader("networkType", NetworkUtils.getNetworkTypeName());
        }
        if (TextUtils.isEmpty(originRequest.header("User-Agent"))) {
            builder.addHeader("User-Agent", userAgent());
        }
    }

    public static void addSchoolHeaders(Request originRequest, Request.Builder builder) {
        // A missing user id is sent as an empty string.
        String userId = LoginManager.getInstance().getUserId();
        userId = (userId == null ? "" : userId);
        String schoolId = SchoolManager.getInstance().getSchoolId();
        // The same school id goes under four header names, each only when absent from the original
        // request.
        if (TextUtils.isEmpty(originRequest.header("School-Id"))) {
            builder.addHeader("School-Id", schoolId);
        }
        if (TextUtils.isEmpty(originRequest.header("tenant_id"))) {
            builder.addHeader("tenant_id", schoolId);
        }
        if (TextUtils.isEmpty(originRequest.header("school_id"))) {
            builder.addHeader("school_id", schoolId);
        }
        if (TextUtils.isEmpty(originRequest.header("tenantId"))) {
            builder.addHeader("tenantId", schoolId);
        }
        // User id headers are sent only outside school-only mode.
        if (!Environment.isSchoolOnly()) {
            if (TextUtils.isEmpty(originRequest.header("user_id"))) {
                builder.addHeader("user_id", userId);
            }
            if (TextUtils.isEmpty(originRequest.header("userId"))) {
                builder.addHeader("userId", userId);
            }
        }
    }

    public static Response resetRequest(Interceptor.Chain chain, Response originResponse) throws IOException {
        // 释放原始请求
        originResponse.close();

        // Rebuilt from the chain's request rather than a copy of the first attempt, so the latest
        // token and cookie are attached.
        Request newRequest = buildRequestBuilder(chain).build();
        try {
            final Response response = chain.proceed(newRequest);
            LogTool.info("OkHttpInterceptorFactory", "[method: resetRequest] response: " + response);
            // Logged as a retry.
            logResponse(response, true);
            return response;
        } catch (Exception e) {
            LogTool.error("OkHttpInterceptorFactory",
                "resetRequest Exception: " + newRequest.url() + " " + e.getMessage());
            // The cause is not attached here, only its message.
            throw new IOException("this request has Error :" + e.getMessage());
        }
    }

    /**
     * synchronized serializes refreshes across threads; a thread that waited finds the token
     * already changed and retries without refreshing again.
     */
    public static synchronized Response refreshAccessToken(Interceptor.Chain chain, Request originRequest,
        Response originResponse) throws IOException {
        String token = LoginManager.getInstance().getAccessToken();
        if (TextUtils.isEmpty(token)) {
            // With no stored token nothing can be refreshed; the failure handling runs and the
            // original response is returned.
            onRefreshFail("the accessToken is null", "");
            return originResponse;
        }
        // Compares the stored token with the one the failed request carried; a difference means
        // another call already refreshed.
        if (!TextUtils.equals(token, extractBearerToken(originRequest))) {
            //最新的Token和原始Token不一样，直接重试
            return resetRequest(chain, originResponse);
        }

        // Start time for the duration reported by reportRefreshEvent.
        long start = System.currentTimeMillis();
        String response = "";
        final FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("grant_type", "refresh_token");
        String refreshToken = LoginManager.getInstance().getRefreshToken();
        formBody.add("refresh_token", refreshToken);
        formBody.add("deviceId", DeviceUtils.getAndroidId());

        // A separate request on the default client, so it does not pass through this request's
        // chain; FORCE_NETWORK keeps the cache out of it.
        final Request newRequest = new Request.Builder().url(Environment.getServerUrl() + "/api/auth/oauth/token")
            .header("terminal", "android").header("User-Agent", userAgent()).cacheControl(CacheControl.FORCE_NETWORK)
            .post(formBody.build()).build();

        final OkHttpClient client = OkHttpClientFactory.getDefaultClient();

        try {
            final Call call = client.newCall(newRequest);
            Response refreshResponse = call.execute();
            logResponse(refreshResponse, false);
            if (refreshResponse.isSuccessful() && refreshResponse.body() != null) {
                final ResponseBody body = refreshResponse.body();
                response = body.string();
                final LoginBean loginBean = new Gson().fromJson(response, LoginBean.class);
                // A body without a user id counts as a failed refresh even when the HTTP status
                // was successful.
                if (!TextUtils.isEmpty(loginBean.userId)) {
                    LoginManager.getInstance().saveLoginInfo(loginBean.accessToken, loginBean.refreshToken,
                        loginBean.userId, loginBean.userName);
                    // Saved credentials are attached by buildRequestBuilder during the retry;
                    // success returns here without reporting an event.
                    return resetRequest(chain, originResponse);
                } else {
                    onRefreshFail("refreshToken fail without userId " + response, "");
                }
            } else {
                HttpErrorReportUtil.uploadErrorReport(refreshResponse.code(),
                    newRequest.url().toString(), HttpUtil.readBody(refreshResponse), null);
                String resultCode = "";
                if (refreshResponse.body() != null) {
                    response = refreshResponse.body().string();
                    if (!TextUtils.isEmpty(response)) {
                        // The body's JSON code field is passed on so the logout can carry it.
                        resultCode = parseResultCode(response);
                    }
                }
                onRefreshFail("refreshToken fail " + refreshResponse.code(), resultCode);
            }
            // Reached only on failure, so the event is always reported as unsuccessful.
            reportRefreshEvent(false, refreshResponse.code(), start, refreshToken, response);
        } catch (Exception e) {
            HttpErrorReportUtil.uploadErrorReport(-1, newRequest.url().toString(), e.toString(), null);
            onRefreshFail(e.getMessage(), "");
            reportRefreshEvent(false, -1, start, refreshToken, response);
        }
        // With mobile enabled outside school-only mode the original request is retried once even
        // after a failed refresh.
        if (Environment.isMobileEnabled() && !Environment.isSchoolOnly()) {
            return resetRequest(chain, originResponse);
        }
        return originResponse;
    }

    public static void reportRefreshEvent(boolean succeed, int code, long startTime, String refreshToken,
                                          String response) {
        long time = System.currentTimeMillis();
        Map dimentions = StringUtils.buildResultMap(succeed, code, startTime, time);
        Map values = new HashMap<>();
        // A non-empty refresh token is reported only as a fixed mask, never its value.
        values.put("refreshToken", TextUtils.isEmpty(refreshToken) ? "" : "******");
        // Only the code field of the response body is reported.
        values.put("response", TextUtils.isEmpty(response) ? "" : parseResultCode(response));
        App.getApi().trackEvent("refreshToken", dimentions, values);
    }

    public static void setRefreshing(boolean flag) {
        refreshing = flag;
    }

    public static String extractBearerToken(Request originRequest) {
        String token = originRequest.header("Authorization");
        if (!TextUtils.isEmpty(token)) {
            // Strips the scheme word and surrounding spaces so the result compares with the stored
            // token; a missing header yields an empty string.
            return token.replace("Bearer", "").trim();
        }
        return "";
    }

    public static String userAgent() {
        String version = Build.VERSION.SDK_INT + "";
        // Example: version name V, SDK 33 and model M give "KLT/V (android; android33; M)".
        return String.format("%s/%s (android; android%s; %s)", "KLT",
            PackageUtils.getVersionName(), version, Build.MODEL);
    }

    public static void postLoginLimitEvent(Request originRequest, String errorCode, String currentLoginType,
                                           String tenantLoginType) {
        // Both header values are wrapped with the request URL in one event posted under the error
        // code.
        HttpLoginLimitBean loginLimitEntity = HttpLoginLimitBean.create(currentLoginType, tenantLoginType);
        LoginLimitEvent event = new LoginLimitEvent();
        event.httpLoginLimitBean = loginLimitEntity;
        event.currUrl = originRequest.url().uri().toString();
        EventBusHelper.post(new EventBusData(errorCode, event));
    }

    public static void setTokenCallback(IRequestToken tokenCallback) {
        OkHttpInterceptorFactory.tokenCallback = tokenCallback;
    }

    public static boolean isRefreshing() {
        return refreshing;
    }

    /**
     * 业务返回1000（cookie过期）时尝试刷新cookie并重试，失败则退出
     */
    public static Response handleCookieExpired(Interceptor.Chain chain, Response originalRsp) throws IOException {
        // Any other business error code leaves the response untouched.
        if (!"1000".equals(HttpUtil.getDataErrorCode(originalRsp))) {
            return originalRsp;
        }
        // Without a callback nothing is refreshed or logged out and the original response is
        // returned.
        if (tokenCallback != null) {
            if (tokenCallback.isRefreshEnabled()) {
                boolean refreshCookie = tokenCallback.refreshCookie();
                LogTool.info("OkHttpInterceptorFactory", "[method: doIntercept] refreshCookie: " + refreshCookie);
                if (refreshCookie) {
                    // A refreshed cookie leads to one retry of the rebuilt request; the original
                    // response is closed there.
                    return resetRequest(chain, originalRsp);
                } else {
                    tokenCallback.logout();
                }
            } else {
                tokenCallback.logout();
            }
        }
        return originalRsp;
    }

    public static void logout(Activity activity, LogoutConfig logoutConfig) {
        LoginManager.getInstance().notifyLogout(activity, logoutConfig);
    }

    public static boolean needToSetToken(Request request) {
        // Decides by host only; path and scheme are ignored.
        String host = request.url().host();
        boolean isKltHost = Environment.isKltHost(host);
        LogTool.debug("OkHttpInterceptorFactory", "needToSetToken:" + isKltHost);
        return isKltHost;
    }

    public static void logResponse(Response response, boolean isRetry) {
        // The request body is read into a string for logging, bounded to small bodies by
        // requestBodyToString.
        HttpUtil.checkResponse(response, isRetry, requestBodyToString(response.request()));
    }

    public static void onRefreshFail(String reason, String resultCode) {
        LogTool.error("OkHttpInterceptorFactory", "refreshFail reason: " + reason + " resultCode: " + resultCode);
        // With mobile enabled the throttle is bypassed and every failure goes to the token
        // callback.
        if (Environment.isMobileEnabled()) {
            handleLoginExpired();
        } else {
            //token过期，退出
            boolean canRefresh = canRefresh(true);
            if (canRefresh) {
                //校验时间之后需使用Activity 退出操作
                Activity activity = ActivityLifeUtils.getInstance().getTopActivity();
                // Without a visible activity no logout is posted, but the throttle below is still
                // stamped.
                if (activity != null) {
                    LogoutConfig logoutConfig = new LogoutConfig();
                    logoutConfig.token = resultCode;
                    // The logout runs on the main thread with the server's result code stored in
                    // the config's token field.
                    ThreadExecutor.getInstance().postToMainThread(() -> logout(activity, logoutConfig));
                    setRefreshing(true);
                }
            }
            // Always stamps the window and sets forceRefresh, even when canRefresh was false, so
            // failures arriving within 1000 ms of each other stay suppressed.
            setRefreshState(canRefresh, true);
        }
    }
}
