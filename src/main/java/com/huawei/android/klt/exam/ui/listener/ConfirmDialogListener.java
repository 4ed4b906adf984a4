package com.huawei.android.klt.exam.ui.listener;

/**
 * Buttons of the exam's confirm dialogs; the countdown timer also reports the end of time through
 * onConfirm.
 */
public interface ConfirmDialogListener {
    void onConfirm();

    void onCancel();
}
