/*
 * Callback pair signalling when focusing starts and when it ends.
 */
package com.huawei.android.klt.widget.camera.listener;

/**
 * focus监听
 */
public interface FocusListener {
    void onFocusStart();

    void onFocusEnd();
}
