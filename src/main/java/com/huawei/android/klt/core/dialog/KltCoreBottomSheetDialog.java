/*
 * A material bottom sheet dialog that runs the screen-secure helper on itself and the activity
 * behind its context when created.
 */
package com.huawei.android.klt.core.dialog;

import android.content.Context;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;

/**
 * bottom dialog
 */
public class KltCoreBottomSheetDialog extends BottomSheetDialog {
    public KltCoreBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before the base onCreate, with the activity resolved from the dialog's context.
        ControlScreenSecureUtil.applyDialogSecure(this, ViewUtils.getActivityFromContext(getContext()));
        super.onCreate(savedInstanceState);
    }
}
