/*
 * Builds a row with an icon, a title and an optional description from a layout. All four XML
 * attributes are read once in the constructor and applied through the same setters that callers
 * use later. The description hides itself whenever its text is empty, so rows without one take no
 * space for it.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
 * 带图标、标题和描述的条目
 */
public class AddWayItemView extends RelativeLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public View divider;

    public AddWayItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddWayItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_add_way_item, this);
        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        divider = findViewById(R.id.divider);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HostAddWayItem);
        // getDrawable returns null when the attribute is absent; passing that to setIcon clears
        // any image set in the layout.
        Drawable icon = array.getDrawable(R.styleable.HostAddWayItem_host_awi_icon);
        String title = array.getString(R.styleable.HostAddWayItem_host_awi_title);
        String desc = array.getString(R.styleable.HostAddWayItem_host_awi_desc);
        // The divider stays hidden unless the attribute turns it on.
        boolean dividerVisible = array.getBoolean(R.styleable.HostAddWayItem_host_awi_divider_visible, false);
        array.recycle();

        setIcon(icon);
        setTitle(title);
        setDesc(desc);
        setDividerVisible(dividerVisible);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    /**
     * A null drawable empties the image view.
     */
    public void setIcon(@Nullable Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public void setDesc(@Nullable String desc) {
        descView.setText(desc);
        // Null and "" both count as empty and hide the line; setting non-empty text later shows it
        // again.
        descView.setVisibility(TextUtils.isEmpty(desc) ? GONE : VISIBLE);
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
