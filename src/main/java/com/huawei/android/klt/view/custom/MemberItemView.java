/*
 * Builds a contact-style row by inflating a fixed layout with an icon, title, phone, description
 * and divider, then filling them from XML attributes in the constructor. The icon can be set from
 * a resource id, from a Drawable, or from a URL through Utils.loadAvatar. The description row
 * collapses whenever its text is empty.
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
import com.huawei.android.klt.Utils;

/**
 * 成员条目样式
 */
public class MemberItemView extends RelativeLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView phoneView;
    public TextView descView;
    public View dividerView;

    public MemberItemView(Context context) {
        this(context, null);
    }

    public MemberItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_member_item, this);

        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        phoneView = findViewById(R.id.tv_phone);
        descView = findViewById(R.id.tv_desc);
        dividerView = findViewById(R.id.divider);

        // The one-argument constructor passes a null AttributeSet, and every value below then
        // falls back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostMemberItem);
        Drawable icon = typedArray.getDrawable(R.styleable.HostMemberItem_host_mi_icon);
        String title = typedArray.getString(R.styleable.HostMemberItem_host_mi_title);
        String phone = typedArray.getString(R.styleable.HostMemberItem_host_mi_phone);
        String desc = typedArray.getString(R.styleable.HostMemberItem_host_mi_desc);
        boolean dividerVisible = typedArray.getBoolean(R.styleable.HostMemberItem_host_mi_divider_visible, false);
        // Recycled before the setters run, because every value has already been copied into
        // locals.
        typedArray.recycle();

        // The icon is replaced only when the attribute supplies one, so otherwise the image from
        // the layout stays.
        if (icon != null) {
            setIcon(icon);
        }
        // A missing title or phone attribute arrives as null, which shows as empty text.
        setTitle(title);
        setPhone(phone);
        setDesc(desc);
        setDividerVisible(dividerVisible);
    }

    public void loadIcon(String iconUrl) {
        // Loading is handed to Utils.loadAvatar with this view's context and the icon view as the
        // target.
        Utils.loadAvatar(getContext(), iconView, iconUrl);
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

    public void setPhone(@Nullable String phone) {
        phoneView.setText(phone);
    }

    public void setDesc(@Nullable String desc) {
        descView.setText(desc);
        // TextUtils.isEmpty treats both null and "" as empty, so either value removes the
        // description row from the layout.
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(GONE);
        } else {
            descView.setVisibility(VISIBLE);
        }
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }
}
