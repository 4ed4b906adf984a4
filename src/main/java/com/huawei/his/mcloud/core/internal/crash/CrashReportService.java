/*
 * Posts crash reports to the server and keeps any that fail in shared preferences so they can be
 * retried later. onHandleIntent reads a CrashInfo extra and serializes it with Gson. It then joins
 * that JSON with the stored JSON objects, wraps the result in brackets and sends it through
 * postCrash. A successful send removes the stored text; a failed one saves the joined text without
 * brackets. In both cases the whole process is then killed.
 */
package com.huawei.his.mcloud.core.internal.crash;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.his.mcloud.core.internal.MCloudManager;
import com.huawei.his.mcloud.core.internal.entity.CrashInfo;
import com.huawei.his.mcloud.core.internal.util.SharedPreferenceUtils;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class CrashReportService extends IntentService {
    /**
     * postCrash counts a send as successful only when the response body equals this text exactly;
     * any other body, even the same JSON with different spacing, counts as a failure.
     */
    public static String REPORT_RESULT = "{\"data\":\"提交成功\"}";
    public static String SP_NAME = "crashLog";
    public static String KEY_SP = "crash";

    public CrashReportService() {
        super("CrashReportService");
    }

    public CrashReportService(String name) {
        super(name);
    }

    /**
     * Builds a new client on each call with a 10-second connect timeout. It posts the JSON to
     * MCloudManager's text URL prefix plus the batch crash path, and returns false on an
     * IOException or a missing body.
     */
    private boolean postCrash(String json) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        String realUrl = MCloudManager.getInstance().getPreUrlForText() + "sdk/feedback/createCrashBatch";
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.post(requestBody);
        requestBuilder.url(realUrl);
        Request request = requestBuilder.build();
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.body() != null) {
                String result = response.body().string();
                if (REPORT_RESULT.equals(result)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (IOException e) {
            Log.w("CrashReportService", e.getMessage());
            return false;
        }
        return false;
    }


    @Override
    public void onHandleIntent(Intent intent) {

        // If the intent has no "crash_info" extra, the service does nothing: nothing is sent or
        // stored, and the process is not killed.
        CrashInfo crashInfo = intent.getParcelableExtra("crash_info");
        SharedPreferenceUtils util = SharedPreferenceUtils.getInstance(getApplicationContext(), SP_NAME);
        String crashStr = util.getString(KEY_SP);
        if (crashInfo != null) {
            String result = new Gson().toJson(crashInfo);
            // prepend the new report to the ones that could not be sent before
            if (StringUtils.isNotEmpty(crashStr)){
                result = new StringBuilder(result)
                        .append(",")
                        .append(crashStr).toString();
            }
            // The stored text is a comma-separated list of objects without brackets, so a new
            // "{a}" joined with a stored "{b}" is sent as "[{a},{b}]".
            if (postCrash("[" + result + "]")) {
                util.remove(KEY_SP, true);
            } else {
                // Saving the joined text before the kill below keeps the unsent report, so it goes
                // out together with the next crash.
                util.put(KEY_SP, result, true);
            }
            // The process is ended after every upload attempt, whatever the result.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
