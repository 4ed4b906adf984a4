/*
 * Builds a management menu row by inflating a fixed layout and configuring its icon, optional icon
 * size, title, description, hot marker, divider and tips style from XML attributes. The
 * constructor reads all attributes first, recycles them, and then applies them through the
 * setters. Callers can later update the review count badge through setReviewHotText and change any
 * other part through its setter.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * 专区管理条目样式
 */
public class SchoolManageItemView extends RelativeLayout {
    public ImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView hotView;
    public View dividerView;
    public ShapeTextView reviewHotView;
    public ImageView tipsView;

    public SchoolManageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SchoolManageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every view field below comes from this layout, so the setters assume it has been
        // inflated.
        LayoutInflater.from(context).inflate(R.layout.host_school_manage_item, this);

        iconView = findViewById(R.id.iv_icon);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        hotView = findViewById(R.id.tv_hot);
        dividerView = findViewById(R.id.divider);
        reviewHotView = findViewById(R.id.tv_msg_review);
        tipsView = findViewById(R.id.tv_tips_content);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostSchoolManageItem);
        Drawable icon = typedArray.getDrawable(R.styleable.HostSchoolManageItem_host_smi_icon);
        String title = typedArray.getString(R.styleable.HostSchoolManageItem_host_smi_title);
        String desc = typedArray.getString(R.styleable.HostSchoolManageItem_host_smi_desc);
        // set size of icon imageView
        int iconW = typedArray.getInt(R.styleable.HostSchoolManageItem_host_smi_icon_w, 0);
        // A default of 0 for width or height means keep the size set in the layout.
        int iconH = typedArray.getInt(R.styleable.HostSchoolManageItem_host_smi_icon_h, 0);
        boolean hotVisible = typedArray.getBoolean(R.styleable.HostSchoolManageItem_host_smi_hot_visible, false);
        boolean dividerVisible = typedArray.getBoolean(R.styleable.HostSchoolManageItem_host_smi_divider_visible, false);
        // With tips enabled, the tips view is shown and the description is recolored.
        boolean isTips = typedArray.getBoolean(R.styleable.HostSchoolManageItem_host_smi_is_tips, false);
        typedArray.recycle();

        // This must come after inflation, because it edits the layout params the icon view
        // received from the layout.
        setIconSize(iconView, iconW, iconH);
        // Unlike the icon-guarded rows, a missing icon attribute passes null here. That clears any
        // image the layout set.
        setIcon(icon);
        setTitle(title);
        setDesc(desc);
        setHotVisible(hotVisible);
        setDividerVisible(dividerVisible);
        setTipsStyle(isTips);
    }

    private void setTipsStyle(boolean isTips) {
        // This only turns tips on. Passing false leaves the tips view and the description color
        // untouched, so it does not undo an earlier true.
        if (isTips) {
            tipsView.setVisibility(VISIBLE);
            descView.setTextColor(Color.parseColor("#FA8C16"));
        }
    }

    public final void setIconSize(ImageView imageView, int iconW, int iconH) {
        // Both dimensions must be positive. If either is zero or negative, the icon keeps its
        // layout size.
        if (iconW > 0 && iconH > 0) {
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // The attribute values are plain ints, converted as dp through DisplayUtils before
            // being written to the params.
            lp.width = DisplayUtils.dp2pxWithContext(imageView.getContext(), iconW);
            lp.height = DisplayUtils.dp2pxWithContext(imageView.getContext(), iconH);
            // Setting the params back triggers a new layout with the new size.
            imageView.setLayoutParams(lp);
        }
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

    public void setDesc(@Nullable String desc) {
        descView.setText(desc);
    }

    public void setHotVisible(boolean visible) {
        hotView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean visible) {
        dividerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setReviewHotText(int messageCount) {
        // Counts of 0 or less hide the badge. The text is still written, so it is ready if the
        // badge is shown later.
        reviewHotView.setVisibility(messageCount > 0 ? VISIBLE : GONE);
        // Values above 99 are capped for display. For example, 150 shows "99+" and 7 shows "7".
        String messageStr = messageCount > 99 ? "99+" : (messageCount + "");
        reviewHotView.setText(messageStr);
    }
}
