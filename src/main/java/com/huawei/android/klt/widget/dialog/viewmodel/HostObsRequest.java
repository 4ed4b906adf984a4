/*
 * Fetches the text body of a URL with OkHttp on a background thread and hands it to an
 * IObsResponse callback. Each call builds its own client. Only successful responses reach the
 * callback; failures are logged and unsuccessful responses are closed without notifying the
 * caller.
 */
package com.huawei.android.klt.widget.dialog.viewmodel;

import com.huawei.android.klt.core.log.LogTool;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Get obs content from the given url asynchronously.
 */
public class HostObsRequest {
    public static void fetchObsContent(String url, IObsResponse callback) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogTool.logError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes the response, so no
                    // separate close is needed on this branch.
                    callback.onObsContent(response.body().string());
                } else {
                    response.close();
                }
            }
        });
    }

}
