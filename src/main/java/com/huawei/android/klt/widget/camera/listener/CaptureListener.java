package com.huawei.android.klt.widget.camera.listener;

/**
 * 拍摄回调监听
 */
public interface CaptureListener {
    /**
     * set capture start
     */
    void onCaptureStart();

    /**
     * capture progress
     *
     * @param progress progress time
     */
    void onRecordProgress(long progress);

    /**
     * capture finished
     *
     * @param progress progress time
     */
    void onRecordFinished(long progress);

    /**
     * capture finished
     */
    void onCaptureEnd();

    /**
     * record duration change
     *
     * @param duration record duration
     */
    void onDurationChanged(long duration);

    /**
     * capture canceled
     */
    void onCaptureCancel();
}
