/*
 * Handles uncaught exceptions by collecting crash details into a CrashInfo: the stack trace, app
 * id, app and runtime versions, device, OS version and, if someone is logged in, the login name.
 * It then starts CrashReportService with that CrashInfo under the "crash_info" extra, which the
 * service reads back to upload the report.
 */
package com.huawei.his.mcloud.core.internal.crash;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.huawei.hae.mcloud.bundle.base.Lark;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.his.mcloud.core.internal.MCloudManager;
import com.huawei.his.mcloud.core.internal.entity.CrashInfo;
import com.huawei.his.mcloud.core.internal.util.DeviceUtils;

public class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Reads the static VERSION_NAME field by reflection. If the class or field is missing, or any
     * other exception occurs, it logs the error and returns null, so the report then carries a
     * null runtime version.
     */
    private String getRuntimeVersion() {

        String version = null;
        try {
            Class<?> service = Class.forName("com.huawei.his.lib.internal.MPRuntimeConstant");
            version = (String) service.getField("VERSION_NAME").get(null);
        } catch (Exception e) {
            MLog.d("UncaughtExceptionHandler", e.getMessage());
        }
        return version;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String crashLog = Log.getStackTraceString(ex);
        CrashInfo info = new CrashInfo();
        info.setApplicationId(MCloudManager.getInstance().getAppId());
        info.setAppVersionName(AppUtils.getVersionName());
        info.setCrashLog(crashLog);
        info.setDevice(DeviceUtils.getManufacturerAndModel());
        info.setRuntimeVersionName(getRuntimeVersion());
        info.setOsType("android");
        info.setOsVersion(Build.VERSION.RELEASE);
        User user = Lark.getUser();
        if (user != null) {
            info.setSubUserId(user.getLoginName());
        }
        Intent intent = new Intent(AppUtils.getContext(), CrashReportService.class);
        // This key must match the one CrashReportService uses in getParcelableExtra.
        intent.putExtra("crash_info", info);

        AppUtils.getContext().startService(intent);
        // On the main thread the looper has stopped, so run it again for the service to start.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Looper.loop blocks, so on the main thread this method does not return while the loop
            // runs. The process ends when CrashReportService kills it after its upload attempt.
            Looper.loop();
        }
    }
}
