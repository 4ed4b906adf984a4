/*
 * Callback with a single method that takes no arguments and returns nothing.
 */
package com.huawei.android.klt.widget.camera.listener;

/**
 * 返回监听
 */

public interface ReturnListener {
    void onReturn();
}
