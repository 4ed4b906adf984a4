/*
 * A horizontal LinearLayout that, when host_rear_first is true, re-measures its children from last
 * to first after the normal pass. Each child is offered at most the width left of the children
 * after it, so trailing views keep their size and leading ones absorb any shortage. The final
 * width is the sum of the children's widths, capped at the spec size, and the height is kept from
 * the normal pass.
 */
package com.huawei.android.klt.widget.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.android.klt.widget.R;

/**
 * 水平方向时从最后一个子View开始测量，优先保证后面子View的宽度
 */
public class RearFirstLinearlayout extends LinearLayout {

    public RearFirstLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public boolean rearFirst = false;

    public int childrenRight = 0;

    public int childrenLeft = 0;

    public int childrenTop = 0;

    public int childrenBottom = 0;

    public int remainingWidth = 0;

    /**
     * Recurses toward the last child, whose right edge is the width minus right padding; each
     * earlier edge subtracts the next child's measured width. With a width of 300, no padding and
     * trailing widths of 100 then 120, the middle child's right edge is 200. This needs the later
     * children already measured, which the right-to-left loop guarantees.
     */
    public int getChildRight(int index, int childsCount, int widthSize) {
        if (index < childsCount - 1) {
            return getChildRight(index + 1, childsCount, widthSize) - getChildAt(index + 1).getMeasuredWidth();
        } else {
            return widthSize - getPaddingRight();
        }
    }

    /**
     * Without attrs, rearFirst stays false and onMeasure keeps the standard result.
     */
    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.HOST_RearFirstLinearlayout);
            rearFirst = attributes.getBoolean(R.styleable.HOST_RearFirstLinearlayout_host_rear_first, false);
            attributes.recycle();
        }
    }

    public final boolean isHorizontal() {
        return getOrientation() == LinearLayout.HORIZONTAL;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The standard pass runs first and supplies the measured height kept below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isHorizontal()) {
            return;
        }
        if (!rearFirst) {
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = getMeasuredHeight();
        int childsCount = this.getChildCount();
        // The position fields are reset on every pass, so they reflect only the latest measure.
        childrenRight = childrenLeft = childrenTop = childrenBottom = 0;
        remainingWidth = widthSize;

        int childrenWidthUsed = 0;
        for (int i = childsCount - 1; i >= 0; i--) {
            View child = getChildAt(i);
            // A height spec of 0 is UNSPECIFIED, so each child picks its own height.
            child.measure(MeasureSpec.makeMeasureSpec(remainingWidth, MeasureSpec.AT_MOST), 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            childrenWidthUsed += childWidth;
            childrenRight = getChildRight(i, childsCount, widthSize);
            childrenLeft = childrenRight - childWidth;
            childrenBottom = childrenTop + childHeight;
            // The next, earlier child may take at most the room left of this one; in the example
            // above, the first child gets at most 80.
            remainingWidth = childrenLeft;
        }

        // The measured width shrinks to the children's total when it fits and otherwise stays at
        // the spec size.
        if (childrenWidthUsed <= widthSize) {
            setMeasuredDimension(childrenWidthUsed, heightSize);
        } else {
            setMeasuredDimension(widthSize, heightSize);
        }
    }
}
