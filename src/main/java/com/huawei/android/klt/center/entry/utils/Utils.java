/*
 * Returns the empty string for null and any other value unchanged.
 */
package com.huawei.android.klt.center.entry.utils;

public class Utils {
    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }
}
