package com.huawei.hae.mcloud.bundle.log;

import android.content.Context;

import java.io.File;

/**
 * Static log of the bundle: each call goes to LogTools (console and the daily .mlog file), with
 * the operation id (oid) of the current thread.
 */
public final class MLog {

    /**
     * Levels from the most to the least verbose; a message is logged when the configured level is
     * the same as or less than its own.
     */
    public enum DebugLevel {
        VERBOSE, DEBUG, INFO, PROCESS, WARNING, ERROR;

        public boolean isSameOrLessThan(DebugLevel other) {
            return compareTo(other) <= 0;
        }
    }

    private MLog() {
    }

    public static void init(Context context) {
        LogTools.getInstance().init(context);
    }

    public static void setWriteListener(IWriterLister listener) {
        LogTools.getInstance().setWriterLister(listener);
    }

    /**
     * Directory of the log files.
     */
    public static File getLogDir() {
        File dir = LogTools.getInstance().makeSystemLogDir();
        return dir != null ? dir : new File("");
    }

    public static String getOid() {
        return OidManager.getInstance().get();
    }

    public static void removeOid() {
        OidManager.getInstance().remove();
    }

    public static void d(String tag, String msg) {
        LogTools.getInstance().d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogTools.getInstance().i(tag, msg);
    }

    public static void p(String tag, String msg) {
        LogTools.getInstance().p(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogTools.getInstance().w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable throwable) {
        LogTools.getInstance().w(tag, msg, throwable);
    }

    public static void e(String tag, String msg) {
        LogTools.getInstance().e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        LogTools.getInstance().e(tag, msg, throwable);
    }
}
