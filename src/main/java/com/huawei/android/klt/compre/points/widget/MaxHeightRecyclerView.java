/*
 * Recycler view whose height is capped by the same styleable attribute as the list view variant.
 * The cap is read once at construction, and there is no setter, so it can only come from XML.
 */
package com.huawei.android.klt.compre.points.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.widget.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    public MaxHeightRecyclerView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        readStyleAttributes(context, attrs);
    }

    /**
     * The fallback is the field's initial 0, so a missing attribute, or a negative match_parent or
     * wrap_content value, leaves the view unconstrained.
     */
    public final void readStyleAttributes(Context context, AttributeSet attributeSet) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.HostMaxHeightRecyclerView);
        maxHeight = ta.getLayoutDimension(R.styleable.HostMaxHeightRecyclerView_HostMaxHeight, maxHeight);
        ta.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeightSpec = heightMeasureSpec;
        // A positive cap replaces the parent's height spec with AT_MOST maxHeight, so the view can
        // shrink to its content but never grows past the cap.
        if (maxHeight > 0) {
            maxHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, maxHeightSpec);
    }
}
