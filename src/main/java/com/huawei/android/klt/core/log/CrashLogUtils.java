/*
 * Finds crash, ANR and log files in the tombstones folder under LogTool's log directory, names new
 * ones, and uploads them one by one. uploadCrashLogsInBackground hands uploadCrashLogs to
 * ThreadExecutor. uploadCrashLogs lists the folder and passes each file with a known prefix to
 * zipAndUploadLog. That method zips the single file beside it, sends zip and log through
 * App.getApi().packLogFiles, and deletes the log only when the send reports success. The type
 * prefix that buildLogFileName writes is what isCrashLogFile and getLogType match on.
 */
package com.huawei.android.klt.core.log;

import android.text.TextUtils;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Zip;
import com.huawei.android.klt.core.utility.BuildTypeUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.PackageUtils;

import java.io.File;

/**
 * 错误日志工具类
 */
public class CrashLogUtils {
    /**
     * XCrash写崩溃文件的目录，即日志目录下的tombstones
     */
    public static String getLogDir() {
        return getTombstoneDir();
    }

    /**
     * Unlike getCrashLogFile, this makes no empty check on the log directory before appending the
     * folder name.
     */
    public static String getTombstoneDir() {
        String tLogDir = LogTool.getLogDir();
        return tLogDir + File.separator + "tombstones";
    }

    public static File getCrashLogFile(String type) {
        String tLogDir = LogTool.getLogDir();
        // Returns null when LogTool has no log directory, so callers must handle a null file.
        if (TextUtils.isEmpty(tLogDir)) {
            return null;
        }

        return new File(tLogDir + File.separator + "tombstones", buildLogFileName(type));
    }

    public static String buildLogFileName(String type) {
        String logType = "Crash";
        if (!TextUtils.isEmpty(type)) {
            logType = type;
        }
        // Example: type "Anr" gives Anr_Android_<versionName>_<androidId>_<millis>.log, and an
        // empty or null type falls back to the Crash prefix.
        return logType + "_Android_" + PackageUtils.getVersionName() + "_" + DeviceUtils.getAndroidId()
            + "_" + System.currentTimeMillis() + ".log";
    }

    /**
     * Maps a file back to its type by name prefix; a null file, an empty name and any other
     * prefix, including Crash_, all yield "Crash".
     */
    public static String getLogType(File file) {
        if (file == null) {
            return "Crash";
        }

        String fileName = file.getName();
        if (TextUtils.isEmpty(fileName)) {
            return "Crash";
        } else if (fileName.startsWith("Anr_")) {
            return "Anr";
        } else if (fileName.startsWith("Log_")) {
            return "Log";
        } else {
            return "Crash";
        }
    }

    public static String buildZipFileName(String type) {
        return "Android_" + DeviceUtils.getAndroidId() + "_" + System.currentTimeMillis() + ".zip";
    }

    public static boolean isCrashLogFile(File file) {
        if (file == null) {
            return false;
        }

        // Only regular files count, and only with the Crash_, Anr_ or Log_ prefixes that
        // buildLogFileName produces.
        return file.isFile() && (file.getName().startsWith("Crash_")
            || file.getName().startsWith("Anr_")
            || file.getName().startsWith("Log_"));
    }

    public static void uploadCrashLogsInBackground() {
        // Returns at once unless BuildTypeUtils.isDebug() is true, so non-debug builds never start
        // an upload from here.
        if (!BuildTypeUtils.isDebug()) {
            return;
        }
        ThreadExecutor.getInstance().execute(() -> {
            uploadCrashLogs();
        });
    }

    public static void uploadCrashLogs() {
        File tombstoneDir = new File(getTombstoneDir());
        // A missing folder or a null result from listFiles() means there is nothing to upload.
        if (!tombstoneDir.exists()) {
            return;
        }

        File[] files = tombstoneDir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            // Skips folders, zips named Android_... and anything else without a known log prefix.
            if (!isCrashLogFile(file)) {
                continue;
            }
            zipAndUploadLog(file);
        }
    }

    public static boolean uploadLogFile(File zipFile, File logFile) {
        boolean ret = false;
        try {
            // Any exception from packLogFiles is logged and turns into a false result, so the
            // caller keeps the log file.
            ret = App.getApi().packLogFiles(zipFile, logFile);
        } catch (Exception e) {
            HostLogger.logInfoTagged("CrashLog", "upload crash log failure: " + e.getMessage());
        }
        return ret;
    }

    public static void zipAndUploadLog(File logFile) {
        if (logFile == null || !logFile.exists()) {
            return;
        }

        String logPath = null;
        File zipFile = null;
        try {
            // getCanonicalPath may throw IOException; the catch below then logs logPath, which may
            // still be null.
            logPath = logFile.getCanonicalPath();
            HostLogger.logInfoTagged("CrashLog", "auto upload crash log");
            String[] sourceFiles = new String[] {logPath};
            zipFile = new File(logFile.getParent(), buildZipFileName(logFile.getName()));
            // Clears an older zip of the same name so Zip.zipFiles writes a fresh archive.
            if (zipFile.exists()) {
                zipFile.delete();
            }
            Zip.zipFiles(sourceFiles, zipFile.getCanonicalPath(), "crash log zip", false, false);

            // On failure the log stays in place for the next uploadCrashLogs pass.
            if (uploadLogFile(zipFile, logFile)) {
                logFile.delete();
            }
        } catch (Exception e) {
            HostLogger.logDebugTagged("CrashLog", "read crash log path failure, log path:" + logPath);
        } finally {
            // The zip is removed whether the upload succeeded, failed or threw.
            if (zipFile != null) {
                zipFile.delete();
            }
        }
    }
}
