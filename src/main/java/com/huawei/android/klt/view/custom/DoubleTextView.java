/*
 * Shows a label and its value on one line: the left text in bold and in the host text color, then
 * a full-width colon in the same color, then the right text with no styling. Both strings are read
 * from layout attributes in the constructor and can be replaced later through the setters. Each
 * setter stores its value and calls updateText, which rebuilds the whole styled text. The
 * displayed text changes only once both strings are non-null.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;


import com.huawei.android.klt.R;

public class DoubleTextView extends AppCompatTextView {
    public String leftText;
    public String rightText;

    public DoubleTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two strings are read by position in the HostDoubleItem styleable. An attribute left
        // out of the layout gives null, and updateText then leaves the text unchanged.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostDoubleItem);
        leftText = typedArray.getString(0);
        rightText = typedArray.getString(1);
        // Recycle comes after both reads, because the array must not be used once it is returned.
        typedArray.recycle();
        updateText();
    }

    /**
     * Example: left "Name" and right "Tom" give "Name：Tom". Bold and the color cover 0–4, the
     * colon's own color span lands at 4–5 after appending, and "Tom" from 5 on is plain.
     */
    public final void updateText() {
        if (leftText != null && rightText != null) {
            SpannableStringBuilder span = new SpannableStringBuilder();
            SpannableString spanLeft = new SpannableString(leftText);
            spanLeft.setSpan(new StyleSpan(Typeface.BOLD), 0, leftText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanLeft.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.host_text_color)), 0, leftText.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(spanLeft);
            SpannableString symbol = new SpannableString("：");
            symbol.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.host_text_color)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.append(symbol);
            span.append(rightText);
            setText(span);
        }
    }

    /**
     * If rightText is still null, this stores the value but the view keeps its old text.
     */
    public void setLeftText(String leftText) {
        this.leftText = leftText;
        updateText();
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
        updateText();
    }
}
