/*
 * A process-wide singleton behind the public MCloud facade. On first access it installs the
 * default config if none was set, an optional crash handler, a log-write listener and the trace
 * database. Each trace call first checks that the server knows the app id; this runs at most once
 * per two minutes and stops once confirmed. It then stores a dated trace row and, at most once per
 * day, posts stored rows to the trace service, deleting them on success. The app id resolves from
 * init, then from the config, then from the manifest metadata keys "appId" and "appid".
 */
package com.huawei.his.mcloud.core.internal;

import android.content.Context;
import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.StringCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.log.IWriterLister;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.his.mcloud.core.MCloudConfig;
import com.huawei.his.mcloud.core.internal.crash.UncaughtExceptionHandler;
import com.huawei.his.mcloud.core.internal.db.TraceDBHelper;
import com.huawei.his.mcloud.core.internal.entity.TraceInfo;
import com.huawei.his.mcloud.core.internal.entity.UploadInfo;
import com.huawei.his.mcloud.core.internal.logupload.UploadOperationLogListener;
import com.huawei.his.mcloud.core.internal.util.MetaDataUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MCloudManager {

    public String TAG = MCloudManager.class.getSimpleName();
    /**
     * This listener is static and used only if it is still null when the singleton is first
     * created. Setting it earlier replaces the default log upload listener.
     */
    public static IWriterLister writerLister;

    /**
     * A response that begins with this prefix marks the app id as registered. The same final
     * string also serves as the lock object in checkAppId.
     */
    public final String checkIdPre = "{\"data\":{\"app\":{\"id\":";
    /**
     * Compared with equals, so only this exact body, spaces included, triggers the invalid-id
     * dialog.
     */
    public final String invalidateId = "{\"data\": {}}";
    public String mAppId;
    /**
     * This is static so that MCloudConfig.Builder.apply can set it before the singleton exists.
     */
    public static MCloudConfig mCloudConfig;
    /**
     * Read from the preference store when the instance is created, so once confirmed, the check is
     * skipped on every later launch.
     */
    public boolean hasRegisterAppId = (Boolean) SPUtils.get(Constants.KEY_SP_NAME, Constants.KEY_SP_CHECK_APP_ID, false);
    public long lastTimeCheckAppId = 0;
    /**
     * 2 * 60 * 1000 = 120000 ms, so app-id checks are at least two minutes apart.
     */
    public long checkAppIdTimeInterval = 2 * 60 * 1000;
    public String currentDate;
    /**
     * Counts upload attempts made since the last successful upload. Only a successful response
     * resets it; after three unsuccessful attempts, no more uploads happen in this process.
     */
    public int dayCount = 0;

    public static volatile MCloudManager mCloudManager;

    public String preUrlForDownload;
    public String preUrlForText;
    public String preUrlForUpload;

    public MCloudManager() {

    }

    /**
     * Double-checked locking on the volatile field. The instance is published only after the crash
     * handler, log listener and database are set up, so no other thread sees it before that.
     */
    public static MCloudManager getInstance() {
        if (mCloudManager == null) {
            synchronized (MCloudManager.class) {
                if (mCloudManager == null) {
                    MCloudManager instance = new MCloudManager();
                    if (mCloudConfig == null) {
                        mCloudConfig = MCloudConfig.Builder.create().build();
                    }

                    if (mCloudConfig.isEnableCrashHandler()) {
                        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler());
                    }

                    if (writerLister == null) {
                        writerLister = new UploadOperationLogListener();
                    }
                    MLog.setWriteListener(writerLister);

                    // The database helper needs a Context, so AppUtils must already hold one when
                    // the singleton is first created.
                    TraceDBHelper.init(AppUtils.getContext());
                    mCloudManager = instance;
                }
            }
        }

        return mCloudManager;
    }

    public void init(String appId) {
        this.mAppId = appId;
    }

    /**
     * Caches the prefix on first use. When the "uniportal" metadata flag is true it picks the UMAG
     * constant, otherwise the MAG one.
     */
    public String getPreUrlForDownload() {
        if (StringUtils.isEmpty(preUrlForDownload)) {
            preUrlForDownload = isUmag() ? Constants.URL_FREE_DOWNLOAD_UMAG : Constants.URL_FREE_DOWNLOAD_MAG;
        }

        return preUrlForDownload;
    }

    public String getPreUrlForText() {
        if (StringUtils.isEmpty(preUrlForText)) {
            preUrlForText = isUmag() ? Constants.URL_FREE_TEXT_UMAG : Constants.URL_FREE_TEXT_MAG;
        }

        return preUrlForText;
    }

    public String getPreUrlForUpload() {
        if (StringUtils.isEmpty(preUrlForUpload)) {
            preUrlForUpload = isUmag() ? Constants.URL_FREE_TEXT_UMAG : Constants.URL_FREE_TEXT_MAG;
        }

        return preUrlForUpload;
    }

    private boolean isUmag() {
        return MetaDataUtils.getBooleanFromMetaData("uniportal");
    }

    public static MCloudConfig getMCloudConfig() {
        return mCloudConfig;
    }

    public static void setMCloudConfig(MCloudConfig mCloudConfig) {
        MCloudManager.mCloudConfig = mCloudConfig;
    }

    /**
     * Each source is tried only while the value is still empty. Example: if init was never called
     * and the config has no appId, but the manifest has only "appid", that value is returned and
     * cached in mAppId for later calls.
     */
    public String getAppId() {

        if (StringUtils.isEmpty(mAppId)) {
            mAppId = mCloudConfig.getAppId();
            if (StringUtils.isEmpty(mAppId)) {
                // 先从meta-data中获取appId, 再去获取appid
                mAppId = MetaDataUtils.getStringFromMetaData("appId");
                if (StringUtils.isEmpty(mAppId)) {
                    mAppId = MetaDataUtils.getStringFromMetaData("appid");
                }
            }
        }

        return mAppId;
    }

	public void trace(String sdkName, String sdkVer, String apiClass, String apiMethod, long delayMS, String orgCode) {

		// The app-id check runs even when tracing is disabled.
		checkAppId();

        if (mCloudConfig.isEnableTrace()) {
            // A new formatter on each call avoids sharing a SimpleDateFormat across threads, since
            // it is not thread-safe. The ENGLISH locale keeps the digits ASCII.
            SimpleDateFormat sdf = new SimpleDateFormat(Constants.CORE_DATE_FORMAT, Locale.ENGLISH);
            currentDate = sdf.format(new Date());
            addTraceInfo(sdkName, sdkVer, apiClass, apiMethod, delayMS, orgCode, currentDate);

            reportTraceData(currentDate);
        }
    }

    /**
     * 保存一条轨迹到数据库
     */
    private void addTraceInfo(String sdkName, String sdkVer, String apiClass,
                              String apiMethod, long delayMS, String orgCode, String recordAt) {
        TraceInfo traceInfo = new TraceInfo();
        traceInfo.setSdkName(sdkName);
        traceInfo.setSdkVersion(sdkVer);
        traceInfo.setClassName(apiClass);
        traceInfo.setMethodName(apiMethod);
        traceInfo.setRecordAt(recordAt);
        traceInfo.setCostTime(delayMS);
        traceInfo.setMsg(orgCode);

        TraceDBHelper.saveTraceInfo(traceInfo);
    }

    /**
     * 上传currentDate之前的sdk轨迹
     *
     * @param currentDate 当前日期
     */
    private void reportTraceData(final String currentDate) {

        // If the stored date equals today's date, today's upload was already attempted and is
        // skipped. An empty stored value allows a retry.
        String hasReportDateStr = String.valueOf(SPUtils.get(Constants.KEY_SP_NAME, Constants.KEY_SP_UPLOAD_TRACE, ""));
        if (!hasReportDateStr.equals(currentDate) && dayCount < Constants.REPORT_DAY_COUNT) {
            List<TraceInfo> list = TraceDBHelper.getLtTraceInfoByRecordTime(currentDate);
            if (list != null && list.size() > 0) {
                MLog.i(TAG, "reportTraceData list.size: " + list.size());
                // The counter goes up before the request is sent, so an attempt that fails or is
                // rejected still counts toward the limit of three.
                dayCount++;
                UploadInfo uploadInfo = new UploadInfo();
                uploadInfo.appId = getAppId();
                uploadInfo.appVersionName = MetaDataUtils.getVersionName();
                uploadInfo.osType = "1";
                uploadInfo.data = TraceDBHelper.getLtTraceInfoByRecordTime(currentDate);
                String postJson = new GsonBuilder().create().toJson(uploadInfo);

                // 先保存当前的记录为已经上传， 防止失败后一直上传已经上传过的数据
                SPUtils.put(Constants.KEY_SP_NAME, Constants.KEY_SP_UPLOAD_TRACE, currentDate);

                String url = getPreUrlForText() + Constants.URL_SDK_TRACE;
                Map<String, String> header = new HashMap<>();
                header.put("needCookie", "false");
                // The stored date was set before this request, so a second trace call made while
                // it is in flight does not start another upload.
                Network.post(url, header, postJson, new StringCallback() {
                    @Override
                    public void onSuccess(Map<String, String> headers, String response) {
                        MLog.p(TAG, "onSuccess:" + response);
                        // Any response containing "errorCode" counts as a rejection. The rows are
                        // kept, and clearing the date lets the next trace call retry.
                        if (response.contains(Constants.KEY_ERROR_CODE)) {
                            SPUtils.put(Constants.KEY_SP_NAME, Constants.KEY_SP_UPLOAD_TRACE, "");
                        } else {
                            // Only a response without "errorCode" deletes the uploaded rows and
                            // resets the attempt counter.
                            TraceDBHelper.deleteLtByRecordTime(currentDate);
                            dayCount = 0;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String response) {
                        MLog.p(TAG, "errorCode:" + statusCode + "errorMessage:" + response);
                        // Clearing the stored date lets the next trace call retry the same upload.
                        SPUtils.put(Constants.KEY_SP_NAME, Constants.KEY_SP_UPLOAD_TRACE, "");
                    }
                });
            }
        }
    }

    /**
     * 检查用户注册的appId是否在服务器已经创建
     */
    private void checkAppId() {
        // The check is skipped once the id is confirmed, or when there is no network; nothing is
        // recorded in that case, so a later call tries again.
        if (!hasRegisterAppId && NetUtils.isAvailableNetwork()) {
            // The lock makes the interval check and the timestamp update one step, so concurrent
            // trace calls send at most one request per interval.
            synchronized (checkIdPre) {
                if (lastTimeCheckAppId == 0
                        || System.currentTimeMillis() - lastTimeCheckAppId > checkAppIdTimeInterval) {

                    // The timestamp is set before the request so other callers within two minutes
                    // skip it. onFailure resets it to 0, which allows an immediate retry on the
                    // next call.
                    lastTimeCheckAppId = System.currentTimeMillis();

                    String url = getPreUrlForText() + Constants.URL_APP_INFO;
                    Map<String, String> header = new HashMap<>();
                    header.put("needCookie", "false");
                    Map<String, String> body = new HashMap<>();

                    String appId = getAppId();
                    // With no app id from any source, the dialog opens without a request. Because
                    // the timestamp is already set, it reappears at most every two minutes.
                    if (StringUtils.isEmpty(appId)) {
                        showIllegalAppIDDialog();
                    } else {
                        body.put("appId", appId);
                        Network.get(url, header, body, new StringCallback() {
                            @Override
                            public void onSuccess(Map<String, String> headers, String response) {
                                if (response.startsWith(checkIdPre)) {
                                    SPUtils.put(Constants.KEY_SP_NAME, Constants.KEY_SP_CHECK_APP_ID, true);
                                    hasRegisterAppId = true;
                                } else if (response.equals(invalidateId)) {
                                    showIllegalAppIDDialog();
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String errorMsg) {
                                lastTimeCheckAppId = 0;
                                MLog.p(TAG, "errorCode:" + statusCode + "errorMessage:" + errorMsg);
                            }
                        });
                    }
                }
            }
        }
    }

    private void showIllegalAppIDDialog() {
        Context context = AppUtils.getContext();
        Intent intent = new Intent(context, CheckAppIdActivity.class);
        // NEW_TASK is needed because the activity starts from the context held by AppUtils, which
        // may not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
