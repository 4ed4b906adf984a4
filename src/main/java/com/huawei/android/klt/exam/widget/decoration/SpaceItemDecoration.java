/*
 * Works out each item's offsets from its adapter position alone, with no stored state beyond the
 * three constructor values. The column index splits the spacing so that every gap between
 * neighbours adds up to exactly spacing. The left and right shares differ by column. Any layout
 * manager other than GridLayoutManager is treated as a single column.
 */
package com.huawei.android.klt.exam.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表/网格间距：按列数平分 spacing，includeEdge 为 true 时四周也留出 spacing。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    /**
     * @param spanCount 列数
     * @param spacing 间距，单位 px
     * @param includeEdge 是否包含边缘
     */
    public SpaceItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed or not yet bound report NO_POSITION, and their outRect is left
        // untouched.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // A plain linear list has one column whatever spanCount says.
        int columns = manager instanceof androidx.recyclerview.widget.GridLayoutManager ? spanCount : 1;
        // Example: with 3 columns, position 7 is in column 1. With 1 column every item is column
        // 0.
        int column = position % columns;
        if (includeEdge) {
            // Example: with spacing 30 and 3 columns, column 0 gets left 30 and right 10, column 1
            // gets 20 and 20, and column 2 gets 10 and 30. Neighbouring gaps come to 10+20 = 30,
            // and the outer edges are 30. Multiplying before dividing keeps the integer rounding
            // small.
            outRect.left = spacing - column * spacing / columns;
            outRect.right = (column + 1) * spacing / columns;
            // Only the first row gets a top offset; every row gets a bottom one, so rows are
            // spaced by spacing and the list has spacing at top and bottom.
            if (position < columns) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Example: with spacing 30 and 3 columns, the left/right pairs are 0/20, 10/10 and
            // 20/0, so the outer edges are 0 and inner gaps are 30.
            outRect.left = column * spacing / columns;
            outRect.right = spacing - (column + 1) * spacing / columns;
            // Rows after the first get a top offset, so space appears only between rows, never
            // above the first or below the last.
            if (position >= columns) {
                outRect.top = spacing;
            }
        }
    }
}
