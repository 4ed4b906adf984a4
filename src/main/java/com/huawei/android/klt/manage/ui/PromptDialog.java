package com.huawei.android.klt.manage.ui;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.dialog.KltWarmPromptDialog;

/**
 * Shown when the management screen is opened for a school passed in by id: it tells the manager
 * that the school is ready and has a single button. The button closes the dialog and then runs
 * the listener set with setOnButtonClickListener.
 */
public class PromptDialog extends KltWarmPromptDialog {
    public int schoolId;
    public View.OnClickListener buttonClickListener;

    public PromptDialog(Context context) {
        super(context);
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }

    @Override
    public void show() {
        setTitleText(getContext().getString(com.huawei.android.klt.widget.R.string.host_tip));
        setMessage(getContext().getString(R.string.host_school_manage_prompt, schoolId));
        setPositiveButton(getContext().getString(R.string.host_school_manage_prompt_ok), (dialog, which) -> {
            dismiss();
            if (buttonClickListener != null) {
                buttonClickListener.onClick(positiveButton);
            }
        });
        super.show();
    }
}
