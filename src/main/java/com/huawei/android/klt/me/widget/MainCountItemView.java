/*
 * Compound view with a label and a count, inflated into itself and filled from the mciv_label and
 * mciv_count XML attributes, with setters that skip silently when the matching child view is
 * missing.
 */
package com.huawei.android.klt.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.me.R;

public class MainCountItemView extends RelativeLayout {
    public TextView labelView;
    public TextView countView;

    public MainCountItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainCountItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.me_main_count_item, this);
        labelView = findViewById(R.id.label_text);
        countView = findViewById(R.id.count_text);

        // When attrs is null, or an attribute is absent, getString returns null and the text
        // starts out empty.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MainCountItemView);
        String label = ta.getString(R.styleable.MainCountItemView_mciv_label);
        String count = ta.getString(R.styleable.MainCountItemView_mciv_count);
        ta.recycle();

        setLabel(label);
        setCount(count);
    }

    public void setLabel(@Nullable String label) {
        if (labelView != null) {
            labelView.setText(label);
        }
    }

    /**
     * The count is taken as a String, so callers do their own number formatting; passing null
     * clears the text.
     */
    public void setCount(@Nullable String count) {
        if (countView != null) {
            countView.setText(count);
        }
    }
}
