/*
 * Builds a selectable group row with a checkbox image, an icon, a title, a trailing arrow and a
 * divider, filled from XML attributes in the constructor. The layout, ids and attributes come from
 * the app's R, while the checkbox and arrow drawables come from the imported resource R. Checked
 * state is shown only by swapping the checkbox drawable. No click handling is set here, so callers
 * reach the checkbox through getCheckBox and call setChecked themselves.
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

import com.huawei.android.klt.resource.R;

/**
 * 选择组条目样式
 */
public class SelectGroupItemView extends RelativeLayout {
    public ImageView checkBox;
    public ImageView iconView;
    public TextView titleView;
    public ImageView moreView;
    public View dividerView;
    /**
     * Starts false, but the checkbox image is whatever the layout sets until setChecked is first
     * called.
     */
    public boolean checked;

    public SelectGroupItemView(Context context) {
        this(context, null);
    }

    public SelectGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectGroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fully qualified names are needed because the imported R is the resource module's R,
        // which supplies only the drawables.
        LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_select_group_item, this);

        checkBox = findViewById(com.huawei.android.klt.R.id.iv_box);
        iconView = findViewById(com.huawei.android.klt.R.id.iv_icon);
        titleView = findViewById(com.huawei.android.klt.R.id.tv_title);
        moreView = findViewById(com.huawei.android.klt.R.id.iv_more);
        dividerView = findViewById(com.huawei.android.klt.R.id.divider);

        TypedArray typedArray =
            context.obtainStyledAttributes(attrs, com.huawei.android.klt.R.styleable.HostSelectGroupItem);
        Drawable icon = typedArray.getDrawable(com.huawei.android.klt.R.styleable.HostSelectGroupItem_host_sgi_icon);
        String title = typedArray.getString(com.huawei.android.klt.R.styleable.HostSelectGroupItem_host_sgi_title);
        boolean moreVisible = typedArray.getBoolean(
            com.huawei.android.klt.R.styleable.HostSelectGroupItem_host_sgi_more_visible, false);
        boolean dividerVisible = typedArray.getBoolean(
            com.huawei.android.klt.R.styleable.HostSelectGroupItem_host_sgi_divider_visible, false);
        typedArray.recycle();

        // The icon is replaced only when the attribute supplies one, so otherwise the layout's
        // image stays.
        if (icon != null) {
            setIcon(icon);
        }
        setTitle(title);
        setMoreVisible(moreVisible);
        setDividerVisible(dividerVisible);
    }

    public ImageView getCheckBox() {
        return checkBox;
    }

    public void setChecked(boolean checked) {
        // The field is updated before the image so that it always matches the drawable last shown.
        this.checked = checked;
        checkBox.setImageResource(checked ? R.drawable.common_checkbox_checked : R.drawable.common_checkbox_normal);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setIcon(@Nullable Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }

    public void setTitle(@Nullable String title) {
        titleView.setText(title);
    }

    public void setMoreEnable(boolean enable) {
        // This only swaps the arrow drawable. Visibility is controlled separately by
        // setMoreVisible, and clickability is not changed.
        moreView.setImageResource(enable ? R.drawable.common_arrow_right_dark : R.drawable.common_arrow_right_dark_disable);
    }

    public void setMoreVisible(boolean visible) {
        moreView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        // GONE removes the divider's space from the row, not just its pixels.
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }
}
