package com.huawei.android.klt.exam.dialog;

import android.os.Bundle;

import com.huawei.android.klt.core.dialog.KltCoreDialog;

/**
 * Dialog that ignores touches outside its window; see onCreate.
 */
public class SelfDialog extends KltCoreDialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after the base setup so this setting wins; only explicit actions close the dialog.
        setCanceledOnTouchOutside(false);
    }

    protected SelfDialog() {
        super(null);
    }
}
