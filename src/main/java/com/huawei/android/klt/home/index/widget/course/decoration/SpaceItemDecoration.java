package com.huawei.android.klt.home.index.widget.course.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal gap before every item but the first. A negative space makes items overlap, as the
 * learner avatars do.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    /**
     * @param space gap in px; negative values overlap neighbouring items
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
