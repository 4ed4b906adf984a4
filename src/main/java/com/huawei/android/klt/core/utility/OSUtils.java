/*
 * Detects which phone OS or vendor ROM the device runs and reads build version strings, mostly by
 * reflecting into hidden system classes. HarmonyOS checks call getOsBrand on a vendor BuildEx
 * class, and system properties are read through android.os.SystemProperties.get; a reflection
 * failure is logged and becomes false or an empty string. isOs identifies the ROM once and caches
 * its name and version in two public static fields, so after the first call isMiui, isFlyme and
 * isOppo only compare against the cached name.
 */
package com.huawei.android.klt.core.utility;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.HostLogger;
import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * os 系统工具类
 *
 */
public class OSUtils {

    /**
     * ROM name cached by the first isOs call; while it is null, detection has not run yet.
     */
    public static String osName;

    /**
     * Version string of the ROM found by isOs, or "unknown" when detection fell back to the
     * manufacturer.
     */
    public static String osVersion;

    /**
     * 是否是 HarmonyOS
     *
     * @return true: 是 HarmonyOS, false: 不是
     */
    public static boolean isHarmonyOs() {
        try {
            // On devices without this vendor class, Class.forName throws ClassNotFoundException,
            // which lands in the catch, and the result is false.
            final Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            final Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // Only the exact lowercase brand "harmony" counts; any other value or a null brand
            // gives false.
            return "harmony".equals(osBrand);
        } catch (Exception e) {
            HostLogger.logErrorTagged("OSUtils", e.getMessage());
        }
        return false;
    }

    /**
     * 获取harmonyOS 设备 hw_sc.build.platform.version
     *
     * @return os build version
     */
    public static String getHwScPlatformVersion() {
        try {
            final Class<?> buildExClass = Class.forName("android.os.SystemProperties");
            // getDeclaredMethod finds the static get(String); invoke ignores the receiver passed
            // for a static method.
            return (String) buildExClass.getDeclaredMethod("get", String.class).invoke(buildExClass,
                "hw_sc.build.platform.version");
        } catch (Exception e) {
            HostLogger.logErrorTagged("OSUtils", e.getMessage());
            return "";
        }
    }

    /**
     * 获取harmonyOS 设备 ro.huawei.build.version.incremental
     *
     * @return os build version
     */
    public static String getHuaweiBuildVersion() {
        try {
            final Class<?> buildExClass = Class.forName("android.os.SystemProperties");
            return (String) buildExClass.getDeclaredMethod("get", String.class).invoke(buildExClass,
                "ro.huawei.build.version.incremental");
        } catch (Exception e) {
            HostLogger.logErrorTagged("OSUtils", e.getMessage());
            return "";
        }
    }

    /**
     * 获取 os 版本内部编号
     *
     * @return os build version
     */
    public static String getOsBuildVersion() {
        String version = Build.VERSION.INCREMENTAL;
        // On HarmonyOS the vendor incremental property replaces Build.VERSION.INCREMENTAL, and a
        // null result is turned into "" so this branch never returns null.
        if (isHarmonyOs()) {
            version = getHuaweiBuildVersion();
            if (TextUtils.isEmpty(version)) {
                version = "";
            }
        }
        return version;
    }

    /**
     * 获取 os 名称
     *
     * @return os 名称
     */
    public static String getOsName() {
        return isHarmonyOs() ? "Harmony" : "Android";
    }


    /**
     * 获取 os 版本名称
     *
     * @return os 系统版本
     */
    public static String getOsRelease() {
        String version = Build.VERSION.RELEASE;
        // Same pattern as getOsBuildVersion: HarmonyOS reports its own platform version instead of
        // the Android release, with null mapped to "".
        if (isHarmonyOs()) {
            version = getHwScPlatformVersion();
            if (TextUtils.isEmpty(version)) {
                version = "";
            }
        }
        return version;
    }

    /**
     * 获取系统属性
     *
     * @param property 属性key
     * @return 属性value
     */
    public static String getSystemProperty(String property) {
        try {
            @SuppressLint("PrivateApi") Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getDeclaredMethod("get", String.class);
            return (String) method.invoke(clz, property);
        } catch (Exception e) {
            LogTool.logErrorTagged("OSUtils", "error" + e.getMessage());
            return "";
        }
    }

    /**
     * 判断当前的操作系统版本是小米Miui
     *
     * @return true：是小米Miui，false：不是小米Miui
     */
    public static boolean isMiui() {
        return isOs("MIUI");
    }

    /**
     * 判断当前的操作系统是flyme
     *
     * @return true：是flyme操作系统，false：不是flyme操作系统
     */
    public static boolean isFlyme() {
        return isOs("FLYME");
    }

    /**
     * 判断当前的操作系统是欧珀系统
     *
     * @return true：是Oppo操作系统，false：不是Oppo操作系统
     */
    public static boolean isOppo() {
        return isOs("OPPO");
    }

    // 判断设备型号是否是 CollaborationDevice 或 IdeaHub
    public static boolean isCollaborationDevice() {
        try {
            @SuppressLint("PrivateApi") Class<?> clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class);
            // A null receiver is allowed because get is static; a null result makes toString
            // throw, and the catch turns that into false.
            Object object = method.invoke(null, "ro.product.model");
            String model = object.toString();
            // Substring match, so a model string such as "IdeaHub Pro" also counts.
            if (model.contains("CollaborationDevice") || model.contains("IdeaHub")) {
                return true;
            }
        } catch (Exception e) {
            HostLogger.logErrorTaggedThrowable("OSUtils", "", e);
        }
        return false;
    }

    /**
     * 判断当前的操作系统是指定的系统（true）或者不是（false），识别结果会被缓存
     *
     * @param version 期望的系统名称
     * @return 是否是期望的系统
     */
    public static boolean isOs(String version) {
        // On a cache hit the comparison is case sensitive, so callers must pass the upper-case
        // names assigned below, e.g. "MIUI", not "Miui".
        if (osName != null) {
            return osName.equals(version);
        }
        // Probes run in a fixed order and the first non-empty property wins; a device exposing
        // both the MIUI and the EMUI property is classed as MIUI.
        osVersion = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(osVersion)) {
            osName = "MIUI";
            return osName.equals(version);
        }
        osVersion = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(osVersion)) {
            osName = "EMUI";
            return osName.equals(version);
        }
        osVersion = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(osVersion)) {
            osName = "OPPO";
            return osName.equals(version);
        }
        osVersion = getSystemProperty("ro.vivo.os.version");
        if (!TextUtils.isEmpty(osVersion)) {
            osName = "VIVO";
            return osName.equals(version);
        }
        osVersion = getSystemProperty("ro.smartisan.version");
        if (!TextUtils.isEmpty(osVersion)) {
            osName = "SMARTISAN";
            return osName.equals(version);
        }
        // FLYME has no property probe here; it is detected from the build display string, matched
        // case-insensitively with Locale.ROOT.
        osVersion = Build.DISPLAY;
        if (osVersion.toUpperCase(Locale.ROOT).contains("FLYME")) {
            osName = "FLYME";
            return osName.equals(version);
        }
        osVersion = "unknown";
        // Fallback: the upper-cased manufacturer becomes the name, so isOppo is also true on a
        // device whose manufacturer is "oppo" even without the opporom property.
        osName = Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        return osName.equals(version);
    }
}
