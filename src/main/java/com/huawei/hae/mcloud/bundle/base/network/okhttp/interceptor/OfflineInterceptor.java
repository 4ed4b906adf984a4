/*
 * Serves GET requests from the OkHttp disk cache when no network is available. When a network is
 * available, it answers locally with code 1000 any GET that needs a cookie, is not cache-only, and
 * has no cookie stored. Every other request passes straight down the chain. The cache lookup calls
 * Cache's non-public get(Request) by reflection. A gzip-encoded cached body is wrapped in a
 * decompressing source, with Content-Encoding and Content-Length removed.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp.interceptor;

import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.CookieUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okhttp3.internal.http.HttpHeaders;

import okio.GzipSource;
import okio.Okio;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Protocol;

/**
 * Interceptor拦截器，离线缓存
 */
public final class OfflineInterceptor implements Interceptor {

    /**
     * May be null, in which case an offline GET gets the no-network response.
     */
    public final Cache mCache;

    public OfflineInterceptor(Cache cache) {
        this.mCache = cache;
    }

    /**
     * Tries a declared method of klass first, then the public methods of each superclass up to,
     * but not including, Object. A later superclass match replaces an earlier one, and null is
     * returned when nothing matches. Each failed lookup is logged.
     */
    private Method findMethod(Class<?> klass, String name, Class<?>... parameterTypes) {
        Method method = null;
        try {
            method = klass.getDeclaredMethod(name, parameterTypes);
        } catch (Exception e) {
            MLog.w("Network", "", e);
        }

        if (method == null) {
            Class<?> superClass = klass.getSuperclass();
            while (superClass != null && superClass != Object.class) {
                try {
                    method = superClass.getMethod(name, parameterTypes);
                } catch (Exception e) {
                    MLog.w("Network", "", e);
                }
                superClass = superClass.getSuperclass();
            }
        }

        if (method == null) {
            MLog.p("Network", "can not be found method: " + name);
        }

        return method;
    }

    /**
     * 从cache中获取数据
     *
     * @param request
     * @return
     */
    private Response getFromCache(Request request) {
        if (mCache != null) {
            try {
                // If findMethod returns null, setAccessible throws a NullPointerException, which
                // is caught below, so the method yields null.
                Method method = findMethod(Cache.class, "get", Request.class);
                method.setAccessible(true);
                Response response = (Response) method.invoke(mCache, request);
                if (response != null) {
                    return stripResponse(response);
                }
            } catch (Exception e) {
                MLog.w("Network", "", e);
            }
        }

        return null;
    }

    /**
     * 需要cookie，cookie没拿到
     *
     * @param chain
     * @return
     */
    private Response noCookiesResponse(Chain chain) {
        Response.Builder builder = new Response.Builder();
        builder.request(chain.request());
        builder.protocol(chain.connection() != null ? chain.connection().protocol() : Protocol.HTTP_1_1);
        // Uses the same code 1000 that CookieInterceptor uses for its cookie failures.
        builder.code(1000);
        builder.message("cookie expired.");
        builder.body(ResponseBody.create(MediaType.parse("application/text; charset=utf-8"), "cookie expired."));
        return builder.build();
    }

    /**
     * 返回无网络错误
     *
     * @param chain
     * @return
     */
    private Response noNetworkResponse(Chain chain) {
        // 10001 lies outside the 2xx range, so isSuccessful() is false for this response.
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
     * 有GZIP时，解压body并去掉相关header
     *
     * @param response
     * @return
     */
    private Response stripResponse(Response response) {
        Response.Builder responseBuilder = response.newBuilder();

        // The double negation reduces to: the response is gzip-encoded and has a body. Otherwise
        // the response is rebuilt unchanged.
        if (!(!"gzip".equalsIgnoreCase(response.header("Content-Encoding")) || !HttpHeaders.hasBody(response))) {
            GzipSource responseBody = new GzipSource(response.body().source());
            Headers.Builder strippedHeaders = response.headers().newBuilder();
            strippedHeaders.removeAll("Content-Encoding");
            // Content-Length gave the compressed size, so it is dropped. As a result the length
            // read below is always null, and the body is created with length -1, meaning unknown.
            strippedHeaders.removeAll("Content-Length");
            Headers headers = strippedHeaders.build();
            responseBuilder.headers(headers);
            final String contentType = headers.get("Content-Type");
            MediaType mediaType = StringUtils.isNotEmpty(contentType) ? MediaType.parse(contentType) : null;
            responseBuilder.body(ResponseBody.create(
                mediaType,
                headers.get("Content-Length") == null ? -1L : Long.parseLong(headers.get("Content-Length")),
                Okio.buffer(responseBody)));
        }

        return responseBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 1. 检查是否有网络，无网时，从cache取，返回cache数据
        // 2. 需要cookie，cookie没拿到，则返回错误

        Request request = chain.request();
        Response response = null;

        // get请求且无网络时，返回缓存内容
        if ("get".equalsIgnoreCase(request.method())) {
            // With network, a GET is stopped locally only if it is not cache-only, needs a cookie,
            // and CookieUtils has no cookie for its URL and group.
            if (NetUtils.isAvailableNetwork()) {
                // 只从本地读取
                boolean onlyIfCached = AppUtils.onlyIfCached(request);

                // cookie没拿到
                if (!onlyIfCached
                    && AppUtils.needCookie(request.headers())
                    && !CookieUtils.hasCookie(request.url().toString(), request.headers().get("group"))) {
                    response = noCookiesResponse(chain);
                } else {
                    response = chain.proceed(request);
                }
            } else {
                // 加载本地缓存
                Response cacheResponse = getFromCache(request);
                // A cached 504 counts as a miss and is closed before the no-network response
                // replaces it.
                if (cacheResponse != null && 504 != cacheResponse.code()) {
                    response = cacheResponse;
                } else {
                    if (cacheResponse != null) {
                        cacheResponse.close();
                    }
                    // 无网络处理
                    response = noNetworkResponse(chain);
                }
            }
        } else {
            // 非GET
            response = chain.proceed(request);
        }

        return response;
    }
}
