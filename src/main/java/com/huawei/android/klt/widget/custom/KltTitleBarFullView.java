/*
 * Title bar view that inflates its layout into itself and exposes the children through binding.
 * Taps on back, close, menu, more, the right-side text and the customization button go through
 * private handlers to one shared FullTitleListener, which can be set at any time. Each handler
 * drops the tap when no listener is set or when FastClickUtils reports a fast click. The AI button
 * instead takes its own OnClickListener through dispatchClick. The other setters change
 * visibility, text, colours, shadows and backgrounds of single children and can be called in any
 * order after construction.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostKltWebviewActivityTitleFullBinding;

public class KltTitleBarFullView extends ConstraintLayout {

    /**
     * Set once in initView during construction, so it is non-null for every public method; callers
     * can reach any child view through it.
     */
    public HostKltWebviewActivityTitleFullBinding binding;

    /**
     * Callbacks for the six tappable areas wired in initView. The AI button is not part of it and
     * takes its own listener through setAiBtnOnClickListener.
     */
    public interface FullTitleListener {

        void onMenuClick(View v);

        void onMoreClick(View v);

        void onRightCustomizeClick(View v);

        void onBackClick(View v);

        void onCloseClick(View v);

        void onCustomizationClick(View v);
    }

    /**
     * Read at click time rather than captured, so it can be set or replaced after construction;
     * while it is null, every tap wired in initView is ignored.
     */
    public FullTitleListener listener = null;

    public KltTitleBarFullView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltTitleBarFullView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this as the root, inflate attaches the layout as children of this view and returns
        // this, so bind finds the views among those children.
        binding = HostKltWebviewActivityTitleFullBinding.bind(
            inflate(context, R.layout.host_klt_webview_activity_title_full, this));
        // Each lambda forwards to a private handle method, so listener is looked up on every tap
        // rather than when the lambda is created.
        binding.titleBarFullBack.setOnClickListener(
            (View v) -> handleBackClick(v)
        );
        binding.titleBarFullClose.setOnClickListener(
            (View v) -> handleCloseClick(v)
        );
        binding.titleBarFullMenu.setOnClickListener(
            (View v) -> handleMenuClick(v)
        );
        binding.titleBarFullMore.setOnClickListener(
            (View v) -> handleMoreClick(v)
        );
        binding.titleBarFullRightCustomizeLayout.setOnClickListener(
            (View v) -> handleRightCustomizeClick(v)
        );
        binding.titleBarBtnCustomization.setOnClickListener(
            (View v) -> handleCustomizationClick(v)
        );
    }

    public ImageView getCustomizationBtn() {
        return binding.titleBarBtnCustomization;
    }

    public LocalShadowLayout getFullMenuLayout() {
        return binding.titleBarFullMenuLayout;
    }

    public LocalShadowLayout getMoreLayout() {
        return binding.titleBarFullMoreLayout;
    }

    /**
     * 设置标题区自定义右上角文字大小
     *
     * @param textSize 字体大小
     */
    public void setRightCustomizeTextSize(float textSize) {
        binding.titleBarFullRightCustomizeLayout.setTextSize(textSize);
    }

    /**
     * 设置标题区自定义右上角文字内容
     *
     * @param textContent 文字内容
     */
    public void setRightCustomizeText(String textContent) {
        binding.titleBarFullRightCustomizeLayout.setText(textContent);
    }

    /**
     * 设置标题区自定义右上角文字显示状态
     *
     * @param status 显示状态
     */
    public void setRightCustomizeStatus(int status) {
        // status goes straight to setVisibility, so it must be View.VISIBLE, View.INVISIBLE or
        // View.GONE; the other status setters follow the same rule.
        binding.titleBarFullRightCustomizeLayout.setVisibility(status);
    }

    /**
     * 设置标题区自定义右上角文字颜色
     *
     * @param color 文字颜色
     */
    public void setRightCustomizeTextColor(int color) {
        binding.titleBarFullRightCustomizeLayout.setTextColor(color);
    }

    /**
     * 关闭按钮的显示状态
     *
     * @param status 是否显示关闭按钮
     */
    public void setCloseStatus(int status) {
        binding.titleBarFullCloseLayout.setVisibility(status);
    }

    /**
     * 标题栏前景内容的颜色
     *
     * @param color 颜色
     */
    public void setFrontColor(@ColorInt int color) {
        // Only the title text is recoloured here.
        binding.titleBarFullTitle.setTextColor(color);
    }

    /**
     * 菜单按钮的显示状态
     *
     * @param status 菜单按钮显示状态
     */
    public void setMenuStatus(int status) {
        binding.titleBarFullMenuLayout.setVisibility(status);
    }


    /**
     * AI 按钮的显示状态
     *
     * @param status AI 按钮显示状态
     */
    public void setAiStatus(int status) {
        binding.titleBarFullAiLayout.setVisibility(status);
    }

    /**
     * AI 按钮的监听器
     *
     * @param listener 监听器
     */
    public void setAiBtnOnClickListener(OnClickListener listener) {
        // The given listener is captured in the lambda, and a later call replaces the click
        // handler. Taps pass through dispatchClick, so FastClickUtil can drop them and a null
        // listener makes the button do nothing.
        binding.titleBarFullAiLayout.setOnClickListener(v -> dispatchClick(listener, v));
    }

    /**
     * Checks the fast-click guard before the null check, which is the reverse of the handle
     * methods below. It uses FastClickUtil rather than FastClickUtils.
     */
    public static void dispatchClick(OnClickListener listener, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.onClick(v);
    }

    /**
     * 返回按钮的显示状态
     *
     * @param status 返回按钮显示状态
     */
    public void setBackStatus(int status) {
        binding.titleBarFullBackLayout.setVisibility(status);
    }

    /**
     * 更多按钮的显示状态
     *
     * @param status 更多按钮显示状态
     */
    public void setMoreStatus(int status) {
        binding.titleBarFullMoreLayout.setVisibility(status);
    }

    public void setShadowColor(@ColorInt int color) {
        // Applies to the back button's shadow layout only.
        binding.titleBarFullBackLayout.setShadowColor(color);
    }

    /**
     * 设置返回按钮阴影
     *
     * @param isHidden 是否将返回按钮阴影隐藏
     */
    public void setBackShadowHidden(boolean isHidden){
        binding.titleBarFullBackLayout.setShadowHidden(isHidden);
    }

    /**
     * 点击事件监听
     */
    public void setOnFullTitleListener(FullTitleListener listener) {
        this.listener = listener;
    }

    /**
     * 设置返回按钮图标
     */
    public void setBackImageResource(int resID) {
        binding.titleBarFullBack.setImageResource(resID);
    }

    /**
     * 设置标题栏文字内容
     *
     * @param titleTextContent 标题栏文字内容
     */
    public void setTitleContent(String titleTextContent) {
        // null becomes an empty string, so the previous title is cleared rather than kept.
        binding.titleBarFullTitle.setText(titleTextContent == null ? "" : titleTextContent);
    }

    /**
     * 设置标题栏的颜色
     */
    public void setTopBarColor(boolean hidden, String colorString) {
        // When hidden is true, the mask is shown, tinted with the parsed colour. When it is false,
        // the mask is hidden and colorString is not read.
        if (hidden) {
            binding.viewMask.setVisibility(VISIBLE);
            binding.viewMask.setBackgroundColor(ColorUtils.parseColor(colorString));
        } else {
            binding.viewMask.setVisibility(GONE);
        }
    }


    /**
     * 二级按钮（更多）的背景颜色设置
     *
     * @param secondBackground 二级按钮的背景颜色
     */
    public void setMoreLayoutBackground(int secondBackground) {
        binding.titleBarFullMoreLayout.setLayoutBackground(secondBackground);
    }

    /**
     * 回到上一级按钮的背景颜色设置
     *
     * @param firstBackground 回到上一级按钮的背景颜色
     */
    public void setBackLayoutBackground(int firstBackground) {
        binding.titleBarFullBackLayout.setLayoutBackground(firstBackground);
    }

    /**
     * 关闭按钮的背景颜色设置
     *
     * @param thirdBackground 关闭按钮背景颜色
     */
    public void setCloseLayoutBackground(int thirdBackground) {
        binding.titleBarFullCloseLayout.setLayoutBackground(thirdBackground);
    }

    /**
     * 一级按钮菜单的背景颜色设置
     *
     * @param firstBackground 一级按钮的背景颜色
     */
    public void setMenuLayoutBackground(int firstBackground) {
        binding.titleBarFullMenuLayout.setLayoutBackground(firstBackground);
    }


    /**
     * Ignores the tap when no listener is set. Only then is FastClickUtils consulted, and a tap it
     * reports as too fast is dropped. The other handle methods below follow the same order.
     */
    private void handleBackClick(View v) {
        if (listener != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            listener.onBackClick(v);
        }
    }

    private void handleCloseClick(View v) {
        if (listener != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            listener.onCloseClick(v);
        }
    }

    private void handleMoreClick(View v) {
        if (listener != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            listener.onMoreClick(v);
        }
    }

    private void handleMenuClick(View v) {
        if (listener != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            listener.onMenuClick(v);
        }
    }

    private void handleRightCustomizeClick(View v) {
        if (listener != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            listener.onRightCustomizeClick(v);
        }
    }

    private void handleCustomizationClick(View v) {
        if (listener != null) {
            if (FastClickUtils.isFastClick()) {
                return;
            }
            listener.onCustomizationClick(v);
        }
    }

}
