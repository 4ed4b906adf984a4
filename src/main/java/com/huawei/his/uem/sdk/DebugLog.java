package com.huawei.his.uem.sdk;

import android.content.Context;

/**
 * The same log as UemLog, under the name that the trackers and the crash callback use.
 */
public final class DebugLog {
    private DebugLog() {
    }

    public static void d(String msg) {
        UemLog.d(msg);
    }

    public static void i(String msg) {
        UemLog.i(msg);
    }

    public static void e(String msg) {
        UemLog.e(msg);
    }

    public static String getPagePath(Context context) {
        return UemLog.getPagePath(context);
    }
}
