/*
 * Row view with an icon, a label and an optional divider, inflated into itself and filled from the
 * mbiv_label, mbiv_icon and mbiv_divider_visible XML attributes. The setters change each part
 * later and skip silently when the matching child view is missing.
 */
package com.huawei.android.klt.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.huawei.android.klt.me.R;

public class MainBottomItemView extends RelativeLayout {
    public ImageView iconView;
    public TextView labelView;
    public View dividerView;

    public MainBottomItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.me_main_bottom_item, this);

        iconView = findViewById(R.id.item_icon);
        labelView = findViewById(R.id.item_label);
        dividerView = findViewById(R.id.divider);

        // All values are read into locals before recycle, so the setters that run afterwards do
        // not touch the recycled TypedArray.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainBottomItemView);
        String label = ta.getString(R.styleable.MainBottomItemView_mbiv_label);
        // Defaults to false, so the divider stays hidden unless the attribute is set to true.
        boolean showDivider = ta.getBoolean(R.styleable.MainBottomItemView_mbiv_divider_visible, false);
        Drawable icon = ta.getDrawable(R.styleable.MainBottomItemView_mbiv_icon);
        ta.recycle();

        setDividerVisible(showDivider);
        setLabel(label);
        setIcon(icon);
    }

    public void setDividerVisible(boolean visible) {
        if (dividerView != null) {
            // GONE removes the divider from layout entirely, so a row without it takes no extra
            // space for it.
            dividerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setLabel(@Nullable String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }

    public void setIcon(@Nullable Drawable icon) {
        if (iconView != null) {
            iconView.setImageDrawable(icon);
        }
    }

    /**
     * Variant for callers that hold a drawable resource id instead of a Drawable.
     */
    public void setIcon(@DrawableRes int res) {
        if (iconView != null) {
            iconView.setImageResource(res);
        }
    }
}
