/*
 * Dialog built on the core dialog type that stays open when the user touches outside it. It also
 * holds two click adapters that pass view clicks to a dialog listener, each with a fixed button
 * code.
 */
package com.huawei.android.klt.exam.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.huawei.android.klt.core.dialog.KltCoreDialog;

public class SelfDialog extends KltCoreDialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Touches outside the dialog no longer dismiss it; back-key cancelling is not affected by
        // this call.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Protected, so instances come only from subclasses or this package.
     */
    protected SelfDialog() {
        super(null);
    }

    /**
     * Reports code 3. The dialog field is passed as the DialogInterface argument, and nothing
     * happens while listener is null.
     */
    private static class ButtonThreeClickListener implements View.OnClickListener {
        public DialogInterface.OnClickListener listener;
        public SelfDialog dialog;

        @Override
        public void onClick(View view) {
            DialogInterface.OnClickListener onClickListener = this.listener;
            if (onClickListener != null) {
                onClickListener.onClick(this.dialog, 3);
            }
        }
    }

    /**
     * Same as the adapter above but reports code 1.
     */
    private static class ButtonOneClickListener implements View.OnClickListener {
        public DialogInterface.OnClickListener listener;
        public SelfDialog dialog;

        @Override
        public void onClick(View view) {
            DialogInterface.OnClickListener onClickListener = this.listener;
            if (onClickListener != null) {
                onClickListener.onClick(this.dialog, 1);
            }
        }
    }
}
