/*
 * Runs OkHttpInterceptorFactory.networkInterceptor in front of a stub interceptor that records the
 * request it receives and answers with a fixed JSON body. Each test therefore sees the request
 * exactly as the factory rewrote it, with no network involved. setUp sets the platform domain to
 * school.example and saves a login so the interceptor has a token and a user id to add. The last
 * test exercises FileRequestBodyFactory on its own, writing one body twice.
 */
package com.huawei.android.klt.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.BasicApplication;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class OkHttpInterceptorFactoryTest {
    /**
     * Overwritten by the stub on every call; holds the last request that passed through the
     * factory's interceptor.
     */
    private Request sent;
    private OkHttpClient client;

    @Before
    public void setUp() {
        BasicApplication.setApplication(RuntimeEnvironment.getApplication());
        Environment.domain = "school.example";
        LoginManager.getInstance().saveLoginInfo("token-1", "refresh-1", "user-1", "alice");
        // Application interceptors run in the order they are added, so the factory's interceptor
        // sees each request first and the stub, added last, stands in for the server.
        client = new OkHttpClient.Builder()
            .addInterceptor(OkHttpInterceptorFactory.networkInterceptor)
            .addInterceptor(chain -> {
                sent = chain.request();
                return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create("{\"code\":\"200\"}", MediaType.parse("application/json"))).build();
            })
            .build();
    }

    private Request send(Request request) throws Exception {
        // Closing the response releases its body; by the time execute returns, the stub has
        // already stored the request in sent.
        client.newCall(request).execute().close();
        return sent;
    }

    @Test
    public void bearerTokenGoesOnlyToPlatformHosts() throws Exception {
        // api.school.example sits under the configured domain and gets the bearer and userId
        // headers; cdn.other.example below does not, and gets no Authorization.
        Request own = send(new Request.Builder().url("https://api.school.example/api/user").build());
        assertEquals("Bearer token-1", own.header("Authorization"));
        assertEquals("user-1", own.header("userId"));

        Request other = send(new Request.Builder().url("https://cdn.other.example/a.png").build());
        assertNull(other.header("Authorization"));
    }

    @Test
    public void tokenRequestCarriesNoAuthorization() throws Exception {
        // The token URL is on the configured domain itself, so a missing header here shows the
        // token path is exempt even on a platform host.
        Request token = send(new Request.Builder().url("https://school.example/api/auth/oauth/token").build());
        assertNull(token.header("Authorization"));
    }

    @Test
    public void headersSetByTheCallerWin() throws Exception {
        Request request = send(new Request.Builder().url("https://school.example/api/x")
            .header("lang", "fr").header("School-Id", "s-9").build());
        assertEquals("fr", request.header("lang"));
        assertEquals("s-9", request.header("School-Id"));
        // A single lang value shows the interceptor kept the caller's header instead of adding a
        // second one beside it.
        assertEquals(1, request.headers("lang").size());
    }

    @Test
    public void tooManyRequestsBodyCarriesTheLimitVisitMessage() throws Exception {
        // The stub answers HTTP 200 with a JSON code of "429"; the test checks that the
        // interceptor swaps only the message for the app's localized limit text and keeps the
        // code.
        OkHttpClient limited = new OkHttpClient.Builder()
            .addInterceptor(OkHttpInterceptorFactory.networkInterceptor)
            .addInterceptor(chain -> new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                .code(200).message("OK").body(ResponseBody.create("{\"code\":\"429\",\"message\":\"Too Many Requests\"}",
                    MediaType.parse("application/json"))).build())
            .build();
        try (Response response = limited.newCall(new Request.Builder().url("https://school.example/api/x").build()).execute()) {
            JSONObject body = new JSONObject(response.body().string());
            assertEquals("429", body.getString("code"));
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.host_state_limit_visit), body.getString("message"));
        }
    }

    @Test
    public void uploadBodyWrittenAgainCarriesTheFile() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        file.deleteOnExit();
        Files.write(file.toPath(), "hello".getBytes());
        // last[0] holds the latest written byte count and last[1] the total, as reported by the
        // progress callback.
        long[] last = new long[2];
        RequestBody body = FileRequestBodyFactory.createWithProgress(MediaType.parse("text/plain"), file,
            (written, total) -> { last[0] = written; last[1] = total; });
        // The first write consumes the body once, like an attempt that fails; the second must
        // still yield the whole file, and with "hello" being 5 bytes the final callback reports 5
        // of 5.
        body.writeTo(new Buffer());
        Buffer retry = new Buffer();
        body.writeTo(retry);
        assertEquals("hello", retry.readUtf8());
        assertEquals(5L, last[0]);
        assertEquals(5L, last[1]);
    }
}
