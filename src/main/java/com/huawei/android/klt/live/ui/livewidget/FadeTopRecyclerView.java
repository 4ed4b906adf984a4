package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The chat list of a live room: its top edge fades out, the bottom edge does not.
 */
public class FadeTopRecyclerView extends RecyclerView {
    public FadeTopRecyclerView(Context context) {
        this(context, null);
    }

    public FadeTopRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength((int) (getResources().getDisplayMetrics().density * 40));
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return 0f;
    }
}
