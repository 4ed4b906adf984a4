/*
 * Callback contract notified when a dialog closes.
 */
package com.huawei.android.klt.widget.web;

public interface OnDialogDismissListener {
    /**
     * 回调监听弹窗关闭
     */
    void onDismiss();
}
