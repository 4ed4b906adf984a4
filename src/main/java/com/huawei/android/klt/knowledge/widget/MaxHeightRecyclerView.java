/*
 * A RecyclerView whose height can be capped by a maximum read from XML.
 */
package com.huawei.android.klt.knowledge.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.knowledge.R;

public class MaxHeightRecyclerView extends RecyclerView {
    public int maxHeight;

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KnowledgeMaxHeightRecyclerView);
        // Stays 0 without the attribute; match_parent and wrap_content come back as negative
        // constants, so they also leave the height uncapped.
        maxHeight = typedArray.getLayoutDimension(R.styleable.KnowledgeMaxHeightRecyclerView_knowledge_maxHeight, maxHeight);
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int nHeightSpec = heightSpec;
        if (maxHeight > 0) {
            // AT_MOST lets the list grow with its content up to maxHeight, replacing the parent's
            // spec even when that spec was exact.
            nHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, nHeightSpec);
    }
}
