/*
 * Bottom sheet dialog that passes each cancel, dismiss and show listener through
 * DialogInterfaceProxy before registering it with the parent, so the parent receives the wrapped
 * listener rather than the caller's.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.huawei.android.klt.core.dialog.KltCoreBottomSheetDialog;

/**
 * BottomSheetDialog代理
 */
public class ProxyBottomSheetDialog extends KltCoreBottomSheetDialog {
    public ProxyBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        super.setOnCancelListener(DialogInterfaceProxy.wrapCancelListener(listener));
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(DialogInterfaceProxy.wrapDismissListener(listener));
    }

    @Override
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        super.setOnShowListener(DialogInterfaceProxy.wrapShowListener(listener));
    }
}
