/*
 * Gathers device and process details for the app: a persisted random device identifier, screen
 * size, text dumps of /proc files and Debug memory stats, total/free/available system memory,
 * data-partition StatFs and a root check. Identifier generation is gated by canGetDeviceId, which
 * combines Environment.isMobileEnabled with the optional uuidProvider; getAndroidId, getRandomId
 * and randomUuid all pass through that gate. getAndroidId looks in the static androidIdReady cache
 * first, then SharedPreferences, and only then creates a new UUID. readFileLines is the shared
 * reader behind getMemoryInfo and getSysMemInfo.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Debug;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.WindowManager;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Locale;
import java.util.UUID;

public class DeviceUtils {
    /**
     * Cached identifier, checked before SharedPreferences; filled by getAndroidId once an id is
     * found or created.
     */
    public static String androidIdReady;
    /**
     * Optional second availability check, replaced through setUuidProvider; null means only the
     * Environment check applies.
     */
    public static IGetUUID uuidProvider;

    public interface IGetUUID {
        boolean checkAvailable();
    }

    /**
     * The provider is asked only when the Environment check is false, because || short-circuits;
     * either one being true opens the gate.
     */
    public static boolean canGetDeviceId() {
        boolean available = Environment.isMobileEnabled();
        if (uuidProvider != null) {
            available = available || uuidProvider.checkAvailable();
        }
        return available;
    }

    /**
     * Device ID
     *
     * @return Device ID
     */
    public static String getAndroidId() {

        // The gate is checked before the cache, so a closed gate yields "" even after an id was
        // cached.
        if (!canGetDeviceId()) {
            return "";
        }

        if (!TextUtils.isEmpty(androidIdReady)) {
            return androidIdReady;
        }

        SharedPreferences preferences = SystemUtil.getAppContext().getSharedPreferences("preferences_klt", Context.MODE_PRIVATE);
        String androidId = preferences.getString("device_android_id", "");
        if (!TextUtils.isEmpty(androidId)) {
            androidIdReady = androidId;
            HostLogger.logInfoTagged("DeviceIdUtil", "[method: getAndroidId] get android id from sp.");
            return androidIdReady;
        }

        // A UUID string such as 8-4-4-4-12 hex groups (36 chars) loses its four dashes, leaving 32
        // hex chars.
        androidId = getRandomId().replaceAll("-", "");
        HostLogger.logInfoTagged("DeviceIdUtil", "[method: getAndroidId] get random id");
        androidIdReady = androidId;

        // apply() writes in the background; the static cache already returns the new id to later
        // callers in this process.
        preferences.edit().putString("device_android_id", androidId).apply();
        return androidIdReady;
    }

    /**
     * Obtain the screen height
     *
     * @return screen height
     */
    public static int getScreenHeight() {
        Point point = new Point();
        WindowManager wm = (WindowManager) SystemUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        // Display.getSize reports the app-usable area, which can exclude system bars.
        wm.getDefaultDisplay().getSize(point);
        return point.y;
    }

    /**
     * Obtain the screen width
     *
     * @return screen width
     */
    public static int getScreenWidth() {
        Point point = new Point();
        WindowManager wm = (WindowManager) SystemUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * maxLine 0 means every non-empty line is kept.
     */
    public static String readFile(String fileName) {
        return readFileLines(fileName, 0);
    }

    /**
     * read the non-empty lines of a file
     *
     * @param fileName file name
     * @param maxLine  max number of lines to include, 0 for all
     * @return content
     */
    public static String readFileLines(String fileName, int maxLine) {
        // Each line is trimmed, blank lines are skipped, kept lines get a two-space indent; e.g.
        // maxLine 2 with 5 non-empty lines gives two lines, then "  ......" and "  (number of
        // records: 5)". A negative maxLine keeps no lines and adds no trailer.
        StringBuilder info = new StringBuilder();

        int processed = 0;
        boolean skipped = false;
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader(fileName));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.length() <= 0) {
                    continue;
                }

                processed += 1;
                if (maxLine == 0 || processed <= maxLine) {
                    info.append("  ").append(line).append("\n");
                } else {
                    skipped = true;
                }
            }

            if (skipped && maxLine > 0 && processed > maxLine) {
                info.append("  ......").append("\n");
                info.append("  (number of records: ").append(processed).append(")").append("\n");
            }
        } catch (Exception e) {
            // A missing or unreadable file is only logged; the lines gathered so far (possibly
            // none) are still returned.
            LogTool.logErrorTagged( "DeviceIdUtil", "Util getInfo(" + fileName + ") failed " + e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    // Close failures are swallowed so they cannot replace the content already
                    // read.
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return info.toString();
    }

    /**
     * Obtaining Device Memory Information
     */
    public static String getMemoryInfo() {
        // Sections are joined with "-" lines; a /proc file that cannot be read leaves its section
        // empty.
        StringBuilder info = new StringBuilder();

        info.append("memory info:").append("\n");
        info.append(" System Summary (From: /proc/meminfo)").append("\n");
        info.append(readFile("/proc/meminfo"));
        info.append("-").append("\n");
        info.append(" Process Status (From: /proc/PID/status)").append("\n");
        info.append(readFile("/proc/self/status"));
        info.append("-").append("\n");
        info.append(" Process Limits (From: /proc/PID/limits)").append("\n");
        info.append(readFile("/proc/self/limits"));
        info.append("-").append("\n");
        info.append(getProcessMemorySummary()).append("\n");
        return info.toString();
    }

    public static String getUnknownInfo() {
        return "unknown";
    }

    /**
     * Obtains the memory information of a process.
     */
    public static String getProcessMemorySummary() {
        // Values come from Debug.MemoryInfo.getMemoryStat as strings in KB, right-aligned in 21-
        // and 8-wide columns; if the call throws, only the header lines are returned.
        StringBuilder info = new StringBuilder(60);

        info.append(" Process Summary (From: android.os.Debug.MemoryInfo)").append("\n");
        info.append(String.format(Locale.US, "%21s %8s\n", "", "Pss(KB)"));
        info.append(String.format(Locale.US, "%21s %8s\n", "", "------"));

        try {
            Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memInfo);
            info.append(String.format(Locale.US, "%21s %8s\n", "Java Heap:", memInfo.getMemoryStat("summary.java-heap")));
            info.append(String.format(Locale.US, "%21s %8s\n", "Native Heap:", memInfo.getMemoryStat("summary.native-heap")));
            info.append(String.format(Locale.US, "%21s %8s\n", "Code:", memInfo.getMemoryStat("summary.code")));
            info.append(String.format(Locale.US, "%21s %8s\n", "Stack:", memInfo.getMemoryStat("summary.stack")));
            info.append(String.format(Locale.US, "%21s %8s\n", "Graphics:", memInfo.getMemoryStat("summary.graphics")));
            info.append(String.format(Locale.US, "%21s %8s\n", "Private Other:", memInfo.getMemoryStat("summary.private-other")));
            info.append(String.format(Locale.US, "%21s %8s\n", "System:", memInfo.getMemoryStat("summary.system")));
            info.append(String.format(Locale.US, "%21s %8s %21s %8s\n", "TOTAL:", memInfo.getMemoryStat("summary.total-pss"), "TOTAL SWAP:", memInfo.getMemoryStat("summary.total-swap")));

        } catch (Exception e) {
            LogTool.logErrorTagged("DeviceIdUtil","Util getProcessMemoryInfo failed " + e.getMessage());
        }

        return info.toString();
    }

    /**
     * Random Generation
     */
    public static String getRandomId() {
        // Returns "" when the gate is closed, since randomUuid then gives null.
        UUID uuid = randomUuid();
        if (uuid != null) {
            return uuid.toString();
        } else {
            return "";
        }
    }

    public static UUID randomUuid() {
        UUID uuid = null;
        // No UUID is made while canGetDeviceId is false; the caller receives null.
        if (canGetDeviceId()) {
            uuid = UUID.randomUUID();
        }
        return uuid;
    }

    public static MemInfoBean getSysMemInfo() {
        MemInfoBean memInfoBean = new MemInfoBean();
        // /proc/meminfo read the file
        String[] arrayOfString = DeviceUtils.readFile("/proc/meminfo").split("\n");
        try {
            // Expects the first three lines to be MemTotal, MemFree and MemAvailable in kB; e.g.
            // "MemTotal: 3891300 kB" splits to [MemTotal:, 3891300, kB], giving 3891300 * 1024 =
            // 3984691200 bytes.
            memInfoBean.memTotal = (Long.parseLong(arrayOfString[0].trim().split("\\s+")[1]) * 1024) + "";
            memInfoBean.memFree = (Long.parseLong(arrayOfString[1].trim().split("\\s+")[1]) * 1024) + "";
            memInfoBean.memAvailable = (Long.parseLong(arrayOfString[2].trim().split("\\s+")[1]) * 1024) + "";
        } catch (Exception e) {
            // Fields after the one that failed to parse stay null.
            LogTool.logErrorTagged("DeviceIdUtil", "getSysMemInfo fail: " + e);
        }
        return memInfoBean;
    }

    /**
     * Byte counts stored as decimal strings.
     */
    public static class MemInfoBean {
        public String memTotal;
        public String memFree;
        public String memAvailable;
    }

    //get stat fs
    public static StatFs getDataStatFs() {
        // StatFs over the data directory, for block counts and sizes of that partition.
        return new StatFs(android.os.Environment.getDataDirectory().getPath());
    }

    /**
     * Returns "1" when an su binary exists at either path, otherwise "0", also when the check
     * throws.
     */
    public static String isDeviceRooted() {
        String root = "0";
        try {
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                root = "1";
            }
        } catch (Exception e) {
            LogTool.logExceptionTagged("root", e.getMessage());
        }
        return root;
    }

    /**
     * Passing null removes the provider.
     */
    public static void setUuidProvider(IGetUUID enableAccessV2) {
        DeviceUtils.uuidProvider = enableAccessV2;
    }
}
