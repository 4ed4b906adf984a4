/*
 * Sends JSON records to the collector and fetches its configuration over HTTPS, using one shared
 * static OkHttpClient. init chooses that client at application start. When the config does not ask
 * for the app's own client, init builds one: in the "beta" environment it has a TLSv1.2 context
 * whose server check defers to the platform's default trust manager, and otherwise it is a plain
 * OkHttpClient. setOkHttpClient stores the app's own client, but only when the config asks for it.
 * pullCongig and send2Server hand their work to TrackerCore.syncExec, which enqueues asynchronous
 * calls that report back through UCallBack. sOkHttpClient must be assigned before either of them
 * runs, because both call newCall on it directly.
 */
package com.huawei.his.uem.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.his.uem.sdk.callback.UCallBack;
import com.huawei.his.uem.sdk.config.Config;
import com.huawei.his.uem.sdk.config.EncrypUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 可配置的https请求和回调方式
 */
public class UemOkHttps {
    /**
     * Content type of every upload body built in requestAsync: JSON in UTF-8.
     */
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json;charset=UTF-8");

    /**
     * Shared by all callers and by the static setter. It stays null until init or setOkHttpClient
     * assigns it, and it is dereferenced without a null check when requests are sent.
     */
    private static OkHttpClient sOkHttpClient = null;

    private UemOkHttps() {
    }

    /**
     * Returns the single instance kept in the nested holder class, which the JVM creates the first
     * time UemOkHttpsInner is accessed.
     */
    public static UemOkHttps getInstance() {
        return UemOkHttpsInner.INSTANCE;
    }


    public static class UemOkHttpsInner {
        private static final UemOkHttps INSTANCE = new UemOkHttps();

        private UemOkHttpsInner() {

        }
    }

