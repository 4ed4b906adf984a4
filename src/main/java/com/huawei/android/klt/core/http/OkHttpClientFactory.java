/*
 * Builds and keeps one lazily created OkHttp client per OKHTTP_CLIENT_TYPE. Each client gets its
 * own disk cache folder under http_cache in the app cache directory, named by the type string,
 * plus timeouts and interceptors chosen by type and by environment flags read only when the client
 * is built. Each getter creates its client on the first call under the class lock and returns that
 * same instance afterwards, so environment changes made later don't reach an existing client.
 */
package com.huawei.android.klt.core.http;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PackageUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpClientFactory {
    public static volatile OkHttpClient defaultClient;
    public static volatile OkHttpClient glideClient;
    public static volatile OkHttpClient retrofitClient;
    public static volatile OkHttpClient uploadClient;

    public static OkHttpClient createClient(OKHTTP_CLIENT_TYPE clientType) {
        String type = clientType.getType();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The cache limit is 536870912 bytes, that is 512 MiB, for each client type.
        builder.cache(new Cache(createCacheDir(type), 536870912L));
        // Uploads get a longer read/write timeout
        long timeout = OKHTTP_CLIENT_TYPE.TYPE_UPLOAD.equals(clientType) ? 60 : 20;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Connect timeout is 20 seconds for every type; with the choice above, upload clients get
        // 60-second read and write timeouts and the others get 20.
        builder.connectTimeout(20L, timeUnit);
        builder.readTimeout(timeout, timeUnit);
        builder.writeTimeout(timeout, timeUnit);
        builder.addInterceptor(OkHttpInterceptorFactory.cacheInterceptor);
        // Only the retrofit and upload clients get networkInterceptor, and it is added as an
        // application interceptor like the others.
        if (!OKHTTP_CLIENT_TYPE.TYPE_DEFAULT.equals(clientType) && !OKHTTP_CLIENT_TYPE.TYPE_GLIDE.equals(clientType)) {
            builder.addInterceptor(OkHttpInterceptorFactory.networkInterceptor);
        }
        if (Environment.hasServerOverride()) {
            builder.addInterceptor(OkHttpInterceptorFactory.serverOverrideInterceptor);
        }
        // The custom SSL socket factory and hostname verifier apply only to non-production builds
        // that use the backup host.
        if (!PackageUtils.isProduction() && Environment.isUseBackupHost()) {
            builder.sslSocketFactory(SSLSocketFactoryUtil.createSocketFactory(), SSLSocketFactoryUtil.createTrustManager());
            builder.hostnameVerifier(new SSLSocketFactoryUtil.TrustAllHostnameVerifier());
        }
        return builder.build();
    }

    /**
     * Returns the folder name under http_cache in the app cache directory, creating it and any
     * missing parents first.
     */
    public static File createCacheDir(String name) {
        File file = new File(new File(SystemUtil.getAppContext().getCacheDir(), "http_cache"), name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * static synchronized already holds the class lock, so the inner block re-enters the same
     * monitor; because the null check runs under that lock, concurrent first calls build only one
     * client.
     */
    public static synchronized OkHttpClient getDefaultClient() {
        OkHttpClient okHttpClient;
        synchronized (OkHttpClientFactory.class) {
            if (defaultClient == null) {
                defaultClient = createClient(OKHTTP_CLIENT_TYPE.TYPE_DEFAULT);
            }
            okHttpClient = defaultClient;
        }
        return okHttpClient;
    }

    public static synchronized OkHttpClient getGlideClient() {
        OkHttpClient okHttpClient;
        synchronized (OkHttpClientFactory.class) {
            if (glideClient == null) {
                glideClient = createClient(OKHTTP_CLIENT_TYPE.TYPE_GLIDE);
            }
            okHttpClient = glideClient;
        }
        return okHttpClient;
    }

    public static synchronized OkHttpClient getRetrofitClient() {
        OkHttpClient okHttpClient;
        synchronized (OkHttpClientFactory.class) {
            if (retrofitClient == null) {
                retrofitClient = createClient(OKHTTP_CLIENT_TYPE.TYPE_RETROFIT);
            }
            okHttpClient = retrofitClient;
        }
        return okHttpClient;
    }

    public static synchronized OkHttpClient getUploadClient() {
        OkHttpClient okHttpClient;
        synchronized (OkHttpClientFactory.class) {
            if (uploadClient == null) {
                uploadClient = createClient(OKHTTP_CLIENT_TYPE.TYPE_UPLOAD);
            }
            okHttpClient = uploadClient;
        }
        return okHttpClient;
    }
}
