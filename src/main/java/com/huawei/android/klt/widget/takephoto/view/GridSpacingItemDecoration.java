/*
 * Gives each grid item left and right offsets derived from its column, so that every column gives
 * up the same total width and adjacent items are spacing apart; top and bottom offsets depend on
 * whether the item is in the first row.
 */
package com.huawei.android.klt.widget.takephoto.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距分割：每列宽度相同，列与列、行与行之间为 spacing；
 * includeEdge 为 true 时四周边缘也留出 spacing。
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        // A span count below 1 becomes 1, which also keeps the modulo from dividing by zero.
        this.spanCount = Math.max(1, spanCount);
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // An item without an adapter position keeps the offsets it was given.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        if (includeEdge) {
            // Example with spacing 30 and 3 columns: the left/right offsets are 30/10, 20/20 and
            // 10/30. Each item gives up 40, and each gap between items is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example with spacing 30 and 3 columns: the left/right offsets are 0/20, 10/10 and
            // 20/0. Each item gives up 20, the gaps between items are 30, and the first row has no
            // top offset.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
