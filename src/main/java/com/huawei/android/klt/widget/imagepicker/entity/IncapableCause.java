/*
 * Pairs a display type with a message explaining why an item can't be chosen, and shows it: handle
 * sends DIALOG causes to a one-button dialog, ignores NORMAL ones, and toasts any other type.
 * showDialog can also be called directly, but it shows something only when given an Activity
 * context that is still alive.
 */
package com.huawei.android.klt.widget.imagepicker.entity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.KltDialog;

public class IncapableCause {
    public static final int DIALOG = 1; //dialog incapable message

    public static final int NORMAL = 2; //do nothing

    public int type;

    public String message;

    public IncapableCause(int type, String message) {
        this.type = type;
        this.message = message;
    }

    /**
     * A null cause returns at once; otherwise the type alone decides how the message appears.
     */
    public static void handle(Context context, IncapableCause cause) {
        if (cause == null) return;
        switch (cause.type) {
            case DIALOG:
                showDialog(context, cause);
                break;
            case NORMAL:
                break;
            // For example, type 0 or 3 matches neither constant, so the message shows as a short
            // toast.
            default:
                // any other type is shown as a toast
                Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public static void showDialog(Context context, IncapableCause cause) {
        KltDialog dialog = new KltDialog(context);
        dialog.setTitleVisibility(View.GONE);
        dialog.setMessageText(cause.message)
                .setConfirmButton(context.getResources().getString(R.string.host_image_picker_i_know),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setConfirmButtonTextColor(context.getResources().getColor(R.color.host_widget_dialog_text_x039be5))
                .setCanceledOnTouchOutside(false);

        // Nothing is shown for a non-Activity context, or for an Activity that is destroyed or
        // finishing, so no window is opened for an Activity that is going away.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isDestroyed()) {
                if (!activity.isFinishing()) {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        }
    }
}
