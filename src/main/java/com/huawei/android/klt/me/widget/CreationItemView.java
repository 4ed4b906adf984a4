/*
 * Compound item view that inflates a label, a count and an icon into itself and fills them at
 * construction from the civ_label, civ_count and civ_icon XML attributes. The public setters
 * change each part later and do nothing when the layout lacks the matching child view.
 */
package com.huawei.android.klt.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.huawei.android.klt.me.R;

public class CreationItemView extends RelativeLayout {
    public TextView labelView;
    public TextView countView;
    public ImageView iconView;

    public CreationItemView(Context context, @Nullable AttributeSet attrs) {
        // Passing 0 as defStyleAttr means no theme-level default style feeds the attributes read
        // below.
        this(context, attrs, 0);
    }

    public CreationItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children directly to this view,
        // which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.me_creation_item_view, this);

        labelView = findViewById(R.id.item_label);
        countView = findViewById(R.id.item_count);
        iconView = findViewById(R.id.item_icon);

        // When attrs is null, the reads below return null, so the label, count and icon start out
        // empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CreationItemView);
        String label = ta.getString(R.styleable.CreationItemView_civ_label);
        String count = ta.getString(R.styleable.CreationItemView_civ_count);
        Drawable icon = ta.getDrawable(R.styleable.CreationItemView_civ_icon);

        setLabel(label);
        setCount(count);
        setIcon(icon);

        // recycle comes after every read from ta, because reading a recycled TypedArray is not
        // allowed.
        ta.recycle();
    }

    public void setLabel(@Nullable String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }

    public void setCount(@Nullable String count) {
        if (countView != null) {
            countView.setText(count);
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
