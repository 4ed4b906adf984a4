package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps for the two-column "more" lists: spacing between columns and between rows, none on the
 * outer edges, which the lists cover with their own side padding. Mirrored for right-to-left
 * layouts. spanCount must match the list's GridLayoutManager.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final boolean isRtl;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacing) {
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.isRtl = context != null
            && context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // Each cell gives up the same total width, so all columns stay equally wide. With two
        // columns and 16px: the first cell gets 0 at its start and 8 at its end, the second 8 and 0.
        int column = position % spanCount;
        int start = column * spacing / spanCount;
        int end = spacing - (column + 1) * spacing / spanCount;
        outRect.left = isRtl ? end : start;
        outRect.right = isRtl ? start : end;
        // Rows after the first are pushed down by the same gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
