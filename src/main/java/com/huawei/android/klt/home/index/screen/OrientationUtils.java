/*
 * Keeps one static full-screen flag for the whole process;
 * VideoDetailsFragment.exitVideoFullScreen clears it.
 */
package com.huawei.android.klt.home.index.screen;

/**
 * 描述 : 记录课程播放器当前是否处于全屏（横屏）状态，供播放器各控制层读取
 */
public class OrientationUtils {
    public static boolean isFullScreen;

    public static void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public static boolean isFullScreen() {
        return isFullScreen;
    }
}
