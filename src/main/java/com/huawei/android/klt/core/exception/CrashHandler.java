/*
 * Installs itself as the process-wide uncaught exception handler when its static instance is
 * created, and keeps the handler it replaced. On a crash it waits two seconds, then kills this
 * app's subprocesses except those whose name contains hotfix. It then logs and reports the stack
 * trace, passes the crash on to the previous handler, and finally kills its own process.
 */
package com.huawei.android.klt.core.exception;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.SystemUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final CrashHandler INSTANCE = new CrashHandler();
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ", Locale.ENGLISH);

    /**
     * Runs once, while INSTANCE is initialised, so merely touching the class (for example through
     * getInstance) installs the handler. The previous default is kept so the crash can be passed
     * on to it.
     */
    public CrashHandler() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            HostLogger.logErrorTaggedThrowable("CrashHandler",
                    "uncaughtException: " + e.getMessage(), e);
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
        }
        // 过滤掉Hotfix相关子进程
        ArrayList<Integer> otherPids = getOtherProcessIds("hotfix");
        if (!otherPids.isEmpty()) {
            // kill掉其他子进程
            for (int otherPid : otherPids) {
                Process.killProcess(otherPid);
            }
        }
        saveCrashLog(throwable);
        // The previous handler may be null when none was installed before; the kill of the own
        // process below still ends the app in that case.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
        }
        Process.killProcess(Process.myPid());
    }

    public final void saveCrashLog(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        Date date = new Date();
        StringBuilder log = new StringBuilder();
        // The log entry reads "[" timestamp "]", a row of dashes, the throwable's message, another
        // row of dashes, then the full stack trace.
        log.append("[").append(this.dateFormat.format(date)).append("]").append("--------------").append(throwable.getMessage()).append("---------------").append(Log.getStackTraceString(throwable));
        HostLogger.logErrorTagged("CrashHandler", log.toString());

        LogTool.report("CrashHandler", log.toString(), "Crash", throwable.getMessage());
    }

    public final ArrayList<Integer> getOtherProcessIds(String filter) {
        ArrayList<Integer> ids = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> applist = ((ActivityManager) SystemUtil.getAppContext().getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (applist == null || applist.isEmpty()) {
            return ids;
        }
        for (ActivityManager.RunningAppProcessInfo process : applist) {
            // Selects processes of this package that have a colon in their name and do not contain
            // the filter. For package a.b, a.b:push is selected, while a.b itself and a.b:hotfix
            // are not.
            if (process.processName.contains(SystemUtil.getAppContext().getPackageName()) && process.processName.contains(":") && !process.processName.contains(filter)) {
                ids.add(process.pid);
            }
        }
        return ids;
    }
}
