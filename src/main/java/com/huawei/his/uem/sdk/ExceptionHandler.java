/*
 * Sets up crash capture for Java, native and ANR through the XCrash library. Every
 * CrashInitParameter setting is copied onto XCrash.InitParameters, and each crash kind reports to
 * a UemCrashCallback labelled "java", "native" or "anr". Logs are written under the app files
 * directory at uem/<appkey>/CrashLog. clearDataFile empties that same directory. Both methods
 * build the path from SprefUtils.getAppCfg().getAppkey(), so they reach the same folder only while
 * the app key is unchanged.
 */
package com.huawei.his.uem.sdk;

import android.app.Application;
import android.content.Context;

import com.huawei.his.uem.sdk.config.Config;
import com.huawei.his.uem.sdk.config.CrashInitParameter;
import com.huawei.his.uem.sdk.crash.UemCrashCallback;
import com.huawei.his.uem.sdk.task.CrashTask;

import java.io.File;

import xcrash.XCrash;

/**
 * An eagerly created singleton: the constructor is private, and the instance can be reached
 * through the public field or getInstance().
 */
public class ExceptionHandler {

    public static final ExceptionHandler EXCEPTION_HANDLER = new ExceptionHandler();

    private ExceptionHandler() {
    }

    public static ExceptionHandler getInstance() {
        return EXCEPTION_HANDLER;
    }

    /**
     * Runs through TrackerCore.syncExec. It deletes the entries directly inside the CrashLog
     * folder; File.delete fails on a directory that is not empty. A missing folder or a null
     * listing does nothing, and any exception or Error is only logged.
     */
    public void clearDataFile(final Context context){
        TrackerCore.syncExec(() -> {
            try {
                File logDir = new File(context.getFilesDir(), "uem" + File.separator + SprefUtils.getAppCfg().getAppkey() + File.separator + "CrashLog");
                if (!logDir.exists() || !logDir.isDirectory()) return;
                File[] files = logDir.listFiles();
                if (files == null) return;
                for (File file : files) {
                    if (file != null) {
                        file.delete();
                    }
                }
            } catch (Exception | Error e) {
                //容错处理 针对空指针，危险操作等
                UemLog.e("删除崩溃文件失败");
            }
        });
    }

    /**
     * 初始化xcrash
     * @param application
     * @param config
     */
    public void init(Application application, Config config) {
        // Any failure, such as a config without crash parameters, is logged and leaves XCrash
        // uninitialised without stopping the app.
        try {
            Context applicationContext = application.getApplicationContext();
            CrashInitParameter parameter = config.getCrashInitParameter();
            File logDir = new File(application.getFilesDir(),"uem"+File.separator+ SprefUtils.getAppCfg()
                    .getAppkey()+File.separator+"CrashLog");

            // The folder is created before XCrash is given its path; the result of mkdirs is not
            // checked.
            if (!logDir.exists()) logDir.mkdirs();

            // The whitelist lists are turned into arrays for XCrash; a null list is passed on as
            // null.
            String[] javaDumpList = (parameter.getJavaDumpAllThreadsWhiteList()!=null)?parameter.getJavaDumpAllThreadsWhiteList().toArray(new String[0])
                    :null;
            String[] nativeDumpList = (parameter.getNativeDumpAllThreadsWhiteList() != null)?parameter.getNativeDumpAllThreadsWhiteList().toArray(new String[0])
                    :null;

            UemLog.i("UEM Crash SDK init: start");

            // Crash logs are stamped with UemTracker.getCollectorVersion() as their app version.
            XCrash.InitParameters initParameters = new XCrash.InitParameters().
                    setAppVersion(UemTracker.getCollectorVersion()).
                    setLogDir(logDir.getAbsolutePath()).
                    setPlaceholderCountMax( parameter.getPlaceholderCountMax())
                    .setPlaceholderSizeKb( parameter.getPlaceholderSizeKb())
                    .setLogFileMaintainDelayMs(parameter.getLogFileMaintainDelayMs())
                    .setJavaCallback(new UemCrashCallback("java"))
                    .setJavaRethrow(parameter.isJavaRethrow())
                    .setJavaLogCountMax(parameter.getJavaLogCountMax())
                    .setJavaDumpAllThreadsWhiteList(javaDumpList)
                    .setJavaDumpAllThreadsCountMax(parameter.getJavaDumpAllThreadsCountMax())
                    .setJavaLogcatSystemLines( parameter.getJavaLogcatSystemLines())
                    .setJavaLogcatEventsLines( parameter.getJavaLogcatEventsLines())
                    .setJavaLogcatMainLines( parameter.getJavaLogcatMainLines())
                    .setJavaDumpFds(parameter.isJavaDumpFds())
                    .setJavaDumpAllThreads(parameter.isJavaDumpAllThreads())
                    .setJavaDumpNetworkInfo(parameter.isJavaDumpNetworkInfo())

                    .setNativeRethrow(parameter.isNativeRethrow())
                    .setNativeCallback(new UemCrashCallback("native"))
                    .setNativeLogCountMax( parameter.getNativeLogCountMax())
                    .setNativeDumpAllThreadsWhiteList(nativeDumpList)
                    .setNativeDumpAllThreadsCountMax(parameter.getNativeDumpAllThreadsCountMax())
                    .setNativeLogcatSystemLines( parameter.getNativeLogcatSystemLines())
                    .setNativeLogcatEventsLines( parameter.getNativeLogcatEventsLines())
                    .setNativeLogcatMainLines( parameter.getNativeLogcatMainLines())
                    .setNativeDumpFds(parameter.isNativeDumpFds())
                    .setNativeDumpAllThreads(parameter.isNativeDumpAllThreads())
                    .setNativeDumpElfHash(parameter.isNativeDumpElfHash())
                    .setNativeDumpMap(parameter.isNativeDumpMap())
                    .setNativeDumpNetwork(parameter.isNativeDumpNetworkInfo())

                    .setAnrRethrow(parameter.isAnrRethrow())
                    .setAnrCheckProcessState(parameter.isAnrCheckProcessState())
                    .setAnrLogCountMax(parameter.getAnrLogCountMax())
                    .setAnrLogcatSystemLines( parameter.getAnrLogcatSystemLines())
                    .setAnrLogcatEventsLines( parameter.getAnrLogcatEventsLines())
                    .setAnrLogcatMainLines( parameter.getAnrLogcatMainLines())
                    .setAnrDumpFds(parameter.isAnrDumpFds())
                    .setAnrDumpNetwork(parameter.isAnrDumpNetworkInfo())
                    .setAnrCallback(new UemCrashCallback("anr"));

            // Each handler whose enable flag is false is switched off; the others keep the
            // builder's setting.
            if (!parameter.isEnableJavaCrashHandler()) {
                initParameters.disableJavaCrashHandler();
            }
            if (!parameter.isEnableNativeCrashHandler()) {
                initParameters.disableNativeCrashHandler();
            }
            if (!parameter.isEnableAnrHandler()) {
                initParameters.disableAnrCrashHandler();
            }
            // CrashTask is added as a CtrlUploadTask listener even when all three handlers are
            // disabled.
            CtrlUploadTask.addListener(new CrashTask());
            XCrash.init(applicationContext,initParameters);
            UemLog.i("UEM xCrash SDK init: end");

        } catch (Exception | Error e) {
            UemLog.e("UEM Xcrash init failed!");
        }
    }

}
