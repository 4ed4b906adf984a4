/*
 * Static logging facade in which every call ends in the five-argument print. print always writes
 * to logcat, and while the in-memory logOpen flag is true it also queues a timestamped line in
 * PENDING. A single daemon writer thread drains that buffer through flush, appending the text to
 * one file per day under the log folder of the app's files directory. setLogOpen sets the flag and
 * saves it, while isLogOpen and getLogCloseTime only read the saved preferences. report writes a
 * separate file obtained from CrashLogUtils and then starts the background upload; the many short
 * methods only fix the level, module or tag.
 */
package com.huawei.android.klt.core.log;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志工具类
 * <p>
 * 所有日志输出到logcat；打开日志开关后，同时写入日志目录下按天划分的日志文件，供意见反馈上传。
 * 崩溃、ANR等报告写入日志目录下的tombstones目录，由CrashLogUtils上传。
 */
public class LogTool {
    /**
     * 未指定模块时使用的模块名
     */
    public static final String DEFAULT_MODULE = "klt";

    /**
     * Preferences file and keys for the saved log switch and its auto-close time; LOG_DIR_NAME is
     * the folder created under the app's files directory.
     */
    public static final String PREFERENCES_NAME = "preferences_klt";
    public static final String KEY_LOG_OPEN = "klt_log_open";
    public static final String KEY_LOG_CLOSE_TIME = "klt_log_close_time";
    public static final String LOG_DIR_NAME = "log";

    /**
     * In-memory switch read by print and initLog on every call; it is volatile, so a change from
     * setLogOpen is seen by all logging threads without locking. Nothing here loads it from
     * preferences, so it stays false until something assigns it.
     */
    public static volatile boolean logOpen;

