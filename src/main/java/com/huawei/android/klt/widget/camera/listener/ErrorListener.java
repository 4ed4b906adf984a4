/*
 * Callback pair separating preview failures from other camera errors.
 */
package com.huawei.android.klt.widget.camera.listener;

/**
 * 错误监听
 */
public interface ErrorListener {
    void onPreviewError();

    void onError();
}
