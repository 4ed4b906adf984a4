/*
 * Holds a code and a message that explain why an item cannot be picked, and shows that message
 * according to the code as a dialog, a toast or nothing. The helpers are static, so callers pass
 * the context and the cause on each call.
 */
package com.huawei.android.klt.video.widget.imagepicker.entity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;

/**
 * 无法选择的原因，以提示或对话框展示
 */
public class VideoIncapableCause {
    public int code;
    public String message;

    public VideoIncapableCause(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * A null cause shows nothing. Any code other than 1 or 2, including 0 or a negative value,
     * falls through to the toast.
     */
    public static void showIncapableCause(Context context, VideoIncapableCause incapableCause) {
        if (incapableCause == null) {
            return;
        }
        // 1: 对话框, 2: 不提示, 其余: Toast
        switch (incapableCause.code) {
            case 1:
                showCauseDialog(context, incapableCause);
                break;
            case 2:
                break;
            default:
                KltToast.makeText(context, incapableCause.message).show();
                break;
        }
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public static void showCauseDialog(Context context, VideoIncapableCause cause) {
        KltDialog mDialog = new KltDialog(context);
        mDialog.setTitleVisibility(8);
        // Tapping outside the dialog does not close it; the positive button dismisses it through
        // dismissDialog.
        mDialog.setContent(cause.message).setPositiveButton(context.getResources().getString(
            R.string.host_image_picker_i_know), (dialog, which) ->
            dismissDialog(dialog, which)).setPositiveButtonColor(context.getResources().getColor(
            R.color.host_widget_dialog_text_x039be5)).setCanceledOnTouchOutside(false);
        // With a non-Activity context, or with an Activity that is destroyed or finishing, the
        // dialog is built but never shown, so the message is not displayed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed() && !activity.isFinishing() && !mDialog.isShowing()) {
                mDialog.show();
            }
        }
    }
}
