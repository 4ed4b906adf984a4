/*
 * Dialog shell that fills the whole window with a transparent background and places a single
 * rounded content card inside a constraint layout, sizing and positioning the card by breakpoint.
 * init runs once and does the setup: it inflates the shell and makes it the window content, then
 * optionally hooks keyboard insets and outside taps. It then adds the subclass's createContentView
 * result and computes the card's layout params. Views later passed to setContentView are clipped
 * and added into the same card, and the breakpoint system reruns updateLayoutParams on changes.
 * Flags such as cancelable and the keyboard options are read inside init, so they only count if
 * set before it runs.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostDialogPosCenterBottomBinding;

/**
 * 通用类型的Dialog，提供一个异形卡片，内嵌自定义的View
 * <p>支持Small通用布局适配</p>
 *
 */
public abstract class KltCommonResponsiveDialog extends KltCoreDialog {
    /**
     * Card width on non-small breakpoints; init overwrites it with 400 dp.
     */
    public int width;
    /**
     * Zero or less leaves the card's XML height unchanged; the value is used only off the small
     * breakpoint.
     */
    public int height = 0;
    public HostDialogPosCenterBottomBinding binding;
    /**
     * Set by init, so the constructor, onCreate and setContentView paths build the shell only once
     * between them.
     */
    public boolean initialized = false;
    public boolean fullHeight = false;
    /**
     * Share of the window height the card may take at the small breakpoint; for example, 0.6 means
     * 60 percent.
     */
    public float heightPercent = 0.6f;
    /**
     * Read once by init to decide whether tapping the root, outside the card, dismisses the
     * dialog.
     */
    public boolean cancelable = false;
    public boolean adjustForKeyboard = false;
    /**
     * Chooses where keyboard insets become bottom padding: on the whole root, or only on the card.
     */
    public boolean paddingOnRoot = false;

    public KltCommonResponsiveDialog(@NonNull Context context) {
        super(context, R.style.Common_Theme_Dialog);
    }

    public KltCommonResponsiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 点击事件
     *
     * @param view View
     */
    private void onRootClick(View view) {
        dismiss();
    }

