/*
 * Builds one labeled selection row whose value is shown in a TextView rather than typed. The
 * constructor inflates the layout, reads the required, label and divider attributes, recycles the
 * array and applies them through the setters. The value text stays as the layout defines it until
 * setText is called.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;

/**
 * 选择条目
 */
public class AddSelectItemView extends RelativeLayout {
    public TextView requiredMark;
    public TextView nameView;
    public TextView textView;
    public View divider;

    public AddSelectItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddSelectItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(com.huawei.android.klt.R.layout.host_add_select_item, this);
        requiredMark = findViewById(com.huawei.android.klt.R.id.tv_required);
        nameView = findViewById(com.huawei.android.klt.R.id.tv_name);
        textView = findViewById(com.huawei.android.klt.R.id.tv_text);
        divider = findViewById(com.huawei.android.klt.R.id.divider);

        TypedArray array = context.obtainStyledAttributes(attrs, com.huawei.android.klt.R.styleable.HostAddSelectItem);
        boolean required = array.getBoolean(com.huawei.android.klt.R.styleable.HostAddSelectItem_host_asi_required, false);
        String name = array.getString(com.huawei.android.klt.R.styleable.HostAddSelectItem_host_asi_name);
        boolean dividerVisible = array.getBoolean(com.huawei.android.klt.R.styleable.HostAddSelectItem_host_asi_divider_visible, false);
        array.recycle();
        setRequired(required);
        setName(name);
        setDividerVisible(dividerVisible);
    }

    public void setRequired(boolean required) {
        // GONE, unlike INVISIBLE, removes the marker's space when the row is not required.
        requiredMark.setVisibility(required ? View.VISIBLE : View.GONE);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setText(String text) {
        // Empty or null text shows the select-hint string in the hint color. After setText(""),
        // getItemText().getText() returns that hint, not an empty string, so reading it back does
        // not tell whether a value was chosen.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            // Colors come from the widget module's R, while the layout and strings use the app's
            // R.
            textView.setTextColor(getResources().getColor(R.color.host_gray_66));
        } else {
            textView.setText(com.huawei.android.klt.R.string.host_select_hint);
            textView.setTextColor(getResources().getColor(R.color.host_hint_color));
        }
    }

    public TextView getItemText() {
        return textView;
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