    /**
     * Guards PENDING and flushScheduled together, so a line can never be appended after a flush
     * has copied the buffer without another flush being scheduled.
     */
    public static final Object LOCK = new Object();
    /**
     * Lines waiting to be appended to the log file; a single writer thread drains it.
     */
    public static final StringBuilder PENDING = new StringBuilder();
    /**
     * True while a flush task is queued but has not yet taken the buffer; print schedules a task
     * only when it finds this false, so a burst of lines costs a single task.
     */
    public static boolean flushScheduled;
    /**
     * With a single thread, queued flushes run one after another; the thread is a daemon, so it
     * does not keep the process alive.
     */
    public static final ExecutorService WRITER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "klt-log-writer");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 日志开关是否打开（读取保存的开关）
     *
     * @return true 打开
     */
    public static boolean isLogOpen() {
        // Reads only the saved switch, which defaults to false; it does not update logOpen.
        return PreferenceUtils.getBooleanValue(PREFERENCES_NAME, KEY_LOG_OPEN, false);
    }

    /**
     * 设置并保存日志开关
     *
     * @param open true 打开
     */
    public static void setLogOpen(boolean open) {
        // The in-memory flag is set first, so logging changes at once, and the value is then saved
        // asynchronously.
        logOpen = open;
        PreferenceUtils.saveBooleanAsync(PREFERENCES_NAME, KEY_LOG_OPEN, open);
    }

    /**
     * 日志开关的自动关闭时间
     *
     * @return 毫秒时间戳，小于等于0表示不自动关闭
     */
    public static long getLogCloseTime() {
        // Returns 0 when nothing has been saved, which by the contract above means no auto-close.
        return PreferenceUtils.getLongValue(PREFERENCES_NAME, KEY_LOG_CLOSE_TIME, 0L);
    }

    /**
     * 初始化日志：日志开关打开时创建日志目录并记录启动信息
     */
    public static void initLog() {
        // Checks only the in-memory flag, so logOpen must be set before this call, or nothing is
        // created or logged.
        if (!logOpen) {
            return;
        }
        String dir = getLogDir();
        // An empty path means there is no app context; no folder is made then, but the start line
        // below still reaches logcat and the buffer.
        if (!TextUtils.isEmpty(dir)) {
            new File(dir).mkdirs();
        }
        info(DEFAULT_MODULE, "LogTool", "log opened, device: " + android.os.Build.MODEL
            + ", android: " + android.os.Build.VERSION.RELEASE, null);
    }

    /**
     * 日志目录
     *
     * @return 日志目录的路径，没有应用上下文时返回""
     */
    public static String getLogDir() {
        // Without an application context there is no files directory; flush treats the returned
        // empty string as having no log folder.
        Context context = SystemUtil.getAppContext();
        if (context == null) {
            return "";
        }
        File dir = new File(context.getFilesDir(), LOG_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 日志目录
     *
     * @return 日志目录的路径
     */
    public static String getLogPath() {
        // Returns exactly what getLogDir returns.
        return getLogDir();
    }

    /**
     * 日志目录，以路径分隔符结尾
     *
     * @return 日志目录的路径
     */
    public static String getLogDirPath() {
        // Adds a trailing separator so callers can append a file name; with no context, the result
        // is only the separator.
        return getLogDir() + File.separator;
    }

    /**
     * 将缓存的日志写入日志文件
     */
    public static void flush() {
        String text;
        synchronized (LOCK) {
            // The flag is cleared under the lock before the text is taken, so any line that print
            // appends after this point schedules a fresh task instead of waiting for one that has
            // already run.
            flushScheduled = false;
            if (PENDING.length() == 0) {
                return;
            }
            // The buffer is copied and emptied while LOCK is held, and the writing happens outside
            // it, so logging threads do not wait on disk I/O.
            text = PENDING.toString();
            PENDING.setLength(0);
        }
        String dir = getLogDir();
        // With no context, the copied text is dropped, because the buffer has already been
        // cleared.
        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // The day comes from the time of the flush, not of each line, so lines queued just before
        // midnight can end up in the next day's file.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
        File file = new File(dir, "klt_" + day + ".log");
        // flush is public and can run on any thread, so the monitor on WRITER keeps two appends to
        // the same file from interleaving.
        synchronized (WRITER) {
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
                writer.write(text);
            } catch (IOException e) {
                // The failure goes straight to Log.e rather than through print, so a failed file
                // write does not queue more lines for the file.
                Log.e(DEFAULT_MODULE, "write log file failed: " + e.getMessage());
            }
        }
    }

    /**
     * 上报日志：写入tombstones目录下的日志文件，并在后台上传
     *
     * @param tag 标签
     * @param content 日志内容
     * @param type 日志类型 Crash、Anr、Log
     * @param summary 摘要
     */
    public static void report(String tag, String content, String type, String summary) {
        // The summary is logged at ERROR first, so it reaches logcat, and the day file if that is
        // on, even when the report file cannot be written.
        error(DEFAULT_MODULE, tag, "report " + type + ": " + summary, null);
        File file = CrashLogUtils.getCrashLogFile(type);
        // If CrashLogUtils returns no file, the report ends after that log line and nothing is
        // uploaded.
        if (file == null) {
            return;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The file is not opened in append mode: it is overwritten with the summary, a line
        // separator and then the full content.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(summary + System.lineSeparator() + content);
        } catch (IOException e) {
            error(DEFAULT_MODULE, tag, "report failed: " + e.getMessage(), e);
            // The upload starts only after a successful write; a failed write is logged with its
            // stack trace, and the method returns.
            return;
        }
        CrashLogUtils.uploadCrashLogsInBackground();
    }

    /**
     * 上报日志
     *
     * @param tag 标签
     * @param content 日志内容
     * @param type 日志类型 Crash、Anr、Log
     * @param summary 摘要
     */
    public static void reportLog(String tag, String content, String type, String summary) {
        report(tag, content, type, summary);
    }

    /**
     * 输出日志
     *
     * @param priority 等级，android.util.Log的常量
     * @param module 模块
     * @param tag 标签，可为空
     * @param message 信息
     * @param throwable 异常，可为空
     */
    public static void print(int priority, String module, String tag, String message, Throwable throwable) {
        // The tag is the given tag if it is non-empty, else the module, else klt. Example:
        // print(Log.INFO, "chat", null, "m", null) logs under the tag chat.
        String logTag = TextUtils.isEmpty(tag) ? (TextUtils.isEmpty(module) ? DEFAULT_MODULE : module) : tag;
        // A null message becomes an empty string; a throwable adds a newline followed by its full
        // stack trace.
        String text = message == null ? "" : message;
        if (throwable != null) {
            text = text + '\n' + Log.getStackTraceString(throwable);
        }
        // logcat output happens whatever the switch says; only the file path below depends on
        // logOpen.
        Log.println(priority, logTag, text);
        if (!logOpen) {
            return;
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date());
        // The file line holds the time, the level letter, the module, the tag and then the text,
        // as in "<time> I/klt/LogTool: log opened ..."; a null module appears as the word null.
        String line = time + " " + levelName(priority) + "/" + module + "/" + logTag + ": " + text + '\n';
        // The append and the check happen under one lock: a flush that is already pending will
        // pick this line up, so only the first caller after a flush schedules a task.
        synchronized (LOCK) {
            PENDING.append(line);
            if (flushScheduled) {
                return;
            }
            flushScheduled = true;
        }
        // Submitted outside the lock, so executor work does not lengthen the critical section.
        WRITER.execute(LogTool::flush);
    }

    /**
     * Maps the four android.util.Log levels below ERROR to their letters; ERROR, ASSERT and any
     * other number print as E.
     */
    public static String levelName(int priority) {
        switch (priority) {
            case Log.VERBOSE:
                return "V";
            case Log.DEBUG:
                return "D";
            case Log.INFO:
                return "I";
            case Log.WARN:
                return "W";
            default:
                return "E";
        }
    }

    // ---------------- module, tag, message, throwable ----------------

    public static void verbose(String module, String tag, String message, Throwable throwable) {
        // The four-argument level methods fix the priority and pass every other argument to print
        // unchanged.
        print(Log.VERBOSE, module, tag, message, throwable);
    }

    public static void debug(String module, String tag, String message, Throwable throwable) {
        print(Log.DEBUG, module, tag, message, throwable);
    }

    public static void info(String module, String tag, String message, Throwable throwable) {
        print(Log.INFO, module, tag, message, throwable);
    }

    public static void warn(String module, String tag, String message, Throwable throwable) {
        print(Log.WARN, module, tag, message, throwable);
    }

    public static void error(String module, String tag, String message, Throwable throwable) {
        print(Log.ERROR, module, tag, message, throwable);
    }

    // ---------------- verbose ----------------

    public static void verbose(String message) {
        // The shorter shortcuts use module klt, with a null tag unless one is given, so they log
        // under the given tag or, failing that, under klt.
        verbose(DEFAULT_MODULE, null, message, null);
    }

    // ---------------- debug ----------------

    public static void debug(String message) {
        // Every method in this section ends at DEBUG.
        debug(DEFAULT_MODULE, null, message, null);
    }

    public static void debug(String tag, String message) {
        debug(DEFAULT_MODULE, tag, message, null);
    }

    public static void d(String message) {
        debug(message);
    }

    public static void logDebug(String message) {
        debug(message);
    }

    /**
     * This one-argument print is a DEBUG alias; the five-argument print above is the one that
     * writes.
     */
    public static void print(String message) {
        debug(message);
    }

    public static void printLog(String message) {
        debug(message);
    }

    public static void printLog(String tag, String message) {
        debug(tag, message);
    }

    public static void printWithTag(String tag, String message) {
        debug(tag, message);
    }

    // ---------------- info ----------------

    public static void info(String message) {
        // Every method in this section logs at INFO under module klt.
        info(DEFAULT_MODULE, null, message, null);
    }

    public static void info(String tag, String message) {
        info(DEFAULT_MODULE, tag, message, null);
    }

    public static void i(String tag, String message) {
        info(tag, message);
    }

    public static void log(String message) {
        info(message);
    }

    public static void log(String tag, String message) {
        info(tag, message);
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void logInfo(String tag, String message) {
        info(tag, message);
    }

    public static void logInfoTagged(String tag, String message) {
        info(tag, message);
    }

    public static void logMessage(String message) {
        info(message);
    }

    public static void logTagged(String tag, String message) {
        info(tag, message);
    }

    public static void logWithTag(String tag, String message) {
        info(tag, message);
    }

    // ---------------- warn ----------------

    public static void warn(String message) {
        // Every method in this section logs at WARN; only warn(tag, message, throwable) passes a
        // throwable on.
        warn(DEFAULT_MODULE, null, message, null);
    }

    public static void warn(String tag, String message) {
        warn(DEFAULT_MODULE, tag, message, null);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        warn(DEFAULT_MODULE, tag, message, throwable);
    }

    public static void w(String tag, String message) {
        warn(tag, message);
    }

    public static void logWarn(String tag, String message) {
        warn(tag, message);
    }

    public static void logWarning(String tag, String message) {
        warn(tag, message);
    }

    public static void logWarningTagged(String tag, String message) {
        warn(tag, message);
    }

    public static void logTagWarn(String tag, String message) {
        warn(tag, message);
    }

    public static void warnTagged(String tag, String message) {
        warn(tag, message);
    }

    // ---------------- error ----------------

    public static void error(String message) {
        // Every method from here to the end of the class logs at ERROR under module klt.
        error(DEFAULT_MODULE, null, message, null);
    }

    public static void error(Throwable throwable) {
        // The message is getMessage(), which may be null and then prints as empty; a null
        // throwable logs an empty line with no trace.
        error(DEFAULT_MODULE, null, throwable == null ? "" : throwable.getMessage(), throwable);
    }

    public static void error(String tag, String message) {
        error(DEFAULT_MODULE, tag, message, null);
    }

    public static void error(String tag, Throwable throwable) {
        // Follows the same rule as error(Throwable), but with the given tag.
        error(DEFAULT_MODULE, tag, throwable == null ? "" : throwable.getMessage(), throwable);
    }

    public static void error(String tag, String message, Throwable throwable) {
        error(DEFAULT_MODULE, tag, message, throwable);
    }

    public static void e(String message) {
        error(message);
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }

    public static void errorMessage(String message) {
        error(message);
    }

    public static void errorTagged(String tag, String message) {
        error(tag, message);
    }

    public static void errorWithTag(String tag, String message) {
        error(tag, message);
    }

    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void failure(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String message) {
        error(message);
    }

    public static void logError(Throwable throwable) {
        error(throwable);
    }

    public static void logError(String tag, String message) {
        error(tag, message);
    }

    public static void logError(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logErrorMessage(String message) {
        error(message);
    }

    public static void logErrorTagged(String tag, String message) {
        error(tag, message);
    }

    public static void logTagError(String tag, String message) {
        error(tag, message);
    }

    public static void logTaggedError(String tag, String message) {
        error(tag, message);
    }

    public static void exception(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logException(Throwable throwable) {
        error(throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    /**
     * No throwable is passed here, so no stack trace is logged.
     */
    public static void logException(String tag, String message) {
        error(tag, message);
    }

    public static void logException(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logExceptionTagged(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logExceptionTagged(String tag, String message) {
        error(tag, message);
    }

    public static void logTaggedException(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logThrowable(Throwable throwable) {
        error(throwable);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void logThrowable(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void printException(Throwable throwable) {
        error(throwable);
    }

    public static void printException(String tag, Throwable throwable) {
        error(tag, throwable);
    }
}