    /**
     * 应用窗口样式
     */
    private void applyWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            // 设置窗口属性
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The window is stretched to MATCH_PARENT in both directions, so the shell's
            // constraint layout rather than the window decides where the card sits.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 透明背景
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setAttributes(attributes);
        }
    }

    /**
     * 更新布局参数
     */
    private void updateLayoutParams() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.layoutContentMain.getLayoutParams();
        ConstraintLayout.LayoutParams contentParams = (ConstraintLayout.LayoutParams) binding.layoutContent.getLayoutParams();
        // At the small breakpoint, the card height is capped at heightPercent and its width comes
        // from getContentWidth. The card is centered for CENTER or CENTER_VERTICAL gravity and
        // bottom-aligned for any other gravity.
        if (KltBreakpointSystem.isSmall()) {
            layoutParams.matchConstraintPercentHeight = heightPercent; // 最大高度占比
            int gravity = getGravity();
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                layoutParams.verticalBias = 0.5f;
                contentParams.verticalBias = 0.5f;
            } else {
                layoutParams.verticalBias = 1f;
                contentParams.verticalBias = 1f;
            }
            layoutParams.width = getContentWidth();
        } else {
            // Larger breakpoints always center the card, cap it at 90 percent of the height and
            // use the width field.
            layoutParams.matchConstraintPercentHeight = 0.9f;
            layoutParams.verticalBias = 0.5f; // 非Small布局下垂直居中
            contentParams.verticalBias = 0.5f; // 非Small布局下垂直居中
            layoutParams.width = width;
            if (height > 0) {
                layoutParams.height = height;
            }
        }
        // Applies on both branches: a cap of 1 lets the card use the full height.
        if (!isHeightLimited()) { // 不限制最大高度
            layoutParams.matchConstraintPercentHeight = 1f;
        }
        if (fullHeight) {
            contentParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            // A card that fills its height takes the share of the window set above; wrapping a
            // content that matches its parent left the content no height.
            if (layoutParams.height == ConstraintLayout.LayoutParams.WRAP_CONTENT) {
                layoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
                layoutParams.matchConstraintDefaultHeight = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT_PERCENT;
            }
        }
        // Written back so that a rerun after a breakpoint change lays the card out again.
        binding.layoutContentMain.setLayoutParams(layoutParams);
        binding.layoutContent.setLayoutParams(contentParams);
    }

    /**
     * 添加自定义内容到布局中
     *
     * @param contentView 内容视图
     */
    public final void addContent(View contentView) {
        if (contentView == null) {
            return;
        }
        // A zero width with start and end constraints makes the content as wide as the card.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0,
                fullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.layoutContent.addView(contentView, layoutParams);
    }

    /**
     * 创建自定义View
     *
     * @return View
     */
    public abstract View createContentView();

    /**
     * 获取Dialog中布局的对齐方式
     *
     * @return 对齐方式
     */
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * 当前ContentView的宽度
     *
     * @return ContentView的宽度
     */
    public int getContentWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 高度是否限制最大高度，默认true
     *
     * @return true 是 | false 否
     */
    public boolean isHeightLimited() {
        return true;
    }

    /**
     * 设置自定义View高度
     *
     * @param height 高度
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * 高度是否充满，默认false
     *
     * @param fullHeight fullHeight
     */
    public void setFullHeight(boolean fullHeight) {
        // Read by addContent and updateLayoutParams, so it must be set before init to have an
        // effect.
        this.fullHeight = fullHeight;
    }

    /**
     * 创建时
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Does nothing when the constructor or setContentView has already run init.
        init();
    }

    /**
     * 应用底部边距
     *
     * @param bottom 底部边距的大小
     */
    public void applyBottomInset(int bottom) {
        if (binding == null) {
            return;
        }
        // Example off the small breakpoint: a 900 px inset on a card whose top is at 300 px
        // becomes 600 px of card padding, since getBottom minus getHeight equals the card's top.
        // At the small breakpoint the whole inset is used.
        if (paddingOnRoot) {
            binding.getRoot().setPadding(0, 0, 0, bottom);
        } else {
            if (bottom > 0 && !KltBreakpointSystem.isSmall()) {
                // 非Small布局时扣除内容区域底部位置与其高度之差
                bottom -= binding.layoutContentMain.getBottom() - binding.layoutContentMain.getHeight();
            }
            binding.layoutContentMain.setPadding(0, 0, 0, bottom);
        }
    }

    /**
     * 设置窗口占比，0.6f表示60%
     *
     * @param heightPercent heightPercent
     */
    public void setHeightPercent(float heightPercent) {
        this.heightPercent = heightPercent;
    }

    /**
     * 软键盘配置
     *
     * @param adjustForKeyboard 是否自动调整以适应软键盘的出现
     * @param paddingOnRoot 是否在根视图上应用边距，以确保内容不会被软键盘遮挡
     */
    public void setKeyboardOptions(boolean adjustForKeyboard, boolean paddingOnRoot) {
        this.adjustForKeyboard = adjustForKeyboard;
        this.paddingOnRoot = paddingOnRoot;
    }

    /**
     * 设置自定义宽度
     *
     * @param width width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * 设置是否可以外部点击关闭，默认false
     *
     * @param cancelable cancelable
     */
    @Override
    public void setCancelable(boolean cancelable) {
        // Calling this after init changes the dialog's cancel flag but does not add or remove the
        // root click listener.
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setContentView(View view) {
        // init runs first so the shell exists. The view is then clipped to a 32 dp rounded shape,
        // with a separate clip call at the small breakpoint, and added into the card rather than
        // replacing the window content.
        init();
        if (KltBreakpointSystem.isSmall()) {
            ViewUtils.clipRoundRectHeightExtra(view, DisplayUtils.dp2pxInt(32.0F));
        } else {
            ViewUtils.clipRoundRect(view, DisplayUtils.dp2pxInt(32.0F));
        }
        addContent(view);
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        width = DisplayUtils.dp2pxInt(400.0F);
        binding = HostDialogPosCenterBottomBinding.inflate(LayoutInflater.from(getContext()));
        // The listener passes bottom insets to applyBottomInset; this only happens if
        // setKeyboardOptions was called before init.
        if (adjustForKeyboard) {
            KeyboardUtil.registerViewKeyboardListener(getWindow(), binding.getRoot(), this::applyBottomInset);
        }
        // Calls super so the overridden setContentView, which would add the shell into its own
        // card, is bypassed.
        super.setContentView(binding.getRoot());
        applyWindowStyle();
        if (cancelable) {
            binding.getRoot().setOnClickListener(this::onRootClick);
        }
        // A null from createContentView adds nothing, leaving the card empty until setContentView
        // supplies a view.
        addContent(createContentView());

        updateLayoutParams();
        KltBreakpointSystem.addViewCall(binding.getRoot(), this::updateLayoutParams);
    }
}
