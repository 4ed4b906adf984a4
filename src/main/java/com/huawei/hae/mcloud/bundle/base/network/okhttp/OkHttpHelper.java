/*
 * Runs HTTP requests through one shared OkHttpClient, either blocking and returning a
 * NetworkResponse, or asynchronously with results passed to a NetworkCallback through the
 * Dispatcher. Both paths sort the outcome the same way. A cancelled call gives code -2 and an I/O
 * or other failure gives -1. A non-2xx reply gives its HTTP status with the body text as the error
 * message, and a success gives the body converted by Converters plus single-valued headers. The
 * asynchronous path reads the log oid on the thread that reports the result, sets it again on the
 * delivery thread, and traces elapsed time from the caller's startTime.
 */
package com.huawei.hae.mcloud.bundle.base.network.okhttp;

import com.huawei.hae.mcloud.bundle.base.network.Dispatcher;
import com.huawei.hae.mcloud.bundle.base.network.NetworkProgress;
import com.huawei.hae.mcloud.bundle.base.network.NetworkResponse;
import com.huawei.hae.mcloud.bundle.base.network.callback.NetworkCallback;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.interceptor.CookieInterceptor;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.interceptor.OfflineInterceptor;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.interceptor.RetryInterceptor;
import com.huawei.hae.mcloud.bundle.base.network.okhttp.request.OkHttpRequest;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.hae.mcloud.bundle.log.OidManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class OkHttpHelper {
    /**
     * Single process-wide instance; its client, with cache and interceptors, is built once when
     * the class loads.
     */
    public static final OkHttpHelper sOkHttpHelper = new OkHttpHelper();
    public final Dispatcher mDispatcher = Dispatcher.get();
    /**
     * Every request goes through this client, so all callers share its connection pool, disk cache
     * and call dispatcher.
     */
    public final OkHttpClient mDefaultOkHttpClient = defaultClient();

    /**
     * Both the waiting and the running calls are scanned, so a tag is cancelled wherever its calls
     * currently are. Matching uses equals on the request tag, so requests whose tag is not an
     * equal String are left alone.
     */
    public void cancel(String tag) {
        if (tag == null) {
            return;
        }

        for (Call call : mDefaultOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }

        // Cancelling a running call makes execute throw or the callback see isCanceled, and both
        // execute methods turn that into code -2.
        for (Call call : mDefaultOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private OkHttpClient defaultClient() {
        // 配置okhttp的cache对象，缓存10M数据
        long cacheSize = 10 * 1024 * 1024;
        // 10 * 1024 * 1024 = 10,485,760 bytes of responses kept on disk under the path AppUtils
        // supplies.
        Cache cache = new Cache(AppUtils.getNetworkCachePath(), cacheSize);

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        // A connection attempt gives up after 10 seconds, while each read or write may stall for
        // up to 60 seconds.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(60L, TimeUnit.SECONDS);
        builder.writeTimeout(60L, TimeUnit.SECONDS);
        // Application interceptors run in the order added, each wrapping the next: offline
        // handling first, then cookies, then retry.
        builder.addInterceptor(new OfflineInterceptor(cache));
        builder.addInterceptor(new CookieInterceptor());
        builder.addInterceptor(new RetryInterceptor(2L));

        // Outside product builds the client gets the explicit TLS setup below; product builds keep
        // OkHttp's default SSL configuration.
        if (!AppUtils.isProduct()) {
            trustAllHttps(builder);
        }

        return builder.build();
    }

    /**
     * The request is ignored; every call gets the shared default client.
     */
    private OkHttpClient getClient(OkHttpRequest request) {
        return mDefaultOkHttpClient;
    }

    public static OkHttpHelper getInstance() {
        return sOkHttpHelper;
    }

    /**
     * Returns null rather than an empty map when there are no headers. A name that appears more
     * than once, such as two Set-Cookie lines, is skipped at each occurrence and never merged, and
     * every other name maps to its single value.
     */
    private Map<String, String> headers2Map(Headers headers) {
        if (headers == null || headers.size() <= 0) {
            return null;
        }

        Map<String, String> results = new HashMap<String, String>();
        for (int i = 0, len = headers.size(); i < len; i++) {
            String name = headers.name(i);
            List<String> values = headers.values(name);
            // headers with several values are left out
            if (values != null && values.size() > 1) {
                continue;
            }

            // A name taken from these same headers always has at least one value, so the
            // empty-string branch is only reached defensively.
            String value = (values == null || values.isEmpty()) ? "" : values.get(0);
            results.put(name, value);
        }

        return results;
    }

    /**
     * Builds a TLS SSLContext around the first X509TrustManager from the default
     * TrustManagerFactory. The factory is initialised with a null KeyStore, which selects the
     * platform's default trusted certificates, and the context is installed on the builder. If no
     * X509 manager is found or any step throws, the builder keeps its earlier SSL settings, and a
     * thrown exception is logged.
     */
    private void trustAllHttps(OkHttpClient.Builder builder) {
        try {
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
            if (trustManager == null) {
                return;
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so the client presents no certificate of its own.
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            MLog.w("Network", "", e);
        }
    }

    /**
     * Blocks the calling thread until the call completes. clazz selects the converter, so
     * String.class yields the body text and InputStream.class an open stream that the caller must
     * close.
     */
    public <T> NetworkResponse<T> execute(OkHttpRequest request, Class<T> clazz) {
        Request realRequest = request.getRequest();
        // The traceId and uuid headers are read only for the log line.
        String traceId = request.getRequest().header("traceId");
        MLog.p("Network", StringUtils.formatWithDefault("traceId = %s, uuid = %s", traceId,
                realRequest.header("uuid")));
        Call call = getClient(request).newCall(realRequest);

        Object responseObject;
        NetworkResponse networkResponse;

        try {
            Response response = call.execute();
            // A call cancelled after its response arrived is still reported as -2, and the unread
            // response is closed to free its connection.
            if (call.isCanceled()) {
                response.close();
                networkResponse = new NetworkResponse<T>(-2, new IOException("Canceled!"));
            } else if (!response.isSuccessful()) {
                String message = response.body().string();
                networkResponse = new NetworkResponse<T>(response.code(), new IOException(message),
                        headers2Map(response.headers()));
            } else {
                // Bad JSON ends as a null object with the success code, because the bean
                // converters swallow parse errors; body read failures go to the IOException
                // branch.
                responseObject = Converters.getConverter(clazz).convert(response);
                networkResponse = new NetworkResponse(response.code(), responseObject, headers2Map(response.headers()));
            }
            MLog.p("Network", StringUtils.formatWithDefault("traceId = %s, selected protocol:%s, url = %s", traceId, response.protocol().toString(), response.request().url().uri().toString()));
        } catch (IOException e) {
            // Cancellation during execute surfaces as an IOException, told apart from a network
            // error only by isCanceled.
            if (call.isCanceled()) {
                networkResponse = new NetworkResponse<T>(-2, e);
            } else {
                MLog.w("Network", "", e);
                // -1 marks a transport failure that has no HTTP status.
                networkResponse = new NetworkResponse<T>(-1, e);
            }
        }

        MLog.p("Network", AppUtils.buildEnd(OkHttpHelper.class, "execute", networkResponse.code));
        return networkResponse;
    }

    /**
     * Returns at once while OkHttp runs the call on its own threads, and the outcome is passed to
     * sendFailCallback or sendResponseCallback. startTime is the caller's System.currentTimeMillis
     * value, so the traced cost covers queueing, transfer and the callback itself.
     */
    public void execute(final OkHttpRequest request, final NetworkCallback networkCallback, final String className, final String methodName, final long startTime) {
        // Decided once on the calling thread and captured, so success and failure are delivered
        // the same way.
        final boolean isMainThread = AppUtils.callbackIsInMainThread(networkCallback);
        Request realRequest = request.getRequest();
        final String traceId = request.getRequest().header("traceId");
        MLog.p("Network", StringUtils.formatWithDefault("traceId = %s, uuid = %s", traceId,
                realRequest.header("uuid")));
        Call call = getClient(request).newCall(realRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancellation before a response arrives shows up here, and -2 keeps it apart from
                // ordinary network failures (-1).
                if (call.isCanceled()) {
                    sendFailCallback(isMainThread, -2, e, networkCallback, className, methodName, startTime);
                } else {
                    sendFailCallback(isMainThread, -1, e, networkCallback, className, methodName, startTime);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MLog.p("Network", StringUtils.formatWithDefault("traceId = %s, selected protocol:%s, url = %s", traceId, response.protocol().toString(), response.request().url().uri().toString()));
                Object result;

                try {
                    // Same outcome rules as the blocking execute: a cancelled call gives -2, and a
                    // non-2xx reply gives its status with the body text as the message.
                    if (call.isCanceled()) {
                        response.close();
                        IOException exception = new IOException("Canceled!");
                        sendFailCallback(isMainThread, -2, exception, networkCallback, className, methodName, startTime);
                    } else if (!response.isSuccessful()) {
                        String message = response.body().string();
                        IOException exception = new IOException(message);
                        sendFailCallback(isMainThread, response.code(), exception, networkCallback, className, methodName, startTime);
                    } else {
                        // Without a callback the body is closed so the connection can be reused,
                        // and sendResponseCallback then does nothing.
                        if (networkCallback != null) {
                            // The converter follows the callback type. An InputStreamCallback
                            // receives the open stream, which outlives this method and must be
                            // closed by the callback.
                            Converters.Converter converter = Converters.getConverter(networkCallback);
                            result = converter.convert(response);
                        } else {
                            response.close();
                            result = null;
                        }

                        sendResponseCallback(isMainThread, headers2Map(response.headers()), result, networkCallback, className, methodName, startTime);
                    }
                } catch (Exception e) {
                    if (call.isCanceled()) {
                        sendFailCallback(isMainThread, -2, e, networkCallback, className, methodName, startTime);
                    } else {
                        sendFailCallback(isMainThread, -1, e, networkCallback, className, methodName, startTime);
                    }
                }
            }
        });
    }

    /**
     * Logs the failure even when there is no callback. Otherwise onFailure runs through the
     * Dispatcher on the thread kind chosen by isMainThread, with the message "" + e, i.e. the
     * exception's toString, such as "java.io.IOException: Canceled!".
     */
    public void sendFailCallback(final boolean isMainThread, final int code, final Exception e, final NetworkCallback callback, final String className, final String methodName, final long startTime) {
        MLog.p("Network", AppUtils.buildEnd(OkHttpHelper.class, "sendFailCallback", code, e));
        if (callback != null) {
            // The oid is read on the reporting thread and put back inside the runnable, so log
            // lines from the delivery thread keep the same oid.
            final String oid = MLog.getOid();
            mDispatcher.execute(isMainThread, new Runnable() {
                @Override
                public void run() {
                    OidManager.getInstance().put(oid);
                    callback.onFailure(code, "" + e);
                    // Measured after onFailure returns, so it includes the callback's own run
                    // time; e.g. startTime 1000 and a finish at 1350 give 350 ms.
                    long costTime = System.currentTimeMillis() - startTime;
                    MLog.p("Network", "OkHttpHelper.sendFailCallback cost time: " + costTime);
                    TraceUtils.trace(className, methodName, costTime);
                    //callback后消除oid的log
                    MLog.removeOid();
                }
            });
        }
    }

    /**
     * Delivers progress as byteCount out of total on the chosen thread. Unlike the other senders
     * it sets no oid and records no trace, and a null callback is ignored.
     */
    public void sendProgressCallback(boolean isMainThread, final long byteCount, final long total, final NetworkProgress callback) {
        if (callback != null) {
            mDispatcher.execute(isMainThread, new Runnable() {
                @Override
                public void run() {
                    callback.onProgress(byteCount, total);
                }
            });
        }
    }

    /**
     * The success counterpart of sendFailCallback. headers may be null when the response had no
     * headers, and result may be null when Gson could not parse the body.
     */
    public void sendResponseCallback(boolean isMainThread, final Map<String, String> headers, final Object result, final NetworkCallback callback, final String className, final String methodName, final long startTime) {
        if (callback != null) {
            final String oid = MLog.getOid();
            mDispatcher.execute(isMainThread, new Runnable() {
                @Override
                public void run() {
                    OidManager.getInstance().put(oid);
                    callback.onSuccess(headers, result);
                    // As on the failure path, the traced cost includes the time onSuccess itself
                    // took.
                    long costTime = System.currentTimeMillis() - startTime;
                    MLog.p("Network", "OkHttpHelper.sendResponseCallback cost time: " + costTime);
                    TraceUtils.trace(className, methodName, costTime);
                    //callback后消除oid的log
                    MLog.removeOid();
                }
            });
        }
    }
}
