/*
 * Receives whether queryPositionTask found a position task.
 */
package com.huawei.android.klt.widget.userpermissions;

public interface IAiPopCallback {
    void onAiPopResult(boolean status);
}
