/*
 * Base for card widgets. Each subclass supplies a layout resource through getLayoutId, and the
 * constructor inflates it straight into this FrameLayout, so subclasses can look up child views by
 * id as soon as super returns.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 封装 卡片 视图
 */
public abstract class BaseCardViewNew extends FrameLayout {
    public BaseCardViewNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCardViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 加载布局文件
        inflateLayout();
    }

    /**
     * 加载布局文件
     */
    public final void inflateLayout() {
        View.inflate(getContext(), getLayoutId(), this);
    }

    /**
     * 布局文件 id
     */
    public abstract int getLayoutId();

    /**
     * dp转px
     */
    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }
}
