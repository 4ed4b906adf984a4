package com.huawei.android.klt.live.service;

/**
 * 切换显示监听器
 */
public interface InSwitchShowListener {
    /**
     * 切换显示
     *
     * @param playUrl 地址
     */
    void onSwitch(String playUrl);

    /**
     * 隐藏
     */
    void hide();
}
