/*
 * Shows a two-button confirm dialog and routes each button to one callback method before closing
 * the dialog. The positive button runs onAccept and the negative button runs onConfirm. Each goes
 * through a static handler that then dismisses the dialog, so the callback runs while the dialog
 * is still on screen.
 */
package com.huawei.android.klt.exam.util;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.ui.minterface.UtilCallback;
import com.huawei.android.klt.widget.dialog.KltDialog;

public class DialogUtil {
    /**
     * Callback first, then dismiss; the dialogInterface and which arguments are not read.
     */
    public static void onConfirmButtonClicked(UtilCallback utilCallback, KltDialog kltDialog, DialogInterface dialogInterface, int which) {
        utilCallback.onAccept();
        kltDialog.dismiss();
    }

    /**
     * Despite its name, this handler runs onConfirm for the negative button, then dismisses.
     */
    public static void onThinkAgainButtonClicked(UtilCallback utilCallback, KltDialog kltDialog, DialogInterface dialogInterface, int which) {
        utilCallback.onConfirm();
        kltDialog.dismiss();
    }

    /**
     * Shows a title-less confirm dialog with message as its body. Nothing is shown and no callback
     * runs when the context's activity is already destroyed.
     */
    public static void showConfirmDialog(Context context, String message, UtilCallback utilCallback) {
        if (!SystemUtil.isActivityDestroyed(context)) {
            KltDialog kltDialog = new KltDialog(context);
            // Gone, so the title takes no space.
            kltDialog.setTitleVisibility(View.GONE);
            kltDialog.setContent(message);
            // Button labels come from string resources, so they follow the app's locale.
            kltDialog.setPositiveButton(context.getResources().getString(R.string.exam_learn_confirm_button),
                    (dialogInterface, which) -> onConfirmButtonClicked(utilCallback, kltDialog, dialogInterface, which));
            kltDialog.setNegativeButton(context.getResources().getString(R.string.exam_learn_think_again_button),
                    (dialogInterface, which) -> onThinkAgainButtonClicked(utilCallback, kltDialog, dialogInterface, which));
            // Only the negative button gets this colour; the positive one keeps the dialog's
            // default.
            kltDialog.setNegativeTextColor(context.getResources().getColor(com.huawei.android.klt.widget.R.color.host_select_press));
            kltDialog.show();
        }
    }
}
