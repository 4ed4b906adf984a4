/*
 * Builds a group row with an optional icon, a title, a more-arrow and a divider. All four are read
 * from XML in the constructor and applied through the public setters. Unlike the title and the
 * flags, the icon attribute is applied only when it is present.
 */
package com.huawei.android.klt.view.custom;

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

import com.huawei.android.klt.R;

/**
 * 分组条目
 */
public class GroupItemView extends RelativeLayout {
    public ImageView iconView;
    public TextView titleView;
    public ImageView moreIcon;
    public View divider;

    public GroupItemView(Context context) {
        // With null attributes, both flags default to false and the title is empty.
        this(context, null);
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_group_item, this);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        moreIcon = findViewById(R.id.iv_more);
        divider = findViewById(R.id.divider);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HostGroupItem);
        Drawable icon = array.getDrawable(R.styleable.HostGroupItem_host_gi_icon);
        String title = array.getString(R.styleable.HostGroupItem_host_gi_title);
        // Both flags default to false, hiding the arrow and divider unless XML turns them on.
        boolean moreVisible = array.getBoolean(R.styleable.HostGroupItem_host_gi_more_visible, false);
        boolean dividerVisible = array.getBoolean(R.styleable.HostGroupItem_host_gi_divider_visible, false);
        array.recycle();

        // Skipping a missing icon keeps the image from the layout; setIcon(null) would clear it.
        if (icon != null) {
            setIcon(icon);
        }
        setTitle(title);
        setMoreVisible(moreVisible);
        setDividerVisible(dividerVisible);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setIcon(@Nullable Drawable drawable) {
        // Null clears the image.
        iconView.setImageDrawable(drawable);
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMoreVisible(boolean visible) {
        // GONE removes the arrow's space, so the row lays out as if it had none.
        moreIcon.setVisibility(visible ? VISIBLE : GONE);
    }
}
