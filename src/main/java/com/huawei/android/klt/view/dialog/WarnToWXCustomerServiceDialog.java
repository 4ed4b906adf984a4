/*
 * Centered, non-cancellable dialog that shows a warning message, with a close icon that dismisses
 * it because back press and outside touches do not. The constructor configures the window and then
 * calls the base class init. The text setters write into contentBinding, which createContentView
 * assigns, so they must be called after the content view has been created.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.databinding.HostWarnFromWxCustomerServiceDialogBinding;
import com.huawei.android.klt.widget.dialog.KltCommonResponsiveDialog;

/**
 * 警告微信客户服务弹框
 */
public class WarnToWXCustomerServiceDialog extends KltCommonResponsiveDialog {

    public HostWarnFromWxCustomerServiceDialogBinding contentBinding;

    @NonNull
    @Override
    public View createContentView() {
        contentBinding = HostWarnFromWxCustomerServiceDialogBinding.inflate(LayoutInflater.from(getContext()));
        contentBinding.ivClose.setOnClickListener(this::onCloseClick);
        return contentBinding.getRoot();
    }

    public WarnToWXCustomerServiceDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before content is added, so this comes before
        // initDialog.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //使Dialog背景透明
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        // Back press and outside touches are both disabled, which leaves the close icon to dismiss
        // the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initDialog();
    }

    public WarnToWXCustomerServiceDialog setInviteFailureText() {
        // Fills the string resource's placeholder with the value from Environment, and returns
        // this so calls can be chained.
        contentBinding.tvWarningTip.setText(getContext().getString(R.string.host_update_invite_status_failure, Environment.getAppSecret()));
        return this;
    }

    public WarnToWXCustomerServiceDialog setSchoolNameFailureText(String schoolName) {
        // The resource takes two arguments in this order: the school name, then the Environment
        // value.
        contentBinding.tvWarningTip.setText(getContext().getString(R.string.host_update_school_name_failure, schoolName, Environment.getAppSecret()));
        return this;
    }

    public final void initDialog() {
        super.init();
    }

    public final void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean isHeightLimited() {
        return false;
    }
}
