/*
 * NORMAL lets secure-flag changes through; SHOT makes setWindowSecure ignore them.
 */
package com.huawei.android.klt.core.utility.screenshot;

/**
 * 防截屏拦截模式
 */
public enum ScreenShotMode {
    NORMAL,
    SHOT
}
