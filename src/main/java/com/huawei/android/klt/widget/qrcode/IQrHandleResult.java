/*
 * Receiver for scanned text: CaptureActivity implements it, and CaptureFragment passes each
 * non-empty scan result to its activity through it.
 */
package com.huawei.android.klt.widget.qrcode;

/**
 * Handle result
 */
public interface IQrHandleResult {
    void handleResult(String result);
}
