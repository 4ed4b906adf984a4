/*
 * getItemOffsets reserves dividerHeight pixels below each row, and onDraw paints a rectangle of
 * that height into the reserved space, spanning the list width between its left and right padding.
 * Both use the same rule, adapter position below the last one, so the space and the painted bar
 * always match. The setters only change what later layout and draw passes use.
 */
package com.huawei.android.klt.exam.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal divider of a vertical list: dividerHeight pixels of dividerColor under every row but
 * the last.
 */
public class ItemDividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    /**
     * Default thickness in pixels when setDividerHeight is never called.
     */
    private int dividerHeight = 1;

    public void setDividerColor(int color) {
        paint.setColor(color);
    }

    public void setDividerHeight(int height) {
        dividerHeight = height;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 5 items, positions 0 to 3 get dividerHeight below them and position 4 gets 0. A
        // view no longer in the adapter reports -1, which still gets the offset.
        outRect.bottom = position < state.getItemCount() - 1 ? dividerHeight : 0;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Same last-row test as getItemOffsets, so the last row has neither a gap nor a bar.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) {
                continue;
            }
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                child.getBottom() + dividerHeight, paint);
        }
    }
}
