/*
 * A plain dialog that runs the same screen-secure helper at creation and can bring itself back
 * whenever its window loses focus.
 */
package com.huawei.android.klt.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.screenshot.ControlScreenSecureUtil;

/**
 * default dialog
 */
public class KltCoreDialog extends Dialog {
    /**
     * Off by default; when true, every loss of window focus triggers a dismiss followed by a fresh
     * show.
     */
    public boolean reshowOnFocusLost = false;

    public KltCoreDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public KltCoreDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public KltCoreDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ControlScreenSecureUtil.applyDialogSecure(this, ViewUtils.getActivityFromContext(getContext()));
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Dismissing and then showing again re-displays the window after another window takes
        // focus; regaining focus does nothing extra.
        if (reshowOnFocusLost && !hasFocus) {
            dismiss();
            show();
        }
    }
}
