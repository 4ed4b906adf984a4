/*
 * Loads the native library sxz-lib when the class initializes, and logs the string returned by the
 * native updateFdsanLevel.
 */
package com.huawei.android.klt.core.jni;

import com.huawei.android.klt.core.log.LogTool;

public class SXZJniLoader {
    public static native String updateFdsanLevel();

    static {
        System.loadLibrary("sxz-lib");
    }

    public static void logFdsanLevel() {
        LogTool.log("SXZJniLoader", "fdsan设置情况：" + updateFdsanLevel());
    }
}