    /**
     * Initialising the factory with a null KeyStore loads the platform's default trust store, and
     * the first X509TrustManager it yields is returned. A security exception during the lookup is
     * wrapped in CertificateException, and the same type is thrown if no X509 manager exists, so a
     * failure inside checkServerTrusted ends the handshake.
     */
    private static X509TrustManager defaultTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        throw new CertificateException("No default X509TrustManager");
    }

    /**
     * 构建使用系统默认证书校验和主机名校验的 OkHttpClient.Builder，用于beta环境
     */
    private OkHttpClient.Builder initHttpBuild() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {

                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {

                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                            // Each server chain is checked by a freshly looked-up default trust
                            // manager, so a chain the system store rejects fails the connection.
                            defaultTrustManager().checkServerTrusted(chain, authType);
                        }

                        @Override
                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[0];
                        }
                    }
            };
            // The context uses TLSv1.2, is given no key managers, and has the custom manager above
            // as its only trust manager.
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
            sslContext.init(null, trustAllCerts, new SecureRandom());
            // OkHttp is given the same manager instance as the socket factory's context, so the
            // two certificate checks agree.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustAllCerts[0]);
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Hostname matching is delegated to the platform default verifier that
                    // HttpsURLConnection uses.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }            // 使用默认HostnameVerifier校验
            });
        } catch (Exception | Error e) {
            // Any failure is only logged, and the builder is returned with whatever settings were
            // applied before it; OkHttp defaults fill in the rest.
            UemLog.d(e);
        }
        return builder;
    }


    /**
     * 异步请求
     *
     * @param json     请求数据json
     * @param callBack 数据类型回调
     */
    private void requestAsync(final String json, final UCallBack callBack) {
        // The upload body is the caller's JSON unchanged; the request is always a POST.
        RequestBody requestBody = RequestBody.create(MEDIA_TYPE, json);
        String cookie = AppConfigure.getSSOCookie();
        String otherHeader = SprefUtils.getAppCfg().getUserAuth();
        // The collector URL is read from ServerCfg on every call, so changes to it apply to the
        // next upload.
        Request.Builder builder = new Request.Builder().url(ServerCfg.getCollectorUrl());
        if (!TextUtils.isEmpty(cookie)) {
            builder.addHeader("cookie", cookie);
        }
        if (!TextUtils.isEmpty(otherHeader)) {
            // The stored user auth is sent as x-other only when it is non-empty and the stored
            // edition equals "heds"; in any other case no such header is added.
            if ("heds".equals(SprefUtils.getAppCfg().getEdition())) {
                builder.addHeader("x-other", otherHeader);
            }
        }
        Request request = builder.post(requestBody).build();
        // enqueue returns at once, and both callbacks below run on OkHttp's dispatcher thread, not
        // the caller's.
        sOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                UemLog.d(e);
                UemLog.d("https 上报数据异常,回调错误方法:" + json.hashCode());
                callBack.onError();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != response) {
                    if (response.isSuccessful()) {
                        // "0" is kept when the body is absent or cannot be decoded; backStr feeds
                        // only the log line.
                        String backStr = "0";
                        if (response.body() != null) {
                            try {
                                backStr = new String(response.body().bytes(), "UTF-8");
                            } catch (Exception | Error e) {
                                UemLog.d(e);
                            }
                        }
                        UemLog.d("https 上报数据 成功  标记：" + json.hashCode() + ", 消息：" + backStr);
                        // The callback receives the ResponseBody object itself, whose bytes were
                        // already read into backStr just above.
                        callBack.onSuccess(response.body());
                        response.close();
                    } else {
                        UemLog.d("https 上报数据 失败： 标记：" + json.hashCode() + ", 消息：" + response.message());
                        // On a non-2xx status the response is closed before onError runs. A null
                        // response triggers neither callback.
                        response.close();
                        callBack.onError();
                    }
                }
            }
        });
    }

    /**
     * 供应用设置自定义 OkHttpClient实例
     *
     * @param okHttpClient 对象实例
     * @param config       仅当配置为使用应用的OkHttpClient时生效
     */
    public static void setOkHttpClient(OkHttpClient okHttpClient, Config config) {
        // Both conditions are needed: a null client or a config that has not opted in leaves the
        // current client in place. config is only read when okHttpClient is non-null.
        if (null == okHttpClient || !config.isUseUserHttpClient()) {
            return;
        }
        UemOkHttps.sOkHttpClient = okHttpClient;
    }

    public Context getContext() {
        return AppConfigure.getContext();
    }

    /**
     * 在application中初始化时，根据是否使用app端okhttp，选择采集器内部的实现
     *
     * @param config Config
     */
    public void init(Config config) {
        // When the app supplies its own client, nothing is built here, and setOkHttpClient must
        // provide it. The environment comes from the stored app config, not from the config
        // argument.
        if (!config.isUseUserHttpClient()) {
            if ("beta".equals(SprefUtils.getAppCfg().getEnv())) {
                sOkHttpClient = initHttpBuild().build();
            } else {
                sOkHttpClient = new OkHttpClient();
            }
        }
    }

    /**
     * 拉取配置
     *
     * @param url      采集器配置服务器完整url
     * @param config   配置信息
     * @param callBack 请求成功失败回调
     */
    public void pullCongig(final String url, final Config config, final UCallBack callBack) {
        TrackerCore.syncExec(new Runnable() {
            @Override
            public void run() {
                // An empty or null cookie becomes "", so the cookie header below is always added,
                // possibly with an empty value.
                String ssoCookie = TextUtils.isEmpty(AppConfigure.getSSOCookie()) ? "" : AppConfigure.getSSOCookie();
                String desToken = EncrypUtils.getInstance().getDesToken(AppConfigure.getContext());
                // Example: with url "base", appkey "a1", env "prod" and enterpriseId "e1", the
                // query is base?appId=a1&protocol=https&env=prod&platform=android&enterpriseId=e1.
                // The values are concatenated without URL encoding.
                String mUrl = url + "?appId=" + config.getAppkey()
                        + "&protocol=https&env=" + config.getEnv() + "&platform=android&enterpriseId=" + config.getEnterpriseId();
                Request.Builder builder = new Request.Builder()
                        .url(mUrl)
                        .addHeader("cookie", ssoCookie);
                // desToken is always computed, but the Authorization header carries it only when
                // the stored config enables it.
                if (SprefUtils.getAppCfg().isEnableUemAuthorization()) {
                    builder.addHeader("Authorization", "Basic " + desToken);
                }
                Request request = builder.build();
                sOkHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        UemLog.d(e);
                        UemLog.e("https 配置信息获取失败，回调失败" + e.getMessage());
                        callBack.onError();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        if (null != response) {
                            // The body is read before the status check, so it is logged on
                            // failures as well.
                            String backStr = new String(response.body().bytes(), "UTF-8");
                            UemLog.i("https 配置信息：" + backStr);
                            if (response.isSuccessful()) {
                                // Success needs a body containing "collectorUrl". A successful
                                // status with any other body calls onError and also turns
                                // collection off in the control config.
                                if (!TextUtils.isEmpty(backStr) && backStr.contains("collectorUrl")) {
                                    callBack.onSuccess(backStr);
                                } else {
                                    //获取配置失败，关闭采集功能
                                    callBack.onError();
                                    UemLog.e("https 获取配置失败，关闭采集功能config： " + backStr);
                                    SprefUtils.getCtrlCfg().setEnable(false);
                                }
                            } else {
                                callBack.onError();
                                UemLog.e("https 配置信息获取失败,response状态不成功");
                            }
                        } else {
                            callBack.onError();
                            UemLog.e("https 配置信息获取失败，异常response is null");
                        }
                    }
                });
            }
        });
    }


    /**
     * 发送数据给UEM采集器
     *
     * @param json     数据
     * @param callBack 请求成功失败回调
     */
    public void send2Server(final String json, final UCallBack callBack) {
        // Only scheduling goes through TrackerCore.syncExec; the network call itself stays
        // asynchronous in requestAsync.
        TrackerCore.syncExec(new Runnable() {
            @Override
            public void run() {
                requestAsync(json, callBack);
            }
        });
    }
}
