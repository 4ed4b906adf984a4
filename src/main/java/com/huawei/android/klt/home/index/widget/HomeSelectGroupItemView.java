/*
 * A reusable row for selection lists. It inflates a layout holding a checkbox image, an icon, a
 * title, a trailing arrow and a divider, and sets them up from XML attributes. The checked state
 * is kept in a field and shown by swapping the checkbox drawable. The arrow can be hidden, or
 * shown in an enabled or disabled style, and the divider can be toggled. The setters can be called
 * at any time after construction to change what the row shows.
 */
package com.huawei.android.klt.home.index.widget;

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
 * 通用选择组件
 *
 */

public class HomeSelectGroupItemView extends RelativeLayout {
    public ImageView checkBox;
    public ImageView icon;
    public TextView title;
    public ImageView moreIcon;
    public View divider;
    public boolean checked;

    public HomeSelectGroupItemView(Context context) {
        // The shorter constructors pass down to the three-argument one, which does all the setup.
        this(context, null);
    }

    public HomeSelectGroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSelectGroupItemView(Context context, AttributeSet attrs, int res) {
        super(context, attrs, res);
        // Inflating into this view attaches the layout's children directly to it, so the
        // findViewById lookups below resolve against them.
        LayoutInflater.from(context).inflate(com.huawei.android.klt.home.R.layout.home_select_group_item, this);
        checkBox = findViewById(com.huawei.android.klt.home.R.id.iv_box);
        icon = findViewById(com.huawei.android.klt.home.R.id.iv_icon);
        title = findViewById(com.huawei.android.klt.home.R.id.tv_title);
        moreIcon = findViewById(com.huawei.android.klt.home.R.id.iv_more);
        divider = findViewById(com.huawei.android.klt.home.R.id.divider);

        TypedArray array = context.obtainStyledAttributes(attrs,
                com.huawei.android.klt.home.R.styleable.HomeSelectGroupItem);
        Drawable iconDrawable = array.getDrawable(com.huawei.android.klt.home.R.styleable.HomeSelectGroupItem_home_sgi_icon);
        String titleText = array.getString(com.huawei.android.klt.home.R.styleable.HomeSelectGroupItem_home_sgi_title);
        // The arrow and the divider stay GONE unless their attributes are set to true.
        boolean moreVisible = array.getBoolean(
                com.huawei.android.klt.home.R.styleable.HomeSelectGroupItem_home_sgi_more_visible, false);
        boolean dividerVisible = array.getBoolean(
                com.huawei.android.klt.home.R.styleable.HomeSelectGroupItem_home_sgi_divider_visible, false);

        array.recycle();

        // 仅在属性中配置了图标时才覆盖布局中的默认图标
        if (iconDrawable != null) {
            setIcon(iconDrawable);
        }
        // A missing title attribute yields null, which leaves the title empty.
        setTitle(titleText);
        setMoreVisible(moreVisible);
        setDividerVisible(dividerVisible);
    }

    public ImageView getCheckBox() {
        return checkBox;
    }

    public void setIcon(@DrawableRes int res) {
        icon.setImageResource(res);
    }

    public void setIcon(@Nullable Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setTitle(@Nullable String title) {
        this.title.setText(title);
    }

    public void setChecked(boolean checked) {
        // Only the image changes here and no listener is called. Callers read the checked field or
        // the checkbox themselves.
        this.checked = checked;
        checkBox.setImageResource(checked ? R.drawable.common_checkbox_checked : R.drawable.common_checkbox_normal);
    }

    public void setMoreVisible(boolean moreVisible) {
        moreIcon.setVisibility(moreVisible ? View.VISIBLE : View.GONE);
    }

    public void setMoreEnable(boolean enable) {
        // Swaps only the arrow drawable. Visibility and click handling are left as they are.
        moreIcon.setImageResource(enable ? R.drawable.common_arrow_right_dark : R.drawable.common_arrow_right_dark_disable);
    }

    public void setDividerVisible(boolean isVisible) {
        divider.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
