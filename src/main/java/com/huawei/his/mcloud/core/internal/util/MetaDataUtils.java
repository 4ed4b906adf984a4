/*
 * Reads manifest meta-data values and the package version name, memoizing non-null results in
 * CacheMapUtils' shared map under the lookup key. Each getter checks the cache first, then queries
 * PackageManager for the current package through AppUtils' context. On NameNotFoundException the
 * error is logged and nothing is cached.
 */
package com.huawei.his.mcloud.core.internal.util;

import android.content.pm.PackageManager;

import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

public class MetaDataUtils {

    public static String TAG = "MetaDataUtils";

    public static boolean getBooleanFromMetaData(String key){
        Boolean value = (Boolean) CacheMapUtils.get(key);
        if (value == null) {
            try {
                // Bundle.getBoolean yields false for an absent key, so a missing key is cached as
                // false.
                value = AppUtils.getContext().getPackageManager().getApplicationInfo(AppUtils.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getBoolean(key);
                if (value != null) {
                    CacheMapUtils.put(key, value);
                }
            } catch (PackageManager.NameNotFoundException e) {
                MLog.p(TAG, e.getMessage());
            }
        }

        return value;
    }

    public static String getStringFromMetaData(String key) {
        String value = (String) CacheMapUtils.get(key);
        if (value == null) {
            try {
                // getString yields null for an absent key; nothing is cached then, so the manifest
                // is queried again on every call.
                value = AppUtils.getContext().getPackageManager().getApplicationInfo(AppUtils.getContext().getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
                if (value != null) {
                    CacheMapUtils.put(key, value);
                }
            } catch (PackageManager.NameNotFoundException e) {
                MLog.p(TAG, e.getMessage());
            }
        }

        return value;
    }

    public static String getVersionName() {
        // Uses the fixed key "versionName" in the same map that holds meta-data keys.
        String value = (String) CacheMapUtils.get("versionName");
        if (value == null) {
            try {
                value = AppUtils.getContext().getPackageManager().getPackageInfo(AppUtils.getContext().getPackageName(), 0).versionName;
                if (value != null) {
                    CacheMapUtils.put("versionName", value);
                }
            } catch (PackageManager.NameNotFoundException e) {
                MLog.p(TAG, e.getMessage());
            }
        }

        return value;
    }

}
