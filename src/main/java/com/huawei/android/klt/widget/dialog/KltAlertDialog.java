/*
 * An alert dialog that adds a lookup of the separator between the bottom buttons and a one-button
 * confirm mode built on it.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.huawei.android.klt.widget.R;

/**
 * Alert dialog box class
 */
public class KltAlertDialog extends KltDialog {
    public View mSeparatorBtnLine;

    public KltAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        // The superclass runs first so the layout holding the separator exists before it is looked
        // up.
        super.initViews();
        mSeparatorBtnLine = findViewById(R.id.dialog_bottom_separator_btn_line);
    }

    /**
     * 弹出确定弹窗
     *
     * @param title dialog title
     * @param positiveText positive button text
     * @param clickListener click listener
     */
    public void showConfirm(String title, String positiveText, DialogInterface.OnClickListener clickListener) {
        setTitleText(title);
        setMessageVisibility(View.GONE);
        setPositiveButton(positiveText, clickListener);
        // Depends on initViews having run; otherwise mSeparatorBtnLine is null. Hiding both the
        // separator and the negative button leaves a single positive button.
        mSeparatorBtnLine.setVisibility(View.GONE);
        getNegativeButton().setVisibility(View.GONE);
    }
}
