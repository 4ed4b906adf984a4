package com.huawei.android.klt.video.shot.view.listener;

/**
 * 关于录像的回调
 */
public interface VideoRecordStateListener {
    /**
     * 录像开始
     */
    void onRecordStart();

    /**
     * 录像完成
     */
    void onRecordStop();

    /**
     * 录像失败
     */
    void onRecordCancel();

}
