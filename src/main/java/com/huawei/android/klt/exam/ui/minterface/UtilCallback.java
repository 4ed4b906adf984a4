/*
 * Two no-argument callbacks, each run by one confirm-dialog button.
 */
package com.huawei.android.klt.exam.ui.minterface;

public interface UtilCallback {
    void onAccept();

    void onConfirm();
}
