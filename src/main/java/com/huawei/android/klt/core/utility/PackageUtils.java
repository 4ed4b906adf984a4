/*
 * Reports facts about the app package: its version name and label from the PackageManager, a
 * numeric comparison of dotted versions, and the release environment mapped from the flavor string
 * Environment.getSwitchFlavor returns. isSit, isUat and isProduction each call getReleaseType
 * again on every call. isOlderVersion wraps compareVersion so that malformed versions give false
 * instead of throwing.
 */
package com.huawei.android.klt.core.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;

import java.math.BigInteger;

/**
 * app 包工具类
 *
 */

public class PackageUtils {

    private static final String TAG = "PackageUtils";

    /**
     * app 当前运行的环境类型
     */
    public enum RELEASE_TYPE {
        /**
         * 生产环境标号。
         */
        PRODUCTION,
        /**
         * UAT环境标号。
         */
        UAT,
        /**
         * SIT环境标号。
         */
        SIT;

        /**
         * Returns a new array in declaration order on each call, so a caller may modify it.
         */
        public static RELEASE_TYPE[] getAllTypes() {
            return new RELEASE_TYPE[]{PRODUCTION, UAT, SIT};
        }
    }

    /**
     * 版本号比较
     *
     * @param serverVersion 服务器 app 版本
     * @param localVersion  本地 app 版本
     * @return 0代表相等，1代表version1大于version2，-1代表version1小于version2
     */
    public static int compareVersion(String serverVersion, String localVersion) {
        // Identical strings short-circuit; otherwise both are split on literal dots, which need
        // escaping because split takes a regex.
        if (serverVersion.equals(localVersion)) {
            return 0;
        }
        String[] version1Array = serverVersion.split("\\.");
        String[] version2Array = localVersion.split("\\.");
        int index = 0;
        // 获取两个版本号的最大段数
        int minLen = Math.max(version1Array.length, version2Array.length);
        int diff = 0;
        // 循环判断每位的大小
        while (index < minLen) {
            BigInteger versionBig1 = BigInteger.ZERO;
            BigInteger versionBig2 = BigInteger.ZERO;
            if (index < version1Array.length) {
                // BigInteger avoids overflow on long numeric segments and compares numerically:
                // for "1.10" against "1.9", 10 beats 9, giving 1. A non-numeric segment such as
                // "2a" throws NumberFormatException.
                versionBig1 = new BigInteger(version1Array[index]);
            }
            if (index < version2Array.length) {
                versionBig2 = new BigInteger(version2Array[index]);
            }
            if (!versionBig1.equals(versionBig2)) {
                // BigInteger.compareTo yields -1, 0 or 1, so the result stays in that range.
                diff = versionBig1.compareTo(versionBig2);
                break;
            } else {
                index++;
            }
        }
        return diff;
    }


    /**
     * 判断是否是测试环境。
     *
     * @return 判断当前环境是否是sit环境（true）
     */
    public static boolean isSit() {
        return getReleaseType() == RELEASE_TYPE.SIT;
    }

    /**
     * 判断是否是预上线环境。
     *
     * @return 判断当前环境是否是uat环境（true）
     */
    public static boolean isUat() {
        return getReleaseType() == RELEASE_TYPE.UAT;
    }

    /**
     * 判断是否是生产环境
     *
     * @return 判断当前运行环境是否是生产环境（true）
     */
    public static boolean isProduction() {
        return getReleaseType() == RELEASE_TYPE.PRODUCTION;
    }

    /**
     * 获取app的版本名称
     *
     * @return 版本名
     */
    public static String getVersionName() {
        Context context = SystemUtil.getAppContext();
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            // If the package lookup fails, the empty initial value is returned.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            HostLogger.logErrorTaggedThrowable(TAG, "[method:getVersionName] get version name fail.", e);
        }
        return versionName;
    }

    public static boolean isOlderVersion(String serverVersion, String versionName) {
        boolean result = false;
        try {
            int compareVersion = compareVersion(serverVersion, versionName);
            // True only when the first argument is lower: ("2.0.1", "2.1") differs at the second
            // segment, 0 < 1, so it returns true. Any exception, including one from a null
            // argument, leaves the result false.
            if (compareVersion < 0) {
                result = true;
            }
        } catch (Exception e) {
            LogTool.logErrorTagged(TAG, "版本判断错误：" + e.getMessage());
        }
        return result;
    }

    /**
     * 获取app的当前环境。
     *
     * @return Android 环境类型：生产（PRODUCTION）、预上线（UAT）、测试（SIT）
     */
    public static RELEASE_TYPE getReleaseType() {
        String currentVariant = Environment.getSwitchFlavor();
        RELEASE_TYPE releaseType;
        // A null flavor makes the string switch throw NullPointerException; "prod" and any
        // unrecognised value map to PRODUCTION.
        switch (currentVariant) {
            case "sit":
                releaseType = RELEASE_TYPE.SIT;
                break;
            case "uat":
                releaseType = RELEASE_TYPE.UAT;
                break;
            case "prod":
            default:
                releaseType = RELEASE_TYPE.PRODUCTION;
        }
        return releaseType;
    }

    /**
     * get app name
     *
     * @return app name
     */
    public static String getAppName() {
        Context context = SystemUtil.getAppContext();
        // String.valueOf turns the CharSequence label into a String, and gives "null" if the label
        // is null.
        return String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }
}
