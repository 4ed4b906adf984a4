/*
 * Reads the host app's label, version name and package name from an Android Context, giving an
 * empty string instead of null when a lookup fails.
 */
package com.huawei.his.uem.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

/**
 * Name, version and package of the host app.
 */
public final class AppUtils {
    /**
     * Private so the class is never instantiated; it has only static methods.
     */
    private AppUtils() {
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        try {
            // Flag 0 asks for basic package info only; if the package cannot be found the catch
            // below returns an empty string.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        // Only this method checks for a null context; the other two fall into their catch and
        // return an empty string.
        return context == null ? "" : context.getPackageName();
    }
}
