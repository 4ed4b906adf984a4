/*
 * Collects the device and locale strings that Tracker adds to each event.
 */
package com.huawei.android.klt.sdk;

import android.os.Build;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.PackageUtils;

import java.util.Locale;

/**
 * 主要是拿到私有的信息 数据内容
 *
 */
public class TrackDataPrivate {
    public static String getOsInfo() {
        // Fields are joined with ';', giving for example "Android13;brand;model".
        String osInfo = getAndroidVersion() + ';' + getBrand() + ';' + getModel();
        return osInfo;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static String getAndroidVersion() {
        return "Android" + android.os.Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getLanguage2() {
        Locale locale = Locale.getDefault();
        // Returns the language code of the default locale, such as "en".
        return locale.getLanguage();
    }

    public static String getClientVersion() {
        // With SDK level 33 this yields, for example, "appName/1.2 (android; android33; model)";
        // the level follows the second "android" directly.
        return String.format("%s/%s (%s; %s%s; %s)", Environment.getAppName(),
                PackageUtils.getVersionName(),
                "android", "android", Build.VERSION.SDK_INT, Build.MODEL);
    }
}
