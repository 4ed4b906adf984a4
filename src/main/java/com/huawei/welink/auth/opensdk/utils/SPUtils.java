package com.huawei.welink.auth.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preferences of the WeLink channel ("welink_opensdk"), such as the last authorized account.
 */
public final class SPUtils {
    private static volatile SPUtils instance;
    private final SharedPreferences preferences;

    private SPUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("welink_opensdk", Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context) {
        if (instance == null) {
            synchronized (SPUtils.class) {
                if (instance == null) {
                    instance = new SPUtils(context);
                }
            }
        }
        return instance;
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
