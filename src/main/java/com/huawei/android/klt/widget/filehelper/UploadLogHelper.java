/*
 * Sends a zipped feedback log to the server as a multipart upload and reports the result and
 * timing to Tracker2. uploadFeedbackLog builds the query URL from app and device details, runs the
 * request with a blocking execute(), logs the response, passes it with start and end times to
 * reportUploadResult, and returns whether the status was 2xx.
 */
package com.huawei.android.klt.widget.filehelper;

import android.os.Build;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.CrashLogUtils;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.sdk.Tracker2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

public class UploadLogHelper {

    /**
     * Any exception while building or sending the report is logged and swallowed, so reporting
     * never fails the upload.
     */
    public static void reportUploadResult(Response response, final File zipFile, File file, long startTime, long endTime) {
        try {
            Map eventParams = response.isSuccessful() ? Tracker2.buildSuccessEvent(startTime, endTime) : Tracker2.buildFailedEvent(response.code(), startTime, endTime);
            HashMap extraParams = new HashMap();
            extraParams.put("zipName", zipFile.getName());
            // zipName names the uploaded archive, and logNames holds the name of the log file it
            // was built from.
            extraParams.put("logNames", new String[]{file.getName()});
            Tracker2.getTracker().reportRequest("uploadFeedbackLog", eventParams, extraParams);
        } catch (Exception e) {
            LogTool.logError("UploadLogHelper", e.getMessage());
        }
    }

    public static String buildFeedbackLogUrl(String versionName, String logType, String networkType, String osType, String brand, String model, String uuid) {
        // Every value is concatenated without URL-encoding.
        return AppUtils.getH5BaseUrl() + "api/school/feedback/uploadFeedbackLog?appVersion=" + versionName + "&logType=" + logType + "&networkType=" + networkType + "&osType=" + osType + "&phoneManufacturer=" + brand + "&phoneType=" + model + "&uuid=" + uuid;
    }

    public static boolean uploadFeedbackLog(File zipFile, File file) throws IOException {
        // The start time is taken before the URL and body are built, so the reported duration
        // includes that work.
        long currentTimeMillis = System.currentTimeMillis();
        String url = buildFeedbackLogUrl(PackageUtils.getVersionName(), CrashLogUtils.getLogType(file), NetworkUtils.getNetworkTypeName(), "Android", Build.BRAND, Build.MODEL, DeviceUtils.getAndroidId());
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", zipFile.getName(), RequestBody.create(MediaType.parse("application/x-zip-compressed"), zipFile));
        // execute() blocks the calling thread; an IOException propagates to the caller, and no
        // report is made in that case.
        Response response = RetrofitHelper.getDefault().createService(IDownloadUploadService.class).uploadMultipart(url, part).execute();
        LogTool.logInfo("UploadLogHelper", "response: " + response);
        reportUploadResult(response, zipFile, file, currentTimeMillis, System.currentTimeMillis());
        return response.isSuccessful();
    }
}
