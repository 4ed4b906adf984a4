/*
 * List view whose measured height is capped by an optional maximum. The maximum is read from a
 * layout attribute at construction or set later through setMaxHeight, and it is applied in
 * onMeasure.
 */
package com.huawei.android.klt.compre.points.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ListView;

import com.huawei.android.klt.widget.R;

public class MaxHeightListView extends ListView {
    public int maxHeight;

    public MaxHeightListView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    /**
     * maxHeight is still 0 here, so 0 is the fallback when the attribute is absent.
     * getLayoutDimension can also return the negative match_parent or wrap_content constants, and
     * those fail the greater-than-zero check in onMeasure, which leaves the height unlimited.
     */
    public final void readStyleAttributes(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.HostMaxHeightRecyclerView);
        maxHeight = ta.getLayoutDimension(R.styleable.HostMaxHeightRecyclerView_HostMaxHeight, maxHeight);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeightSpec = heightMeasureSpec;
        // With maxHeight 300, the parent's spec (for example EXACTLY 800 or UNSPECIFIED) is
        // replaced by AT_MOST 300, so the list measures to its content but never above 300 px.
        if (maxHeight > 0) {
            maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, maxHeightSpec);
    }

    public void setMaxHeight(int maxHeight) {
        // An unchanged value returns early, which avoids a needless layout pass. Any new value,
        // including 0, which removes the cap, triggers requestLayout so onMeasure runs again.
        if (maxHeight == this.maxHeight) {
            return;
        }
        this.maxHeight = maxHeight;

        requestLayout();
    }
}
