package com.huawei.his.uem.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Device facts that go into the system data of the records.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getID();
    }

    public static String getSysLangeuage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    public static String getDevManufacturer() {
        return Build.MANUFACTURER;
    }

    public static DisplayMetrics getDisplayMetri(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getRatio(Context context) {
        DisplayMetrics metrics = getDisplayMetri(context);
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * Screen diagonal in inches, one decimal.
     */
    public static String getPhysicsScreenSize(Context context) {
        DisplayMetrics metrics = getDisplayMetri(context);
        if (metrics.xdpi <= 0 || metrics.ydpi <= 0) {
            return "";
        }
        double x = metrics.widthPixels / metrics.xdpi;
        double y = metrics.heightPixels / metrics.ydpi;
        return String.format(Locale.ROOT, "%.1f", Math.sqrt(x * x + y * y));
    }

    public static String getDeviceIdentifier(Context context) {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
