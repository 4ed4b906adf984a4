/*
 * Dialog on KltCoreDialog whose protected no-argument constructor passes a null context to its
 * parent.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.DialogInterface;

import com.huawei.android.klt.core.dialog.KltCoreDialog;

/**
 * 三级页面弹出ropupwindow window
 */
public class KltRoundDialog extends KltCoreDialog implements DialogInterface {
    protected KltRoundDialog() {
        super(null);
    }
}
