/*
 * Static helpers for the log files. They choose and create the log directory, open or create the
 * current .mlog file, append lines, prune files older than seven days, and collect device details
 * for a new file's header. openOrCreateLogFile ties these together: it resolves the directory, and
 * when the requested file is missing it creates a timestamped one. It then saves that name in
 * default shared preferences for LogTools to reuse that day, logs the header through LogTools, and
 * starts a thread that deletes stale files. File names begin with a yyyyMMdd date, which both the
 * reuse check and the pruning read.
 */
package com.huawei.hae.mcloud.bundle.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hae.mcloud.bundle.base.util.IOUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class LogUtils {
    public static final String TAG = "log";
    /**
     * cpu info file
     */
    public static String CPU_FILE = "/proc/cpuinfo";

    /**
     * Opens the file in append mode on each call, so each message becomes one line added at the
     * end. Errors are logged to logcat and not passed to the caller.
     */
    public static void writeLog(File pFile, String pLogMessage) {
        FileWriter tFileWriter = null;
        BufferedWriter tBufferedWriter = null;
        try {
            tFileWriter = new FileWriter(pFile, true);
            tBufferedWriter = new BufferedWriter(tFileWriter);
            tBufferedWriter.write(pLogMessage);
            tBufferedWriter.newLine();
            tBufferedWriter.flush();
            tFileWriter.flush();
        } catch (Exception exception) {
            Log.e("log", "writeLog", exception);
        } finally {
            IOUtils.closeSilently(tFileWriter);
            IOUtils.closeSilently(tBufferedWriter);

        }

    }

    /**
     * Default directory, built from getStorageDir and getDirName; returns null when it is missing
     * and cannot be created.
     */
    public static synchronized File makeSystemLogDir(Context pContext) {
        File dir = getStorageDir(pContext, getDirName(pContext));
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "SystemLog folder create failed:"
                    + dir.getAbsolutePath());
            return null;
        }
        return dir;
    }

    /**
     * Picks the first root that is available, in this order: the external storage root when
     * mounted, then the app's external Documents folder, then its external cache, then its
     * internal cache. It then appends subdir to that root.
     */
    public static File getStorageDir(Context context, String subdir) {

        File root = null;
        if (isExistSDCard()) {
            root = Environment.getExternalStorageDirectory();
        }
        if (root == null) {
            // Android/data/app package/files/Documents
            root = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        }

        if (root == null) {
            // Android/data/app package/cache
            root = context.getExternalCacheDir();
        }

        if (root == null) {
            root = context.getCacheDir();
        }

        return new File(root, subdir);
    }

    public static boolean isExistSDCard() {

        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * Yields DEFAULT_LOG_FILE_DIR_NAME/<package>/Log with the platform separator, so each app gets
     * its own folder.
     */
    public static String getDirName(Context pContext) {
        String packageName = pContext.getPackageName();
        return new StringBuffer().append(Constants.DEFAULT_LOG_FILE_DIR_NAME)
                .append(File.separator).append(packageName)
                .append(File.separator).append("Log").toString();
    }

    /**
     * A null or empty dirPath falls back to the default directory. Any other path is used as given
     * and created with its parents if needed; null is returned when creation fails.
     */
    public static synchronized File makeSystemLogDir(Context pContext,
                                                     String dirPath) {

        if (TextUtils.isEmpty(dirPath)) {
            return makeSystemLogDir(pContext);
        }

        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "SystemLog folder create failed:"
                    + dir.getAbsolutePath());
            return null;
        }
        return dir;
    }

    /**
     * Returns "" when no file name has been saved yet.
     */
    public static String getLogFileName(Context pContext) {

        return PreferenceManager.getDefaultSharedPreferences(pContext).getString(
                "logFileName", "");
    }

    public static String getFormativeDateStr(final Date pDate, final String pFormat) throws IllegalArgumentException, NullPointerException {
        SimpleDateFormat tFormat = new SimpleDateFormat(pFormat, Locale.ENGLISH);
        return tFormat.format(pDate);
    }


    /**
     * Returns the file named pFileName if it already exists in the directory. Otherwise the given
     * name is ignored and a file named after the current time is created; the name is saved and
     * the header logged only if that creation succeeds. Any exception yields null, and LogTools
     * then drops the entry.
     */
    public static File openOrCreateLogFile(final Context mContext, final String pFileName, final String dirPath) {
        File logFile;
        try {
            final File dir = makeSystemLogDir(mContext, dirPath);
            logFile = new File(dir, pFileName);
            if (!logFile.exists()) {
                String logFileName = getFormativeDateStr(new Date(), "yyyyMMdd HHmmss") + ".mlog";
                logFile = new File(dir, logFileName);
                if (logFile.createNewFile()) {
                    Log.i(TAG, "openOrCreateLogFile createNewFile : " + logFileName);
                    // Saved before the header is logged, because the header calls come back
                    // through LogTools, which looks up this name. apply updates the in-memory
                    // preferences at once, so those calls find the new file instead of creating
                    // another.
                    setLogFileName(mContext, logFileName);
                    getFirstLineInfo(mContext);
                }

                // Pruning runs on its own thread each time a missing file was requested, so the
                // logging call does not wait for directory scans.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        deleteOutDateLog(dir);
                        deleteTempLog(mContext, dirPath);
                    }
                }).start();
            }
            return logFile;
        } catch (Exception exception) {
            Log.e(TAG, "", exception);
        }

        return null;
    }

    /**
     * Logs eight PhoneState lines at info level, so they reach the file only when the debug level
     * and the file switch allow info entries.
     */
    public static void getFirstLineInfo(final Context context) {
        LogTools.getInstance().i("PhoneState", "env:" + getEnvironment(context));
        LogTools.getInstance().i("PhoneState", "appName:" + context.getPackageName());
        LogTools.getInstance().i("PhoneState", "appVersion:" + getVersion(context));
        LogTools.getInstance().i("PhoneState", "appCode:" + getVersionCode(context));
        LogTools.getInstance().i("PhoneState", "phoneType:" + getProductModel());
        LogTools.getInstance().i("PhoneState", "osVersion:" + getSysReleaseVersion());
        LogTools.getInstance().i("PhoneState", "cpuInfo:" + getCpuInfo());
        LogTools.getInstance().i("PhoneState", "timeZone:" + getTimeZone());
    }

    public static String getTimeZone() {
        TimeZone tTimeZone = TimeZone.getDefault();
        return tTimeZone.getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi.versionCode;
        } catch (Exception e) {
            Log.e("log", "", e);
        }
        return 0;
    }

    /**
     * Reads the app's "env" meta-data entry. It returns "pro" when the lookup fails or the app has
     * no meta-data, and null when meta-data exists without an env key.
     */
    public static String getEnvironment(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (null != packageManager) {
            try {
                ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (null != metaData) {
                    return metaData.getString("env");
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return "pro";
    }


    public static String getSysReleaseVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getProductModel() {
        return Build.MODEL;
    }

    /**
     * Joins the tokens after the first two of the first cpuinfo line, each followed by a space:
     * "Processor : ARMv7 rev 0" gives "ARMv7 rev 0 ". Any read or parse failure is logged, and the
     * text gathered so far, possibly empty, is returned.
     */
    public static String getCpuInfo() {
        String[] cpuInfo = {"", ""};
        String[] arrayOfString;
        BufferedReader localBufferedReader = null;
        try {
            FileReader fr = new FileReader(CPU_FILE);
            localBufferedReader = new BufferedReader(fr, 8192);
            arrayOfString = localBufferedReader.readLine().split("\\s+");
            for (int i = 2; i < arrayOfString.length; i++) {
                cpuInfo[0] = cpuInfo[0] + arrayOfString[i] + " ";
            }
            arrayOfString = localBufferedReader.readLine().split("\\s+");
            cpuInfo[1] += arrayOfString[2];
            localBufferedReader.close();
        } catch (Exception e) {
            android.util.Log.w("", e);
        } finally {
            IOUtils.closeSilently(localBufferedReader);
        }
        return cpuInfo[0];
    }

    /**
     * Returns "" if the package lookup fails.
     */
    public static String getVersion(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pi.versionName;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        }
        return "";
    }

    public static void setLogFileName(Context pContext, String pLogFileName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(pContext);
        preferences.edit().putString("logFileName", pLogFileName).apply();
    }

    /**
     * True only for a name longer than eight characters whose first eight characters equal today's
     * yyyyMMdd in the default time zone. Null, empty or short names give false.
     */
    public static boolean isTodayLog(String pLogFileName) {
        boolean tValidDate = (!TextUtils.isEmpty(pLogFileName)) && (pLogFileName.length() > 8);
        if (tValidDate) {
            String tDateString = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(new Date());
            return pLogFileName.substring(0, 8).equals(tDateString);
        }
        return false;
    }


    /**
     * Among .mlog and .bak files, those dated before midnight seven days ago are deleted. A file
     * dated exactly seven days back parses to that same midnight and is kept. Any name that yields
     * no date also lands in the catch and is deleted; other files are left alone.
     */
    public static void deleteOutDateLog(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] logFiles = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(final File pDir, final String pFileName) {
                return pFileName.endsWith(".mlog") || pFileName.endsWith(".bak");
            }
        });

        for (File file : logFiles) {
            try {
                Date dateBefore = getDateBefore();
                Date fileDate = fileName2Date(file.getName().replace(".bak", "").replace(".mlog", "").substring(0, 8));
                if (fileDate.before(dateBefore)) {
                    file.delete();
                }
            } catch (Exception e) {
                file.delete();
            }

        }
    }

    /**
     * Turns an eight-digit yyyyMMdd prefix into midnight of that day in the default time zone.
     */
    public static final Date fileName2Date(String pDateString) throws ParseException {
        SimpleDateFormat tDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
        return tDateFormat.parse(pDateString);
    }

    public static Date getDateBefore() {
        Calendar tCalendar = Calendar.getInstance();
        // Seven days back; the lenient Calendar rolls day 3 − 7 = −4 into the previous month.
        tCalendar.set(Calendar.DATE, tCalendar.get(Calendar.DATE) - 7);
        tCalendar.set(Calendar.HOUR_OF_DAY, 0);
        tCalendar.set(Calendar.MINUTE, 0);
        tCalendar.set(Calendar.SECOND, 0);
        tCalendar.set(Calendar.MILLISECOND, 0);
        return tCalendar.getTime();
    }


    /**
     * Applies the same age rule as deleteOutDateLog to every file in the temp subfolder of the log
     * directory, whatever its extension.
     */
    public static void deleteTempLog(Context mContext, String dirPath) {
        File tempDir = makeSystemLogDir(mContext, dirPath);
        if (tempDir == null || !tempDir.isDirectory()) {
            return;
        }
        tempDir = new File(tempDir, "temp");
        if (!tempDir.exists() || !tempDir.isDirectory()) {
            return;
        }
        File[] logFiles = tempDir.listFiles();
        for (File file : logFiles) {
            try {
                Date dateBefore = getDateBefore();
                Date fileDate = fileName2Date(file.getName().replace(".bak", "").replace(".mlog", "").substring(0, 8));
                if (fileDate.before(dateBefore)) {
                    file.delete();
                }
            } catch (Exception e) {
                file.delete();
            }

        }
    }

    /**
     * Lets null messages be printed and written as the text "null".
     */
    public static String dealNull(String message) {
        if (message == null) {
            return "null";
        }
        return message;
    }

}
