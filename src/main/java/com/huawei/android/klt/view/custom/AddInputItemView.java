/*
 * Builds one labeled text-input row from a layout and applies its XML attributes: required marker,
 * label, hint and divider visibility. The constructor reads every attribute first, recycles the
 * TypedArray, then routes each value through the public setters, so XML and code take the same
 * path. The child views are public fields and can also be reached through getItemText.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

/**
 * 输入框条目
 */
public class AddInputItemView extends RelativeLayout {
    public TextView requiredMark;
    public TextView nameView;
    public EditText itemEditText;
    public View divider;

    public AddInputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_add_input_item, this);
        requiredMark = findViewById(R.id.tv_add_input_new_required);
        nameView = findViewById(R.id.tv_name);
        itemEditText = findViewById(R.id.et_text);
        divider = findViewById(R.id.divider);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HostAddInputItem);
        boolean required = array.getBoolean(R.styleable.HostAddInputItem_host_aii_required, false);
        String name = array.getString(R.styleable.HostAddInputItem_host_aii_name);
        String hint = array.getString(R.styleable.HostAddInputItem_host_hint_name);
        boolean dividerVisible = array.getBoolean(R.styleable.HostAddInputItem_host_aii_divider_visible, false);
        // Values are copied out before recycle, which releases the array for reuse; it must not be
        // read afterwards.
        array.recycle();

        setRequired(required);
        setName(name);
        setEtHintText(hint);
        setDividerVisible(dividerVisible);
    }

    public void setRequired(boolean required) {
        // INVISIBLE keeps the marker's space, so labels line up whether or not a row is required.
        requiredMark.setVisibility(required ? View.VISIBLE : View.INVISIBLE);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setText(String text) {
        itemEditText.setText(text);
    }

    public void setEtHintText(String hint) {
        // An empty or missing hint leaves whatever hint the layout already has.
        if (!TextUtils.isEmpty(hint)) {
            Utils.setInputHint(getContext(), itemEditText, hint);
        }
    }

    public EditText getItemText() {
        return itemEditText;
    }

    public void setMaxLength(int maxLength) {
        // Replaces any filters set before with these three; the length cap is passed straight to
        // LengthFilter.
        itemEditText.setFilters(new InputFilter[]{new SpaceFilter(), new WrapFilter(), new LengthFilter(maxLength)});
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }
}
