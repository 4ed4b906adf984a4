package com.huawei.android.klt.exam.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * Forwards a view click to the dialog listener, always passing 1 as the button value.
 */
class SelfDialog$2 implements View.OnClickListener {
    public DialogInterface.OnClickListener listener;
    public SelfDialog dialog;

    @Override
    public void onClick(View view) {
        DialogInterface.OnClickListener onClickListener = this.listener;
        // A null listener makes the click a no-op; the dialog itself is not dismissed here.
        if (onClickListener != null) {
            onClickListener.onClick(this.dialog, 1);
        }
    }
}
