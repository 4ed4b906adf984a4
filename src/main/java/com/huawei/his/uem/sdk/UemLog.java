package com.huawei.his.uem.sdk;

import android.util.Log;

/**
 * Log of the UEM SDK (tag "UEM"). Debug and info lines are written only when the config turns
 * debugging on (LogTool.init); errors always are.
 */
public final class UemLog {
    private static final String TAG = "UEM";
    static volatile boolean debug = false;

    private UemLog() {
    }

    public static void d(String msg) {
        if (debug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void d(Throwable throwable) {
        if (debug && throwable != null) {
            Log.d(TAG, String.valueOf(throwable.getMessage()), throwable);
        }
    }

    public static void i(String msg) {
        if (debug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    /**
     * The class name of a page (activity, fragment or any other object), used as its path.
     */
    public static String getPagePath(Object page) {
        if (page == null) {
            return "";
        }
        String name = page.getClass().getCanonicalName();
        return name == null ? page.getClass().getName() : name;
    }
}
