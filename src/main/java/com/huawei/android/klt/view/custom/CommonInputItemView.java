/*
 * Builds a labeled editable row whose EditText can be switched between editable, read-only and
 * disabled. The constructor applies XML attributes through the setters, saves the EditText's
 * original KeyListener and installs a touch handler. makeReadOnly removes that listener, and
 * onFocusChanged, which only setItemEnable(true) registers, puts it back when the field gains
 * focus. The touch handler keeps a scrolling parent from intercepting gestures until the finger
 * lifts.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.huawei.android.klt.R;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

/**
 * 通用输入框条目
 */
public class CommonInputItemView extends RelativeLayout {
    public TextView requiredMark;
    public TextView nameView;
    public EditText editText;
    public View divider;
    public KeyListener keyListener;

    public CommonInputItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInputItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_common_input_item, this);
        requiredMark = findViewById(R.id.tv_required);
        nameView = findViewById(R.id.tvName);
        editText = findViewById(R.id.et_text);
        divider = findViewById(R.id.divider);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HostCommonInputItem);
        boolean required = array.getBoolean(R.styleable.HostCommonInputItem_host_cii_required, false);
        String name = array.getString(R.styleable.HostCommonInputItem_host_cii_name);
        boolean dividerVisible = array.getBoolean(R.styleable.HostCommonInputItem_host_cii_divider_visible, false);
        array.recycle();

        setRequired(required);
        setName(name);
        setDividerVisible(dividerVisible);
        // Saved here because makeReadOnly discards the listener, and this copy is the only way
        // back to typing.
        keyListener = editText.getKeyListener();
        editText.setOnTouchListener(this::handleTouch);
    }

    // 滑动时取消输入框焦点，抬起时恢复，并让父布局重新拦截触摸事件
    public final boolean handleTouch(View v, MotionEvent event) {
        // Runs on every event, so the parent stops intercepting from ACTION_DOWN onward.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        // ACTION_MASK strips the pointer index so multi-touch actions compare correctly.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                editText.setFocusable(false);
                break;
            case MotionEvent.ACTION_UP:
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                v.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
            default:
                break;
        }
        // Returning false lets the EditText still handle the event itself, such as placing the
        // cursor on a tap.
        return false;
    }

    public final void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Restores typing for a field made read-only and lets it wrap lines, capped at 56
            // pixels high.
            editText.setKeyListener(keyListener);
            editText.setSingleLine(false);
            editText.setMaxHeight(56);
        }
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
        editText.setText(text);
    }

    public EditText getItemText() {
        return editText;
    }

    /**
     * Puts the cursor after the last character of the text.
     */
    public void moveCursorToEnd() {
        editText.setSelection(editText.getText().length());
    }

    public void setMaxLength(int maxLength) {
        // Replaces any earlier filters with these three, with maxLength handed to LengthFilter.
        editText.setFilters(new InputFilter[]{new SpaceFilter(), new WrapFilter(), new LengthFilter(maxLength)});
    }

    public void setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setItemEnable(boolean enable) {
        editText.setEnabled(enable);
        if (enable) {
            editText.setHint(R.string.host_setting_hint);
            // The focus listener is only added here; a later setItemEnable(false) clears the hint
            // but leaves the listener in place.
            editText.setOnFocusChangeListener(this::onFocusChanged);
        } else {
            editText.setHint("");
        }
    }

    public void makeReadOnly() {
        // A null KeyListener stops key input; the text is shown on one line and cut with an
        // ellipsis at the end.
        editText.setKeyListener(null);
        editText.setSingleLine();
        editText.setEllipsize(TextUtils.TruncateAt.END);
    }
}
