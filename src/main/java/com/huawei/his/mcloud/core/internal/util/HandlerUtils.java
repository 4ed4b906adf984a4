/*
 * Routes runnables to the main thread through one shared Handler bound to the main Looper.
 * removeRunnable cancels pending posts of that same Runnable instance, including delayed ones.
 */
package com.huawei.his.mcloud.core.internal.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void removeRunnable(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void runOnUiThreadDelay(Runnable runnable, long time) {
        HANDLER.postDelayed(runnable, time);
    }
}
