/*
 * Writes launch timing lines under the "HostLaunch" tag, always prefixed "Host" and formatted in
 * English. For example, logCostTime("Splash", 1000, 1250) logs "Host Splash cost time : 250".
 */
package com.huawei.android.klt.core.system;

import com.huawei.android.klt.core.log.HostLogger;

import java.util.Locale;

public class LaunchLogger {

    public static void logCostTime(String module, long startTime, long endTime) {
        HostLogger.info("HostLaunch", String.format(Locale.ENGLISH,
            "%s %s cost time : %s", "Host", module, endTime - startTime));
    }

    public static void logEndTime(String module, long endTime) {
        HostLogger.info("HostLaunch", String.format(Locale.ENGLISH,
            "%s %s end time : %s", "Host", module, endTime));
    }

    /**
     * Only builds the message and does not log it, so the caller chooses where it goes.
     */
    public static String fragmentLoadMessage(String clsName) {
        return String.format(Locale.ENGLISH, "load %s fragment from bundle", clsName);
    }

    public static void logStartTime(String module, long startTime) {
        HostLogger.info("HostLaunch", String.format(Locale.ENGLISH,
            "%s %s start time : %s", "Host", module, startTime));
    }
}
