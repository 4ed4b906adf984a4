/*
 * Compound item view for the middle area of the "me" screen. It inflates its layout into itself,
 * looks up the icon, label, count and dot children, and then applies the mmiv_* XML attributes
 * through the same setters that callers use later. Each setter checks its child for null before
 * using it.
 */
package com.huawei.android.klt.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.me.R;

/**
 * "我"界面中间区域的条目视图
 *
 */
public class MainMiddleItemView extends ConstraintLayout {
    public ImageView icon;
    public TextView labelView;
    public TextView countView;
    public View dotView;

    /**
     * The only constructor takes attributes, which is the one used when the view is inflated from
     * XML.
     */
    public MainMiddleItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * 初始化View
     */
    public final void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Inflating with this view as the parent attaches the layout children to it directly,
        // which is why the lookups right after can find them.
        View.inflate(context, R.layout.me_main_middle_item, this);

        icon = findViewById(R.id.item_icon);
        labelView = findViewById(R.id.item_label);
        countView = findViewById(R.id.item_count);
        dotView = findViewById(R.id.dot_view);

        // 属性赋值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainMiddleItemView);
        String itemLabel = typedArray.getString(R.styleable.MainMiddleItemView_mmiv_label);
        String itemCount = typedArray.getString(R.styleable.MainMiddleItemView_mmiv_count);
        Drawable itemIconDrawable = typedArray.getDrawable(R.styleable.MainMiddleItemView_mmiv_icon);
        // The dot defaults to hidden when the attribute is absent; a missing label, count or icon
        // passes null to its setter, which leaves the text empty or the image cleared.
        boolean dotVisible = typedArray.getBoolean(R.styleable.MainMiddleItemView_mmiv_dot_visible, false);
        setDotViewVisible(dotVisible);
        setItemLabel(itemLabel);
        setItemCount(itemCount);
        setItemIcon(itemIconDrawable);
        // Recycled only after every value has been read, since a TypedArray must not be used after
        // recycle.
        typedArray.recycle();
    }

    public void setDotViewVisible(boolean visible) {
        if (dotView != null) {
            // GONE rather than INVISIBLE, so a hidden dot takes no layout space.
            dotView.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /**
     * 设置数量
     */
    public void setItemCount(@Nullable String count) {
        if (countView != null) {
            countView.setText(count);
        }
    }

    /**
     * 设置图标
     */
    public void setItemIcon(@DrawableRes int res) {
        if (icon != null) {
            icon.setImageResource(res);
        }
    }

    /**
     * 设置标签
     */
    public void setItemLabel(@Nullable String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }

    /**
     * 设置图标
     */
    public void setItemIcon(@Nullable Drawable drawable) {
        if (icon != null) {
            icon.setImageDrawable(drawable);
        }
    }

}
