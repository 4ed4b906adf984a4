/*
 * Builds a labeled selection row whose value text, more-arrow and enabled state change together.
 * setText shows either the given value or a placeholder in a hint color. setItemEnable adds or
 * removes that placeholder and the arrow, so a disabled row shows only real values. XML attributes
 * are read once in the constructor and applied through the same setters.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.huawei.android.klt.R;

/**
 * 通用选择框条目
 */
public class CommonSelectItemView extends RelativeLayout {
    public TextView requiredMark;
    public TextView nameView;
    public TextView textView;
    public ImageView moreIcon;
    public View divider;

    public CommonSelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_common_select_item, this);
        requiredMark = findViewById(R.id.tv_required);
        nameView = findViewById(R.id.tvName);
        textView = findViewById(R.id.tv_text);
        moreIcon = findViewById(R.id.iv_more);
        divider = findViewById(R.id.divider);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HostCommonSelectItem);
        boolean required = array.getBoolean(R.styleable.HostCommonSelectItem_host_csi_required, false);
        String name = array.getString(R.styleable.HostCommonSelectItem_host_csi_name);
        boolean moreVisible = array.getBoolean(R.styleable.HostCommonSelectItem_host_csi_more_visible, false);
        boolean dividerVisible = array.getBoolean(R.styleable.HostCommonSelectItem_host_csi_divider_visible, false);
        array.recycle();

        setRequired(required);
        setName(name);
        setMoreVisible(moreVisible);
        setDividerVisible(dividerVisible);
    }

    public void setRequired(boolean required) {
        requiredMark.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
    }

    public void setName(@Nullable String name) {
        nameView.setText(name);
    }

    public void setText(@StringRes int resId) {
        setText(getResources().getString(resId));
    }

    public void setText(String text) {
        // Null or "" shows the setting-hint placeholder, so getItemText() may return placeholder
        // text rather than a value.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_text_color));
        } else {
            textView.setText(R.string.host_setting_hint);
            textView.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_hint_color));
        }
    }

    public TextView getItemText() {
        return textView;
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemEnable(boolean enable) {
        // Enables this layout itself; ViewGroup.setEnabled does not pass the state on to child
        // views.
        setEnabled(enable);
        String text = textView.getText().toString();
        // Trace: a disabled row with "" that is then enabled shows the placeholder; disabled
        // again, text equal to the placeholder is cleared back to "". A real value such as "A" is
        // kept in both directions.
        if (enable && TextUtils.isEmpty(text)) {
            // Only the text is set here, so the color stays whatever the previous setText chose.
            textView.setText(R.string.host_setting_hint);
        } else if (!enable && getResources().getString(R.string.host_setting_hint).equals(text)) {
            textView.setText("");
        }
        // The more-arrow shows exactly when the row is enabled.
        setMoreVisible(enable);
    }

    public void setMoreVisible(boolean visible) {
        moreIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
