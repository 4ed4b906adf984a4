package com.huawei.android.klt.compre.danmaku;

/**
 * 等待队列弹幕数量回调
 */
public interface DanmakuRunningCountCallback {
    /**
     * 等待队列弹幕数量回调
     *
     * @param count 数量
     */
    void onRunningCountChanged(int count);
}
