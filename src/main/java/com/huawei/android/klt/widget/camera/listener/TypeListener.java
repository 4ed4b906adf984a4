/*
 * Callback with two boolean-returning methods, onCancel and isTypeEnabled.
 */
package com.huawei.android.klt.widget.camera.listener;

public interface TypeListener {
    boolean onCancel();

    boolean isTypeEnabled();
}
