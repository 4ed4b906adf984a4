/*
 * Caches one RetrofitHelper per client type, each holding a Retrofit built on the matching OkHttp
 * client with the project converter and the RxJava 3 call adapter. createService rebuilds the
 * Retrofit when the configured server URL no longer matches its base URL and applies the per-host
 * request limit to the client's dispatcher before creating the service.
 */
package com.huawei.android.klt.core.http;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.converter.RetrofitConverterFactory;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * RetrofitHelper
 */
public class RetrofitHelper {
    /**
     * Replaced in place by createService when the server URL changes, so all later services use
     * the new base URL.
     */
    public Retrofit retrofit;
    /**
     * 按客户端类型缓存的实例
     */
    public static final ConcurrentMap helperCache = new ConcurrentHashMap();

    /**
     * @param clientType 客户端类型
     */
    public RetrofitHelper(OKHTTP_CLIENT_TYPE clientType) {
        retrofit = buildRetrofit(clientType);
    }

    /**
     * Default instance
     */
    public static RetrofitHelper getDefault() {
        return getInstance(OKHTTP_CLIENT_TYPE.TYPE_RETROFIT);
    }

    /**
     * 按客户端类型获取实例
     */
    public static RetrofitHelper getInstance(OKHTTP_CLIENT_TYPE clientType) {
        RetrofitHelper helper = (RetrofitHelper) helperCache.get(clientType);
        if (helper == null) {
            // putIfAbsent under the lock keeps one instance per type even when threads race past
            // the first check; an extra helper built here is discarded.
            synchronized (helperCache) {
                helperCache.putIfAbsent(clientType, new RetrofitHelper(clientType));
                helper = (RetrofitHelper) helperCache.get(clientType);
            }
        }
        return helper;
    }

    /**
     * 创建服务
     *
     * @param service 服务接口
     * @return 服务实现
     */
    public <T> T createService(Class<T> service) {
        // Debug mode keeps the base URL and the dispatcher limit as they are.
        if (Environment.isDebugMode()) {
            return retrofit.create(service);
        }
        // 服务器地址变化后重建Retrofit
        HttpUrl httpUrl = retrofit.baseUrl();
        String requestHost = httpUrl.scheme() + "://" + httpUrl.host();
        if (!TextUtils.equals(Environment.getServerUrl(), requestHost)) {
            retrofit = retrofit.newBuilder().baseUrl(Environment.getServerUrl()).build();
        }

        // 设置单个host的最大并发请求数
        int maxRequestsPerHost = SchoolManager.getInstance().getMaxRequestsPerHost();
        // Zero or negative limits are ignored; a positive one changes the dispatcher of the client
        // itself, so it affects every call made through that client.
        if (maxRequestsPerHost > 0 && retrofit.callFactory() instanceof OkHttpClient) {
            ((OkHttpClient) retrofit.callFactory()).dispatcher().setMaxRequestsPerHost(maxRequestsPerHost);
        }

        return retrofit.create(service);

    }

    public final Retrofit buildRetrofit(OKHTTP_CLIENT_TYPE clientType) {
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(Environment.getServerUrl());
        //构建客户端
        OkHttpClient client = null;
        // Only the upload type uses the upload client; any other type, or a null upload client,
        // falls back to the Retrofit client.
        if (clientType == OKHTTP_CLIENT_TYPE.TYPE_UPLOAD) {
            client = OkHttpClientFactory.getUploadClient();
        }
        if (client == null) {
            client = OkHttpClientFactory.getRetrofitClient();
        }
        builder.client(client);
        builder.addConverterFactory(RetrofitConverterFactory.create());
        //通过RxJava转换
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
        return builder.build();
    }
}
