/*
 * Puts a logging handler in front of the process's default uncaught-exception handler. init
 * installs the singleton and remembers the handler that was there before; on a crash the exception
 * is written through LogTools, and the previous handler then gets the same thread and throwable,
 * so the usual crash handling still runs.
 */
package com.huawei.hae.mcloud.bundle.log;

import android.util.Log;

/**
 * Writes an uncaught exception to the log file before passing it to the handler that was there
 * before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    /**
     * Handler that was the default before init; when it is null, a crash is only logged.
     */
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // The check keeps a second init from saving the singleton as its own predecessor, which
        // would make uncaughtException call itself without end.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            LogTools.getInstance().e("Crash", "uncaught exception in " + thread.getName(), throwable);
        } catch (Exception e) {
            Log.w(LogTools.TAG, "", e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
