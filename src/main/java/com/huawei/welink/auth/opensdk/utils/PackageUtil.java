package com.huawei.welink.auth.opensdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * Facts about the calling app and the package name of the WeLink app of each environment.
 */
public final class PackageUtil {
    private PackageUtil() {
    }

    /**
     * WeLink package of the environment: 1 production, 2 uat, 3 sit.
     */
    public static String getWLPackageName(int environment) {
        switch (environment) {
            case 2:
                return "com.huawei.works.uat";
            case 3:
                return "com.huawei.works.sit";
            default:
                return "com.huawei.works";
        }
    }

    public static String getApplicationName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getApplicationVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * SHA-1 (hex) of the app's first signing certificate; empty when it can't be read.
     */
    public static String getShare1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            return StringUtils.hex(digest);
        } catch (Exception e) {
            return "";
        }
    }
}
