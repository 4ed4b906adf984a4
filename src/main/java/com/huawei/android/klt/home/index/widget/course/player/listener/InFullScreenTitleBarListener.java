/*
 * Callback for the full-screen title bar: one no-argument method per button, called when that
 * button is tapped.
 */
package com.huawei.android.klt.home.index.widget.course.player.listener;

/**
 * 描述 : 全屏标题栏按钮回调，每个按钮对应一个方法
 */
public interface InFullScreenTitleBarListener {
    void onBackClick();

    void onSpeedClick();

    void onClarityClick();

    void onAudioClick();

    void onMenuClick();

    void onShareClick();
}
