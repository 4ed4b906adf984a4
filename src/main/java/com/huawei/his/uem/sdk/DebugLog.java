package com.huawei.his.uem.sdk;

import android.content.Context;

/**
 * The same log as D, under the name that the trackers and the crash callback use.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String msg) {
        D.d(msg);
    }

    public static void i(String msg) {
        D.i(msg);
    }

    public static void e(String msg) {
        D.e(msg);
    }

    public static String getPagePath(Context context) {
        return D.getPagePath(context);
    }
}
