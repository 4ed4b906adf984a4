package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.home.databinding.HomeManagerDepartmentExplainDialogBinding;

/**
 * Explains the figures of the manager home's department task card. A tap on the header, a tap
 * outside or back closes it.
 */
public class HomeExplainDepartmentDialog extends KltCoreDialog {
    public HomeManagerDepartmentExplainDialogBinding binding;

    public HomeExplainDepartmentDialog(Context context) {
        super(context);
        // 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        binding = HomeManagerDepartmentExplainDialogBinding.inflate(LayoutInflater.from(context));
        binding.layoutHeader.setOnClickListener(this::onHeaderClick);
        setContentView(binding.getRoot());
    }

    private void onHeaderClick(View v) {
        dismiss();
    }
}
