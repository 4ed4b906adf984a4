/*
 * Sets up the xcrash library to write Java, native and ANR crash logs to a directory, then reads
 * each crash file, logs and reports its content, and deletes it. Outside production builds it also
 * keeps a 30-entry in-memory log buffer and restarts the main looper inside an endless loop, so an
 * uncaught exception on the UI thread is caught instead of ending the process. Each caught
 * exception becomes a stack-trace string. That string is shown as a toast in non-release builds
 * and reported with the buffered log, once per stack per app version, with at most five reports
 * per process.
 */
package com.huawei.android.klt.core.log;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.PackageUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import xcrash.ICrashCallback;
import xcrash.XCrash;

public class XCrashUtils {
    /**
     * Stays null unless initXCrash ran in a non-production build; until then appendLog drops
     * messages and getBufferedLog returns an empty string.
     */
    public static LogListBean sLogBuffer;
    /**
     * Counts UI crash reports sent by this process; reportUICrashOnce stops reporting once it
     * reaches 5.
     */
    public static int sUICrashCount = 0;

    public static void reportCrash(String crashFile, String emergency, String type) {
        reportCrashLogFile(crashFile, emergency, type);
    }

    /**
     * 记录日志到缓冲区，在处理UI Crash事件时打印日志内容
     * Append log to buffer, and print when crash
     */
    public static void appendLog(String info) {
        if (TextUtils.isEmpty(info)) {
            return;
        }
        // Reading the field once into a local means the null check and addLog use the same
        // reference.
        LogListBean buffer = sLogBuffer;
        if (buffer != null) {
            buffer.addLog(info);
        }
    }

    public static void reportUICrashOnce(String errorInfo) {
        // For example, after five distinct stacks have been reported, a sixth is only logged here
        // and not reported.
        if (sUICrashCount >= 5) {
            LogTool.info("XCrashUtils", "checkForUICrashLog limited...");
            return;
        }
        // The hash of the whole stack text names the flag, so an identical stack finds the flag
        // already set; key2 changes with the version name, so a new version reports the same stack
        // again.
        String key = CacheHelper.getInstance().hashKey(errorInfo);
        String key2 = getPreferenceKey();
        boolean exist = PreferenceUtils.getBooleanValue(key2, key, false);
        if (!exist) {
            sUICrashCount++;
            // The flag is saved before reporting, so a later crash with the same stack is skipped.
            PreferenceUtils.saveBooleanAsync(key2, key, true);
            LogTool.report("XCrashHandler",
                errorInfo + System.lineSeparator() + getBufferedLog(), "Anr", "UICrash");
        }
    }

    public static String getBufferedLog() {
        LogListBean buffer = sLogBuffer;
        if (buffer == null) {
            return "";
        }
        return buffer.getLogText();
    }

    public static String stackTraceToString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        return sw.toString();
    }

    public static String getPreferenceKey() {
        // For example, version name "1.2.0" gives "preferences_ui_log_1.2.0".
        return "preferences_ui_log_" + Environment.getVersionName();
    }

    public static void reportCrashLogFile(String crashFilePath, String emergency, String type) {
        try {
            String content = FileUtils.readFile(crashFilePath);
            if (!TextUtils.isEmpty(content)) {
                HostLogger.log("XCrashHandler", content);
                // Type is "Crash" for Java and native crashes and "Anr" for ANRs, as set by the
                // callbacks in initXCrash.
                LogTool.report("XCrashHandler", content, type, "unknow");
            }
            // The file is deleted even when it is empty; if reading throws, deletion is skipped
            // and the file stays.
            FileUtils.deleteFile(crashFilePath);
        } catch (Exception exception) {
            LogTool.error("XCrashUtils", exception.getMessage(), exception);
        }
    }

    public static void startUiCrashCatcher() {
        // Posting runs loopMainLooper on the main thread, which is the only place where
        // Looper.loop() dispatches the main queue.
        ThreadExecutor.getInstance().postToMainThread(() -> loopMainLooper());
    }

    /**
     * 初始化XCrash
     * Initialize the XCrash library
     *
     * @param context context
     */
    public static void initXCrash(Context context) {
        XCrash.InitParameters parameters = new XCrash.InitParameters();
        parameters.setLogDir(CrashLogUtils.getLogDir());
        parameters.setJavaDumpAllThreads(false);
        parameters.setJavaDumpFds(false);
        parameters.setNativeDumpAllThreads(false);
        parameters.setNativeDumpElfHash(false);
        parameters.setNativeDumpFds(false);
        parameters.setNativeDumpMap(false);
        parameters.setAnrDumpFds(false);

        ICrashCallback javaCallback = new ICrashCallback() {
            @Override
            public void onCrash(String logPath, String emergency) {
                reportCrash(logPath, emergency, "Crash");
            }
        };
        parameters.setJavaCallback(javaCallback);
        // Native crashes share the Java callback, so they are reported with type "Crash".
        parameters.setNativeCallback(javaCallback);
        parameters.setAnrCallback(new ICrashCallback() {
            @Override
            public void onCrash(String logPath, String emergency) {
                reportCrash(logPath, emergency, "Anr");
            }
        });
        XCrash.init(context, parameters);
        if (!PackageUtils.isProduction()) {
            // The buffer is created before the catcher starts, so UI crash reports can include
            // buffered log lines.
            sLogBuffer = new LogListBean(30);
            startUiCrashCatcher();
        }
    }

    public static void showCrashToast(String crashInfo) {
        Toast.makeText(SystemUtil.getAppContext(), "请联系开发处理！APP UI Crash : " + crashInfo, Toast.LENGTH_LONG).show();
    }

    /**
     * 上报UI Crash信息，同一堆栈只报告一次，避免信息过多
     * Report UICrash, no more than 1 message of the same stack
     *
     * @param e Throwable
     */
    public static void handleUiCrash(Throwable e) {
        String errorInfo = stackTraceToString(e);
        LogTool.info("XCrashUtils", "handleUICrash error: " + errorInfo);
        if (TextUtils.isEmpty(errorInfo)) {
            return;
        }
        if (!Environment.isReleaseBuild()) {
            // The toast is posted to the main thread because handleUiCrash runs on an executor
            // thread.
            ThreadExecutor.getInstance().postToMainThread(() -> showCrashToast(errorInfo));
        }
        reportUICrashOnce(errorInfo);
    }

    public static void loopMainLooper() {
        // Keeps the main looper running after an uncaught UI exception
        while (true) {
            try {
                LogTool.info("XCrashUtils", "handleUICrash begin");
                // When a dispatched message throws, the exception leaves loop() and is caught
                // below; the while loop then calls loop() again so the main queue keeps being
                // processed.
                Looper.loop();
            } catch (Throwable e) {
                // Handling runs on the executor so that hashing, preference reads and reporting do
                // not delay the restarted loop.
                ThreadExecutor.getInstance().execute(() -> handleUiCrash(e));
            }
        }
    }
}
