/*
 * Shows the confirm and tip dialogs of the answer screens, each built on a KltDialog whose buttons
 * close it and then call an optional ConfirmDialogListener. Every method first checks that the
 * context's activity is still alive, because a dialog cannot be shown over a destroyed activity,
 * and returns silently if it is not. A null listener is allowed; the buttons then only close the
 * dialog.
 */
package com.huawei.android.klt.exam.util;

import android.content.Context;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.ui.listener.ConfirmDialogListener;
import com.huawei.android.klt.widget.dialog.KltDialog;

/**
 * Dialogs of the answer screens. Nothing is shown when the context's activity is already
 * destroyed.
 */
public class DialogUtils {
    /**
     * Title, content and two buttons; each button dismisses the dialog before reporting.
     */
    public static void showConfirmDialog(Context context, String title, String content,
        ConfirmDialogListener listener) {
        // When the activity is gone, no dialog is shown and the listener is never called, so a
        // caller waiting on onConfirm or onCancel gets neither.
        if (SystemUtil.isActivityDestroyed(context)) {
            return;
        }
        KltDialog kltDialog = new KltDialog(context);
        kltDialog.setTitle(title);
        kltDialog.setContent(content);
        // Turned off so the back key or an outside tap does not close the dialog, leaving the
        // choice to the two buttons.
        kltDialog.setCancelable(false);
        kltDialog.setPositiveButton(context.getResources().getString(R.string.exam_dialog_confirm_button),
            (dialogInterface, which) -> {
                // Dismissing first means the listener runs with this dialog already closed, so it
                // can open another dialog or leave the screen.
                kltDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        kltDialog.setNegativeButton(context.getResources().getString(R.string.exam_dialog_cancel_button),
            (dialogInterface, which) -> {
                kltDialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            });
        kltDialog.show();
    }

    /**
     * Title, content and a single confirm button that only dismisses.
     */
    public static void showTipDialog(Context context, String title, String content) {
        if (SystemUtil.isActivityDestroyed(context)) {
            return;
        }
        KltDialog kltDialog = new KltDialog(context);
        kltDialog.setTitle(title);
        kltDialog.setContent(content);
        kltDialog.setPositiveButton(context.getResources().getString(R.string.exam_confirm_button),
            (dialogInterface, which) -> kltDialog.dismiss());
        kltDialog.show();
    }

    /**
     * Title, content and a single confirm button; the listener's onConfirm runs after dismiss.
     */
    public static void showTipDialog(Context context, String title, String content,
        ConfirmDialogListener listener) {
        // Same as the tip dialog above, except that the confirm button also reports to the
        // listener after closing the dialog.
        if (SystemUtil.isActivityDestroyed(context)) {
            return;
        }
        KltDialog kltDialog = new KltDialog(context);
        kltDialog.setTitle(title);
        kltDialog.setContent(content);
        kltDialog.setPositiveButton(context.getResources().getString(R.string.exam_confirm_button),
            (dialogInterface, which) -> {
                kltDialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            });
        kltDialog.show();
    }
}
