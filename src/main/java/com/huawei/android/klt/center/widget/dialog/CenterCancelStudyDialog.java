/*
 * Shows a bottom-anchored cancel-study panel whose action button gets its text and click handler
 * from setButton and whose width follows the current breakpoint. init inflates the binding and
 * sets it as content. It then makes the window full screen and transparent, registers for
 * breakpoint changes and sizes the button once; onBreakpointChanged resizes it later. Taps on the
 * dimmed background or the close button dismiss the dialog, while taps on the panel itself are
 * only logged.
 */
package com.huawei.android.klt.center.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.android.klt.center.databinding.CenterDialogCancelStudyBinding;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;

/**
 * 能力中心取消学习对话框
 */
public class CenterCancelStudyDialog extends KltCoreDialog implements KltBreakpointSystem.IBreakpointCall {

    public CenterDialogCancelStudyBinding binding;

    public Context context;

    public CenterCancelStudyDialog(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // binding has to exist before setupWindow and updateWidth, because both read views from
        // it.
        binding = CenterDialogCancelStudyBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setupWindow();
        KltBreakpointSystem.addViewCall(binding.getRoot(), this);
        updateWidth();
        binding.getRoot().setOnClickListener(this::onBackgroundClick);
        // Giving the panel its own click listener makes it consume taps, so they never reach the
        // root listener that dismisses the dialog.
        binding.dialogRoot.setOnClickListener(CenterCancelStudyDialog::onDialogClick);
        binding.closeButton.setOnClickListener(this::onCancelClick);
    }

    private void onBackgroundClick(View v) {
        dismiss();
    }

    private static void onDialogClick(View v) {
        LogTool.log("click dialog");
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * Small breakpoints leave a 16 dp margin on each side, medium ones 24 dp, and larger ones use
     * 60% of the screen width. Example with a 1080 px screen and 16 dp as 48 px: small gives 1080
     * - 96 = 984 px, and the largest breakpoints give 1080 * 0.6 = 648 px.
     */
    private void updateWidth() {
        int width = ScreenUtils.getScreenWidth(context);
        if (KltBreakpointSystem.isSmall()) {
            binding.cancelButton.setWidth(width - DisplayUtils.dp2pxInt(16.0F) * 2);
        } else if (KltBreakpointSystem.isMedium()) {
            binding.cancelButton.setWidth(width - DisplayUtils.dp2pxInt(24.0F) * 2);
        } else {
            binding.cancelButton.setWidth((int) (width * 0.6));
        }
        binding.cancelButton.requestLayout();
    }

    @Override
    public void onBreakpointChanged() {
        updateWidth();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        KltBreakpointSystem.removeCall(this);
    }

    public void setButton(String contentView, View.OnClickListener onClickListener) {
        binding.cancelButton.setText(contentView);
        binding.cancelButton.setOnClickListener(onClickListener);
    }

    public final void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The cast requires dialogRoot's params to be FrameLayout params; the panel is pinned to
        // the bottom and stretched to full width inside the full-screen window.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.dialogRoot.getLayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        binding.dialogRoot.setLayoutParams(params);
    }
}
