/*
 * Finds the name of the running process by trying four sources in turn and stopping at the first
 * non-empty answer. The sources are Application.getProcessName on API 28 and later, the hidden
 * ActivityThread.currentProcessName through reflection, the ActivityManager list of running
 * processes matched by pid, and finally /proc/<pid>/cmdline. Each source signals failure with null
 * or an empty string instead of throwing, which lets the chain fall through to the next.
 */
package com.huawei.android.klt.core.utility;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.system.SystemUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 获取进程名
 *
 */
public class ProcessUtils {
    private static final String TAG = "ProcessUtils";

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    public static String getCurrentProcessName() {
        String processName = getProcessNameApi28();
        // TextUtils.isEmpty treats null and "" alike, so the null returned below API 28 also moves
        // on to the next source.
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityThread();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromActivityManager();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = getProcessNameFromCmdline();
        }
        return processName;
    }

    /**
     * 从 api 28 获取进程名
     *
     * @return 进程名
     */
    public static String getProcessNameApi28() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    /**
     * 通过 AMS 分配的进程信息获取进程名
     *
     * @return 当前进程名，未找到时为空字符串
     */
    public static String getProcessNameFromActivityManager() {
        int pid = android.os.Process.myPid();
        Context context = SystemUtil.getAppContext();
        // Without an application context no lookup is possible, and the empty string tells the
        // caller to try the next source.
        if (context == null || pid <= 0) {
            return "";
        }
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> runningApps = mActivityManager.getRunningAppProcesses();
        if (runningApps == null || runningApps.size() <= 0) {
            return "";
        }
        // Linear scan for the entry whose pid matches this process; if nothing matches, "" is
        // returned.
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return "";
    }

    /**
     * 从 ActivityThread 获取进程名
     *
     * @return 进程名
     */
    public static String getProcessNameFromActivityThread() {
        String processName = "";
        try {
            Class clz = Class.forName("android.app.ActivityThread");
            @SuppressLint("DiscouragedPrivateApi") Method declaredMethod = clz.getDeclaredMethod("currentProcessName");
            // setAccessible is needed because currentProcessName is not public API.
            declaredMethod.setAccessible(true);
            processName = (String) declaredMethod.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException
            | InvocationTargetException e) {
            HostLogger.logErrorTagged(TAG, "failed to get process name from ActivityThread.");
        }
        return processName;
    }

    /**
     * 从 cmdline 获取进程名
     *
     * @return 进程名
     */
    public static String getProcessNameFromCmdline() {
        String processName = "";
        try {
            // Reads the whole file as UTF-8 text.
            processName = org.apache.commons.io.FileUtils.readFileToString(
                new File("/proc/" + android.os.Process.myPid() + "/cmdline"), "UTF-8");
        } catch (IOException e) {
            HostLogger.logErrorTagged(TAG, "failed to get process name from cmdline.");
        }
        if (!TextUtils.isEmpty(processName)) {
            // cmdline ends with NUL separators, and trim strips characters up to U+0020, so it
            // removes trailing NULs as well as whitespace.
            processName = processName.trim();
        }
        return processName;
    }
}
