/*
 * Supplies TLS pieces built from the platform's default trust settings: createTrustManager picks
 * the first X509 trust manager from the default factory, createSocketFactory wraps it in an
 * SSLContext, and the verifier delegates to the default hostname verifier. Both factory methods
 * return null when setup throws.
 */
package com.huawei.android.klt.core.http;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocket工厂，提供SSL工厂、证书管理器以及主机名验证器
 */
public class SSLSocketFactoryUtil {

    /**
     * 用来获取SSLSocketFactory
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory createSocketFactory() {
        SSLSocketFactory ssfFactory = null;

        try {
            SSLContext sc = SSLContext.getInstance("SSL");
            // No key managers are given, so the context presents no client certificate.
            sc.init(null, new TrustManager[]{createTrustManager()}, new SecureRandom());

            ssfFactory = sc.getSocketFactory();
        } catch (Exception exception) {
            // ignore
        }

        // Null when getting or initializing the context threw.
        return ssfFactory;
    }

    /**
     * 创建一个使用系统默认证书校验的管理器
     *
     * @return trustManager
     */
    public static X509TrustManager createTrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                // The first X509 manager found is used; the result stays null if none is found or
                // setup fails.
                if (manager instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) manager;
                    break;
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return trustManager;
    }

    /**
     * 使用系统默认校验的主机名验证器
     */
    public static class TrustAllHostnameVerifier implements HostnameVerifier {

        @Override
        public boolean verify(String hostname, SSLSession session) {
            // Each check is delegated to the platform default verifier as it stands at call time.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
