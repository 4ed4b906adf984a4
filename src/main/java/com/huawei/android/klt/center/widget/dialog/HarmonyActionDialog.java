/*
 * Builds a configurable action panel with an optional title, one replaceable custom content view,
 * a close icon, a cancel button and an extra button, each adjusted through chained setters that
 * return the same dialog. adaptiveLayout picks one of two sizing modes. One is a height-capped
 * panel that docks to the bottom on small breakpoints. The other is a fixed-width centered panel
 * with padding. init inflates the binding, makes the window full screen and transparent, wires
 * clicks, registers for breakpoint changes and applies the chosen mode, and onBreakpointChanged
 * reapplies that mode. The close icon and cancel button dismiss the dialog, and a tap outside the
 * panel dismisses it only while dismissOnTap is true.
 */
package com.huawei.android.klt.center.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.android.klt.center.databinding.CenterHarmnoyActionDialogBinding;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;

/**
 * 操作Dialog(参考鸿蒙Dialog的通用操作基础dialog)
 */
public class HarmonyActionDialog extends KltCoreDialog implements KltBreakpointSystem.IBreakpointCall {

    public CenterHarmnoyActionDialogBinding binding;

    public Context context;

    /**
     * 是否自适应内容高度
     */
    public boolean adaptiveLayout = true;

    /**
     * 是否点击外部进行关闭
     */
    public boolean dismissOnTap = true;

    public HarmonyActionDialog(Context context) {
        super(context);
        init(context);
    }

    /**
     * @param adaptiveLayout 是否自适应内容高度
     */
    public HarmonyActionDialog(Context context, boolean adaptiveLayout) {
        super(context);
        // The field must be set before init, because init picks the sizing mode from it; the
        // one-argument constructor keeps the default of true.
        this.adaptiveLayout = adaptiveLayout;
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // inflateView assigns binding as a side effect, so it has to run before setupWindow,
        // bindClickListeners and either layout method.
        setContentView(inflateView());
        setupWindow();
        bindClickListeners();
        KltBreakpointSystem.addViewCall(binding.getRoot(), this);
        if (adaptiveLayout) {
            updateMaxHeightLayout();
        } else {
            updateFixedLayout();
        }
    }

    //关闭
    private void onCancelClick(View v) {
        dismiss();
    }

    //取消
    private void onConfirmClick(View v) {
        dismiss();
    }

    /**
     * dismissOnTap is read at click time, so changing it after the dialog is built takes effect on
     * the next tap.
     */
    private void onRootClick(View v) {
        //是否点击外部进行关闭
        if (dismissOnTap) {
            dismiss();
        }
    }

    private static void onDialogClick(View v) {
        LogTool.log("click dialog");    //拦截内容区域点击，避免触发外部关闭
    }

    //设置windows本身属性
    private void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    //绑定点击事件
    private void bindClickListeners() {
        binding.ivClose.setOnClickListener(this::onCancelClick);
        // tvActionConfirm gets no listener here; it reacts to clicks only after setExtraButton is
        // called with a non-null listener.
        binding.tvActionCancel.setOnClickListener(this::onConfirmClick);
        binding.getRoot().setOnClickListener(this::onRootClick);
        binding.viewDialogRoot.setOnClickListener(HarmonyActionDialog::onDialogClick);
    }

