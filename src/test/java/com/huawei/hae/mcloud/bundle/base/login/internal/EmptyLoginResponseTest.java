/*
 * Covers two parts of the bundled SDK's login. First, a JDK HttpServer on a free loopback port
 * answers every path with 200 and no body. A LoginByToken request is sent to it, and the main
 * looper is pumped every 50 ms, for up to 15 seconds, until onFailure records a code, which must
 * be -1. Second, a connected mobile EDGE network is shadowed, and the default login headers must
 * report it as "2G". Both set the AppUtils context; the first resets the SDK's MCloudManager
 * singleton in finally so later tests start it afresh.
 */
package com.huawei.hae.mcloud.bundle.base.login.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.LoginCallback;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.his.mcloud.core.MCloudConfig;
import com.huawei.his.mcloud.core.internal.MCloudManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/** The bundled SDK's token login: a login whose 200 response has an empty body tells the caller it failed. */
@RunWith(RobolectricTestRunner.class)
public class EmptyLoginResponseTest {

    @Test
    public void emptyLoginResponseReachesTheCallbackAsFailure() throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress when the
        // URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is drained before the reply is sent.
            exchange.getRequestBody().readAllBytes();
            // A length of -1 tells HttpServer there is no body, giving a 200 response with an
            // empty body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            AppUtils.setContext(RuntimeEnvironment.getApplication());
            // the host's config, applied before the SDK starts (no crash handler in a test process)
            MCloudConfig.Builder.create().enableCrashHandler(false).enableTrace(false).apply();
            // An array lets the anonymous callback write the code. 0 means no failure yet, so the
            // loop ends on any non-zero code.
            final int[] failureCode = {0};
            LoginCallback callback = new LoginCallback() {
                @Override
                public void onSuccess(User user) {
                }

                @Override
                public void onFailure(int code, String message) {
                    failureCode[0] = code;
                }
            };
            Map<String, String> headers = new HashMap<>();
            headers.put("needCookie", "false");
            Map<String, String> body = new HashMap<>();
            body.put("mobile", "13800000001");
            Request request = new Request.Builder().headers(headers).body(body)
                    .url("http://127.0.0.1:" + server.getAddress().getPort() + "/LoginAndGetMToken").build();

            new LoginByToken().request(request, callback, "EmptyLoginResponseTest", "login", System.currentTimeMillis());

            long deadline = System.currentTimeMillis() + 15000L;
            // Each pass idles the main looper so that work posted there runs. If the deadline
            // passes first, the code stays 0 and the assertion reports 0.
            while (failureCode[0] == 0 && System.currentTimeMillis() < deadline) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50L);
            }
            assertEquals(-1, failureCode[0]);
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            server.stop(0);
            // the SDK starts anew in the next test's application, as in a new process
            MCloudManager.mCloudManager = null;
        }
    }

    @Test
    public void loginHeadersNameAnEdgeNetwork2G() {
        AppUtils.setContext(RuntimeEnvironment.getApplication());
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The mobile network is shadowed as connected and available, with EDGE as its subtype;
        // that subtype is what the header is expected to map to "2G".
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE,
                true, NetworkInfo.State.CONNECTED));
        assertEquals("2G", LoginHelper.getDefaultHeaders().get("networkType"));
    }
}
