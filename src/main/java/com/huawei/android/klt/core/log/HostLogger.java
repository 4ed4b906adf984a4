package com.huawei.android.klt.core.log;

/**
 * 日志接口工具类
 */
public class HostLogger {
    /**
     * 输出error等级日志
     *
     * @param message 信息
     */
    public static void logErrorMessage(String message) {
        // Every method here forwards to LogTool under the fixed module name klt.base, passing null
        // for any tag or throwable it does not take.
        LogTool.error("klt.base", null, message, null);
    }

    /**
     * 输出error等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void logErrorTagged(String tag, String message) {
        LogTool.error("klt.base", tag, message, null);
    }

    /**
     * 输出error等级日志
     *
     * @param tag 标签
     * @param message 信息
     * @param throwable 异常
     */
    public static void logErrorTaggedThrowable(String tag, String message, Throwable throwable) {
        LogTool.error("klt.base", tag, message, throwable);
    }

    /**
     * 输出error等级日志
     *
     * @param message 信息
     * @param throwable 异常
     */
    public static void logErrorWithThrowable(String message, Throwable throwable) {
        LogTool.error("klt.base", null, message, throwable);
    }

    /**
     * 输出error等级日志
     *
     * @param throwable 异常
     */
    public static void logErrorThrowable(Throwable throwable) {
        // An empty message is passed because only the throwable is given.
        LogTool.error("klt.base", null, "", throwable);
    }

    /**
     * 输出info等级日志
     *
     * @param message 信息
     */
    public static void logInfoMessage(String message) {
        LogTool.info("klt.base", null, message, null);
    }

    /**
     * 输出info等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void logInfoTagged(String tag, String message) {
        // CrashLogUtils reports upload progress through this call with the tag CrashLog.
        LogTool.info("klt.base", tag, message, null);
    }

    /**
     * 输出info等级日志
     *
     * @param tag 标签
     * @param message 信息
     * @param throwable 异常
     */
    public static void logInfoTaggedThrowable(String tag, String message, Throwable throwable) {
        LogTool.info("klt.base", tag, message, throwable);
    }

    /**
     * 输出verbose等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void logVerboseTagged(String tag, String message) {
        // The verbose and debug variants mirror the error and info ones; only the LogTool level
        // differs.
        LogTool.verbose("klt.base", tag, message, null);
    }

    /**
     * 输出verbose等级日志
     *
     * @param tag 标签
     * @param message 信息
     * @param throwable 异常
     */
    public static void logVerboseTaggedThrowable(String tag, String message, Throwable throwable) {
        LogTool.verbose("klt.base", tag, message, throwable);
    }

    /**
     * 输出debug等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void logDebugTagged(String tag, String message) {
        // CrashLogUtils uses this when zipping or uploading a log file throws.
        LogTool.debug("klt.base", tag, message, null);
    }

    /**
     * 输出debug等级日志
     *
     * @param tag 标签
     * @param message 信息
     * @param throwable 异常
     */
    public static void logDebugTaggedThrowable(String tag, String message, Throwable throwable) {
        LogTool.debug("klt.base", tag, message, throwable);
    }

    /**
     * 输出error等级日志
     *
     * @param message 信息
     */
    public static void error(String message) {
        logErrorMessage(message);
    }

    /**
     * 输出error等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void error(String tag, String message) {
        logErrorTagged(tag, message);
    }

    /**
     * 输出error等级日志
     *
     * @param tag 标签
     * @param message 信息
     * @param throwable 异常
     */
    public static void e(String tag, String message, Throwable throwable) {
        logErrorTaggedThrowable(tag, message, throwable);
    }

    /**
     * 输出warn等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void warn(String tag, String message) {
        LogTool.warn("klt.base", tag, message, null);
    }

    /**
     * 输出info等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void info(String tag, String message) {
        logInfoTagged(tag, message);
    }

    /**
     * 输出info等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void i(String tag, String message) {
        logInfoTagged(tag, message);
    }

    /**
     * 输出info等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void log(String tag, String message) {
        logInfoTagged(tag, message);
    }

    /**
     * 输出debug等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void debug(String tag, String message) {
        logDebugTagged(tag, message);
    }

    /**
     * 输出debug等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void d(String tag, String message) {
        logDebugTagged(tag, message);
    }

    /**
     * 输出verbose等级日志
     *
     * @param tag 标签
     * @param message 信息
     */
    public static void v(String tag, String message) {
        logVerboseTagged(tag, message);
    }
}
