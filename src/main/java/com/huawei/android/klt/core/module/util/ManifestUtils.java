/*
 * Reads this app's manifest meta-data Bundle through the PackageManager.
 */
package com.huawei.android.klt.core.module.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.huawei.android.klt.core.log.HostLogger;

/**
 * Description AndroidManifest.xml 清单文件解析工具类
 */
public class ManifestUtils {
    public static Bundle getMetaData(Context context) {
        Bundle bundle = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = info.metaData;
        } catch (Exception e) {
            HostLogger.logErrorMessage("get meta data failed: " + e.getMessage());
        }
        // Callers always get a Bundle: a failed lookup or an app with no meta-data yields an empty
        // one, so lookups return null or defaults instead of crashing on a null Bundle.
        if (bundle == null) bundle = new Bundle();
        return bundle;
    }
}
