/*
 * Sets spacing for a vertical RecyclerView through chained setters, and can paint the gaps between
 * items. getItemOffsets reserves dividerHeight below every item except the last, plus the edge and
 * side spaces. onDraw fills that same gap under each laid-out item except the last, so the offsets
 * and the drawing have to agree on which item counts as last.
 */
package com.huawei.android.klt.home.index.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a vertical list: dividerHeight between items (drawn in dividerColor when that is not
 * 0, starting dividerInset from the start), topSpace above the first and bottomSpace below the
 * last item when includeEdge is on, and startSpace / endSpace at the sides of every item.
 */
public class VerticalDecoration extends RecyclerView.ItemDecoration {
    /**
     * Used both as the gap reserved below each item and as the height of the painted divider.
     */
    public int dividerHeight;
    /**
     * 0 turns drawing off, so a fully transparent black divider is never painted; only
     * setDividerColor also updates the paint.
     */
    public int dividerColor;
    /**
     * Offsets only the drawn line on the start side; it does not change the item's own spacing.
     */
    public int dividerInset;
    public int topSpace;
    public int bottomSpace;
    public int startSpace;
    public int endSpace;
    public boolean includeEdge = true;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VerticalDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public VerticalDecoration setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paint.setColor(dividerColor);
        return this;
    }

    public VerticalDecoration setDividerInset(int dividerInset) {
        this.dividerInset = dividerInset;
        return this;
    }

    /**
     * Same space above the first and below the last item.
     */
    public VerticalDecoration setEdgeSpace(int edgeSpace) {
        this.topSpace = edgeSpace;
        this.bottomSpace = edgeSpace;
        return this;
    }

    public VerticalDecoration setTopSpace(int topSpace) {
        this.topSpace = topSpace;
        return this;
    }

    public VerticalDecoration setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
        return this;
    }

    public VerticalDecoration setStartSpace(int startSpace) {
        this.startSpace = startSpace;
        return this;
    }

    public VerticalDecoration setEndSpace(int endSpace) {
        this.endSpace = endSpace;
        return this;
    }

    /**
     * Off: no space above the first and below the last item, whatever topSpace and bottomSpace
     * hold.
     */
    public VerticalDecoration setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items that are being removed or not yet bound have no adapter position; returning early
        // gives them no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // The count comes from the state, so the last adapter item is recognised even when it is
        // not laid out.
        int count = state.getItemCount();
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Start and end map to left and right in left-to-right layouts, and the other way round in
        // right-to-left ones.
        outRect.left = rtl ? endSpace : startSpace;
        outRect.right = rtl ? startSpace : endSpace;
        // With includeEdge off, the first item gets no top space, whatever topSpace holds.
        outRect.top = position == 0 && includeEdge ? topSpace : 0;
        // The last item takes bottomSpace in place of a divider gap. A single item is both first
        // and last, so it gets topSpace and bottomSpace.
        if (position == count - 1) {
            outRect.bottom = includeEdge ? bottomSpace : 0;
        } else {
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Without a colour or height there is nothing to paint, though the gaps from
        // getItemOffsets are still reserved.
        if (dividerColor == 0 || dividerHeight <= 0) {
            return;
        }
        boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // The inset goes on the start side: on the left in left-to-right layouts, on the right in
        // right-to-left ones. The line spans the parent's width inside its padding, not the items'
        // side spaces.
        int left = parent.getPaddingLeft() + (rtl ? 0 : dividerInset);
        int right = parent.getWidth() - parent.getPaddingRight() - (rtl ? dividerInset : 0);
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Skipping the last item matches getItemOffsets, which gives it no divider gap.
            if (position == RecyclerView.NO_POSITION || position == count - 1) {
                continue;
            }
            // The divider begins below the child's bottom margin, so it fills exactly the
            // dividerHeight gap reserved under the item.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
