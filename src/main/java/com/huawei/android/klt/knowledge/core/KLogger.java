/*
 * Sends all knowledge-module logging to LogTool under the fixed module name klt.knowledge, with
 * the caller's tag and an optional throwable. Each short form passes a null throwable to its
 * WithThrowable variant, and only those variants call LogTool.
 */
package com.huawei.android.klt.knowledge.core;

import com.huawei.android.klt.core.log.LogTool;

/**
 * 日志封装
 */
public class KLogger {

    public static void logInfo(String tag, String msg) {
        logInfoWithThrowable(tag, msg, null);
    }

    public static void logInfoWithThrowable(String tag, String msg, Throwable throwable) {
        LogTool.info("klt.knowledge", tag, msg, throwable);
    }

    /**
     * Forwards a null tag through logDebug.
     */
    public static void logDebugNoTag(String msg) {
        logDebug(null, msg);
    }

    public static void logDebug(String tag, String msg) {
        logDebugWithThrowable(tag, msg, null);
    }

    public static void logDebugWithThrowable(String tag, String msg, Throwable throwable) {
        LogTool.debug("klt.knowledge", tag, msg, throwable);
    }

    public static void logError(String tag, String msg) {
        logErrorWithThrowable(tag, msg, null);
    }

    public static void logErrorWithThrowable(String tag, String msg, Throwable throwable) {
        LogTool.error("klt.knowledge", tag, msg, throwable);
    }
}
