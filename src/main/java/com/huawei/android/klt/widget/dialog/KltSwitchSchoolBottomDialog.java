/*
 * A bottom dialog built in onCreateView. bindViews looks up the pop icon, school image, cancel and
 * confirm views, then bindListeners makes the pop icon and cancel text dismiss the dialog. The
 * school image and confirm views get no listener here.
 */
package com.huawei.android.klt.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;

/**
 * 底部弹窗
 */
public class KltSwitchSchoolBottomDialog extends BaseBottomDialog {
    public ImageView schoolView;

    public ImageView dialogPopView;

    public TextView cancelView;

    public TextView confirmView;

    private void bindListeners() {
        dialogPopView.setOnClickListener(view -> onDialogPopClick(view));
        cancelView.setOnClickListener(view -> onCancelClick(view));
    }

    private void bindViews(View rootView) {
        dialogPopView = rootView.findViewById(R.id.ivDialogPop);
        schoolView = rootView.findViewById(R.id.ivSchool);
        cancelView = rootView.findViewById(R.id.tvCancel);
        confirmView = rootView.findViewById(R.id.tvConfirm);
    }

    private void onDialogPopClick(View view) {
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_dialog_switch_school, null);
        bindViews(rootView);
        // Has to run after bindViews, since it uses the fields that bindViews assigns.
        bindListeners();
        return rootView;
    }
}
