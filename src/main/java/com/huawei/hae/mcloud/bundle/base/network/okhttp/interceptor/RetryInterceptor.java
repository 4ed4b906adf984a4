/*
 * Retries requests that fail with a connect timeout, a socket timeout or a refused connection, and
 * moves requests on /mcloud/mag/ or /mcloud/umag/ paths to a backup host chosen by runtime
 * environment. intercept(chain, n) proceeds once. On a 404 or 5xx from such a path it repeats the
 * request once at the backup host. On one of the listed exceptions, retry sleeps 100 ms and
 * recurses with n+1 while a network is available. After maxRetry failed retries the backup host is
 * tried up to maxRetry times. After MAX_RETRY_HK successful backup responses in one instance,
 * force2HK sends every matching request straight to the backup host.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp.interceptor;

import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Protocol;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Interceptor拦截器，用来处理请求失败后，重试接口
 */
public class RetryInterceptor implements Interceptor {

    /**
     * 切到HK成功达到该次数后，强制使用HK域名
     */
    public static final int MAX_RETRY_HK = 5;

    /**
     * 一个进程内，成功切到HK的次数
     */
    public volatile int countForHK;

    /**
     * 一个进程内，所有请求都强制直接使用HK域名
     */
    public volatile boolean force2HK;
    /**
     * Number of retries before switching to the backup host; the long constructor argument is
     * narrowed by a plain cast.
     */
    public final int maxRetry;

    public RetryInterceptor(long maxRetry) {
        this.maxRetry = (int) maxRetry;
    }

    private Response buildNoNetResponse(Chain chain) {
        Response.Builder builder = new Response.Builder();
        builder.request(chain.request());
        builder.protocol(chain.connection() != null ? chain.connection().protocol() : Protocol.HTTP_1_1);
        // 错误码
        builder.code(10001);
        builder.message("no network.");
        builder.body(ResponseBody.create(MediaType.parse("application/text; charset=utf-8"), "no network."));
        return builder.build();
    }

    /**
     * Returns null once retryCount reaches maxRetry, a no-network response when offline, and
     * otherwise the backup host's response. Each timeout or refused connection recurses with the
     * count already raised. With maxRetry 3 and every attempt timing out, calls with counts 0, 1
     * and 2 each proceed, and the call with count 3 returns null.
     */
    private Response getResponseFromHK(Chain chain, int retryCount, Request request, String newUrl) throws IOException {
        // 重试次数到达上限，则返回null
        if (retryCount >= maxRetry) {
            return null;
        }

        Response response = null;
        // 网络判断，若有网则用新域名重试
        if (NetUtils.isAvailableNetwork()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                MLog.w("Network", "", e);
            }
            try {
                Request.Builder requestBuilder = request.newBuilder();
                requestBuilder.url(newUrl);

                Request newRequest = requestBuilder.build();

                // Raised before proceed so the recursive call in the catch sees the attempt just
                // made.
                retryCount++;
                response = chain.proceed(newRequest);
            } catch (ConnectTimeoutException | SocketTimeoutException | ConnectException e) {
                MLog.w("Network", "", e);
                response = getResponseFromHK(chain, retryCount, request, newUrl);
            }
        } else {
            response = buildNoNetResponse(chain);
        }
        return response;
    }

    private boolean isFromMag(String urlString) {
        return urlString.contains("/mcloud/mag/") || urlString.contains("/mcloud/umag/");
    }

    private boolean needSwitch2HK(int code, HttpUrl url) {
        // For example, a 503 from /mcloud/mag/x switches, while a 503 on another path or a 401
        // does not.
        return (code == 404 || code >= 500) && isFromMag(url.toString());
    }

    /**
     * Called with retryCount attempts already failed. With maxRetry 2: attempt 0 fails and
     * recurses with 1, which fails and recurses with 2. That attempt fails too, so 2 >= 2, and the
     * backup host is tried. The original exception is rethrown when the backup returns null.
     */
    private Response retry(Chain chain, IOException e, int retryCount) throws IOException {
        MLog.p("Network", "retryCount:" + retryCount);
        // 重试次数到达上限，则切到HK，仍失败则抛出异常
        if (retryCount >= maxRetry) {
            Response response = retry2hk(chain);
            if (response == null) {
                throw e;
            } else {
                return response;
            }
        }

        int nextTimes = retryCount + 1;
        // 网络判断，若有网则重试
        if (NetUtils.isAvailableNetwork()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException re) {
                MLog.w("Network", "", re);
            }
            // recursive proceed chain
            return intercept(chain, nextTimes);
        } else {
            // When offline, the retry ends with a synthetic 10001 response instead of the
            // exception.
            return buildNoNetResponse(chain);
        }
    }

    private Response retry2hk(Chain chain) throws IOException {
        Request request = chain.request();
        String urlString = request.url().toString();

        // A non-mag URL returns null, which lets retry rethrow.
        if (isFromMag(urlString)) {
            String newUrl = request.url().newBuilder().host(
                "pro".equals(AppUtils.getRuntimeEnvironment())
                    ? "backup-pro.example"
                    : "backup-test.example").build().toString();
            MLog.p("Network", StringUtils.formatWithDefault("Need switch url to : %s", newUrl));
            Response response = getResponseFromHK(chain, 0, request, newUrl);
            // Only 2xx backup responses count. The counter is never reset within an instance, so
            // five successes, not necessarily consecutive, set force2HK for the rest of its life.
            if (response != null && response.isSuccessful()) {
                synchronized (this) {
                    countForHK++;
                    if (countForHK >= MAX_RETRY_HK) {
                        force2HK = true;
                    }
                }
                MLog.w("Network", "countForHK: " + countForHK);
            }
            return response;
        } else {
            return null;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return intercept(chain, 0);
    }

    public Response intercept(Chain chain, int retryCount) throws IOException {
        // 1. 已强制使用HK域名时，直接请求HK
        // 2. 服务未响应时，切换到HK域名重试
        // 3. 连接失败时，重试

        Request request = chain.request();
        Response response = null;
        // Once force2HK is set, mag requests skip the primary host entirely. A null from retry2hk
        // becomes an IOException.
        if (force2HK && isFromMag(request.url().toString())) {
            response = retry2hk(chain);
            if (response == null) {
                throw new IOException("backup host request failed");
            }
        } else {
            try {
                response = chain.proceed(request);

                // 国内服务未响应，需要切换URL
                HttpUrl url = request.url();
                // The backup request is sent once, and its outcome is returned even with a failure
                // code, without counting toward force2HK. An exception from it is caught below
                // like one from the first call.
                if (needSwitch2HK(response.code(), url)) {
                    String urlString = url.toString();
                    String host = url.host();
                    String newUrl = url.newBuilder().host(
                        "pro".equals(AppUtils.getRuntimeEnvironment())
                            ? "backup-pro.example"
                            : "backup-test.example").build().toString();
                    MLog.p("Network", StringUtils.formatWithDefault("responseCode is %d, switch url to : %s", response.code(), newUrl));

                    Request.Builder requestBuilder = request.newBuilder();
                    request = requestBuilder.url(newUrl).build();
                    // The primary response is closed before the second proceed so its connection
                    // is freed.
                    response.close();
                    response = chain.proceed(request);
                }
            } catch (ConnectTimeoutException | SocketTimeoutException | ConnectException e) {
                MLog.w("Network", e.getMessage());
                // retry works from chain.request(), so it re-sends the original URL, not the
                // backup one.
                response = retry(chain, e, retryCount);
            }
        }

        return response;
    }
}