    //更新自适应高度layout
    private void updateMaxHeightLayout() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.viewDialogRoot.getLayoutParams();
        double ratio = 0.9;
        if (KltBreakpointSystem.isSmall()) {
            ratio = 0.6;
            params.gravity = Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.viewDialogRoot.setCornerPosition(3);
        } else {
            params.gravity = Gravity.CENTER;
            params.width = DisplayUtils.dp2pxInt(480.0F);
            binding.viewDialogRoot.setCornerPosition(15);
        }
        // Unlike the switch-position dialog, no margin is subtracted here and the cap applies to
        // the whole panel. For example, a 2000 px screen caps the panel at 1200 px on small
        // breakpoints and 1800 px otherwise.
        int height = (int) (ScreenUtils.getScreenHeight(context) * ratio);
        binding.viewDialogRoot.setLayoutParams(params);
        binding.viewDialogRoot.setMaxHeight(height);
    }

    @Override
    public void onBreakpointChanged() {
        if (adaptiveLayout) {
            updateMaxHeightLayout();
        } else {
            updateFixedLayout();
        }
    }

    //dialog内容区域布局
    public final View inflateView() {
        binding = CenterHarmnoyActionDialogBinding.inflate(LayoutInflater.from(getContext()));
        return binding.getRoot();
    }

    //更新固定高度layout
    public final void updateFixedLayout() {
        // The panel is centered at 400 dp wide, or 328 dp on small breakpoints, with 24 dp side
        // padding and 16 dp top and bottom padding; this mode sets no height limit.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.viewDialogRoot.getLayoutParams();
        params.gravity = Gravity.CENTER;
        double width = 400F;
        if (KltBreakpointSystem.isSmall()) {
            width = 328F;
        }
        params.width = DisplayUtils.dp2pxInt((float) width);
        binding.viewDialogRoot.setCornerPosition(15);
        binding.viewDialogRoot.setLayoutParams(params);
        int top = DisplayUtils.dp2pxInt(16);
        int otherPadding = DisplayUtils.dp2pxInt(24);
        binding.viewDialogRoot.setPadding(otherPadding, top, otherPadding, top);
    }

    /**
     * 设置居中标题并显示
     */
    public HarmonyActionDialog setTitleCentered(String title) {
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(title);
        binding.tvTitle.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * 添加自定义内容
     */
    public HarmonyActionDialog addCustomContent(View view) {
        // Any earlier custom view is removed first, so the content area holds at most the latest
        // view passed in.
        if (binding.viewDialogContent.getChildCount() > 0) {
            binding.viewDialogContent.removeAllViews();
        }
        binding.viewDialogContent.addView(view);
        return this;
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        // Setting a dismiss listener also calls removeCall for this dialog, the counterpart of the
        // addViewCall made in init.
        super.setOnDismissListener(listener);
        KltBreakpointSystem.removeCall(this);
    }

    /**
     * 设置标题文本并显示
     */
    public HarmonyActionDialog setTitleText(String title) {
        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(title);
        return this;
    }

    /**
     * 设置是否显示取消按钮
     */
    public HarmonyActionDialog setCancelVisible(boolean visible) {
        binding.tvActionCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置取消按钮属性
     *
     * @param visible 是否显示按钮
     * @param text    按钮文本
     */
    public HarmonyActionDialog setCancelButton(boolean visible, String text) {
        binding.tvActionCancel.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Null or empty text keeps the current label, while the visibility is applied either way.
        if (!TextUtils.isEmpty(text)) {
            binding.tvActionCancel.setText(text);
        }
        return this;
    }

    /**
     * 设置是否显示关闭按钮
     *
     * @param visible 是否显示按钮
     */
    public HarmonyActionDialog setCloseVisible(boolean visible) {
        binding.ivClose.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置自定义按钮
     *
     * @param visible 是否显示按钮
     */
    public HarmonyActionDialog setExtraButtonVisible(boolean visible) {
        binding.tvActionConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置自定义按钮属性
     *
     * @param visible  是否显示按钮
     * @param text     按钮文本
     * @param listener 点击事件监听器
     */
    public HarmonyActionDialog setExtraButton(boolean visible, String text, View.OnClickListener listener) {
        binding.tvActionConfirm.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(text)) {
            binding.tvActionConfirm.setText(text);
        }
        // A null listener leaves any listener set earlier in place, so the button's click
        // behaviour is unchanged.
        if (listener != null) {
            binding.tvActionConfirm.setOnClickListener(listener);
        }
        return this;
    }

}
