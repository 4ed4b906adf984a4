/*
 * Title bar that inflates its layout into itself, pads its root by the status bar height and reads
 * the title text and colour from the CommonHosTitleBar XML attributes. Start and end padding
 * follow KltBreakpointSystem. The back and right text buttons forward taps to caller-supplied
 * listeners and do nothing when that listener is null.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostTitleBarHosViewLayoutBinding;

/**
 * 鸿蒙页面顶部标题栏。
 *
 */
public class KltTitleBarHosView extends ConstraintLayout {
    public HostTitleBarHosViewLayoutBinding binding;

    public KltTitleBarHosView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltTitleBarHosView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        binding = HostTitleBarHosViewLayoutBinding.bind(inflate(context, R.layout.host_title_bar_hos_view_layout, this));

        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        // Top padding equal to the status bar height keeps the bar content below the status bar
        // area.
        binding.getRoot().setPadding(0, statusBarHeight, 0, 0);

        // Without XML attributes, the title and its colour stay as the layout defines them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonHosTitleBar);
            setTitleContent(typedArray.getString(R.styleable.CommonHosTitleBar_TitleText));
            // When the TitleTextColor attribute is missing, the fixed ARGB colour given here is
            // used.
            int titleTextColor = typedArray.getColor(R.styleable.CommonHosTitleBar_TitleTextColor, Color.parseColor("#E6000000"));
            binding.barTitle.setTextColor(titleTextColor);
            // Recycled after both reads; the TypedArray must not be read after this.
            typedArray.recycle();
        }
        // 两侧按响应式布局设置边距
        KltBreakpointSystem.bindStartPadding(binding.barLayout);
        KltBreakpointSystem.bindEndPadding(binding.barLayout);
    }

    /**
     * 设置标题栏文字内容
     *
     * @param textContent 标题栏文字内容
     */
    public void setTitleContent(CharSequence textContent) {
        // null leaves the current title in place, unlike KltTitleBarFullView, which clears it.
        if (textContent == null) return;
        binding.barTitle.setText(textContent);
    }

    public void setBackClick(View.OnClickListener backClick) {
        // The click handler is set even for a null listener, and dispatchBackClick then makes taps
        // do nothing. No fast-click filtering happens here.
        binding.barBtnBack.setOnClickListener(v -> dispatchBackClick(backClick, v));
    }

    public static void dispatchBackClick(View.OnClickListener onClickListener, View v) {
        if (onClickListener != null) onClickListener.onClick(v);
    }

    public void setRightTextBtnClick(View.OnClickListener rightTextClick) {
        binding.barBtnRightText.setOnClickListener(v -> dispatchRightTextClick(rightTextClick, v));
    }

    public static void dispatchRightTextClick(View.OnClickListener onClickListener, View v) {
        if (onClickListener != null) onClickListener.onClick(v);
    }

    public void setRightTextBtnText(String text) {
        binding.barBtnRightText.setText(text);
    }

    public void setRightTextBtnTextColor(@ColorInt int color) {
        binding.barBtnRightText.setTextColor(color);
    }

    public void setRightTextBtnStatus(boolean isShow) {
        // false uses GONE, so the button gives up its space in the constraint layout.
        binding.barBtnRightText.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
