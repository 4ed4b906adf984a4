/*
 * Limits the width of a leading TextView in a horizontal layout so that the children after it keep
 * their full width. Children are laid out normally first. When the layout is horizontal and
 * hasTextFirstChild holds, the width still needed by the other children and an 8dp gap are
 * subtracted from this layout's own width, and the result becomes the TextView's max width.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.knowledge.core.DensityUtils;

public class KltLinearLayout extends LinearLayout {
    public KltLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
    }

    public final boolean isHorizontal() {
        return getOrientation() == HORIZONTAL;
    }

    public final boolean hasTextFirstChild() {
        // A lone child is never capped, even if it is a TextView, because nothing follows it that
        // needs the space.
        if (getChildCount() < 2) {
            return false;
        }
        View view = getChildAt(0);
        if (!(view instanceof TextView)) {
            return false;
        }
        return true;
    }

    private int getMustWidth() {
        int width = 0;
        // Starts at index 1 so the TextView itself is excluded. Each child adds its measured width
        // plus its left and right margins.
        for (int i = 1, count = getChildCount(); i < count; i++) {
            View child = getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // A child that has not been measured yet reports a width of 0. It is measured here
            // with a zero spec, which means unspecified mode, so it reports its natural width.
            if (child.getMeasuredWidth() == 0) {
                child.measure(0, 0);
            }
            width = width + child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        return width;
    }

    // caps the first TextView's max width to the space left by the other children and an 8dp gap
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isHorizontal()) {
            return;
        }
        if (!hasTextFirstChild()) {
            return;
        }
        TextView textView = (TextView) getChildAt(0);
        int max = r - l - getMustWidth() - DensityUtils.dpToPx(8.0f);
        // setMaxWidth requests another layout. Calling it only when the value changes stops each
        // layout pass from scheduling another one.
        if (max != textView.getMaxWidth()) {
            textView.setMaxWidth(max);
        }
    }
}
