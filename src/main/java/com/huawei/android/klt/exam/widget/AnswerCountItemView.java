/*
 * Builds its two TextViews in code rather than from a layout: a 20sp black count stacked above a
 * 12sp grey label, both centred horizontally in a vertical LinearLayout. The constructor fills
 * them from XML, and after that only the count can be changed, through setCount and setCoutColor.
 */
package com.huawei.android.klt.exam.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.exam.R;

/**
 * A count over its label, as on the exam result panel. Both texts can be set in XML with
 * aciv_count and aciv_label.
 */
public class AnswerCountItemView extends LinearLayout {
    public TextView count;
    public TextView label;

    public AnswerCountItemView(Context context, @Nullable AttributeSet attrs) {
        // Passes defStyleAttr 0, so no theme default style is looked up.
        this(context, attrs, 0);
    }

    public AnswerCountItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        count = new TextView(context);
        count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        count.setTextColor(Color.BLACK);
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(Color.parseColor("#999999"));
        // The order of adding matters: count becomes the first child and so sits above label.
        addView(count);
        addView(label);
        // When an attribute is missing, getString returns null and the TextView stays empty, so a
        // view created without these attributes simply starts blank.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AnswerCountItemView);
        count.setText(array.getString(R.styleable.AnswerCountItemView_aciv_count));
        label.setText(array.getString(R.styleable.AnswerCountItemView_aciv_label));
        // Returns the TypedArray to the shared pool, so it must come after both reads.
        array.recycle();
    }

    public void setCount(@Nullable String countStr) {
        count.setText(countStr);
    }

    /**
     * color is a colour string such as "#000000".
     */
    public void setCoutColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // value fails here rather than being ignored.
        count.setTextColor(Color.parseColor(color));
    }
}
