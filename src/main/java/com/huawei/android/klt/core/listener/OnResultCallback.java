/*
 * Receives a code and message; AsynchronousApiListener sends 0 or -1.
 */
package com.huawei.android.klt.core.listener;

public interface OnResultCallback {
    void onResult(int code, String message);
}
