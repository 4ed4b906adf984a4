/*
 * Shows a fixed-size centered dialog about joining a school. It holds a tips line built from a
 * configurable action string, a smile animation, a cancel button and a button that opens the
 * privilege web page. The binding is created in onCreate, so actionTextRes must be set before the
 * dialog is first shown.
 */
package com.huawei.android.klt.widget.dialog.joinschool;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostDialogJoinSchoolBinding;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 加入学校申请弹窗
 *
 */
public class KltJoinSchoolDialog extends KltCoreDialog {
    public HostDialogJoinSchoolBinding binding;

    /**
     * String resource inserted into the tips text; it is read once in onCreate, so later changes
     * do not reach a dialog that is already created.
     */
    public int actionTextRes = R.string.host_dialog_join_school_action_publish;

    public KltJoinSchoolDialog(Context context) {
        super(context);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostDialogJoinSchoolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.CENTER);
        setDialogSize();
        binding.tvTips.setText(
            getContext().getString(R.string.host_dialog_join_school_tips, getContext().getString(actionTextRes)));
        bindListeners();
    }

    public void setActionTextRes(int actionTextRes) {
        this.actionTextRes = actionTextRes;
    }

    private void setDialogSize() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 325 by 259 dp converted to pixels, e.g. 650 by 518 px at a density of 2.
        attributes.width = DisplayUtils.dp2pxInt(325f);
        attributes.height = DisplayUtils.dp2pxInt(259f);
        window.setAttributes(attributes);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, which creates binding, so the animation call
        // must come after it.
        super.show();
        binding.lottieSmile.playAnimation();
    }

    private void bindListeners() {
        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.tvApply.setOnClickListener(this::onRuleClick);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    /**
     * Opens the privilege page from the clicked view's context and then closes the dialog.
     */
    private void onRuleClick(View view) {
        KltWebUtils.showPrivilegePage(view.getContext());
        dismiss();
    }
}
