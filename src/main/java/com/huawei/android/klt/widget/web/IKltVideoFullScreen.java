package com.huawei.android.klt.widget.web;

/**
 * 视频全屏
 */
public interface IKltVideoFullScreen {
    /**
     * 横竖屏切换
     *
     * @param isFullScreen 是否是全屏
     */
    void onFullScreenChanged(boolean isFullScreen);
}
