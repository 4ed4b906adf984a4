/*
 * Spaces and paints the dividers of a vertical RecyclerView. getItemOffsets reserves the gaps and
 * onDraw paints into them, so both must agree on which item is last. Settings are chained through
 * setters that return this, and they take effect only when the list lays out or draws again.
 */
package com.huawei.android.klt.widget.xlistview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a vertical list: a gap of dividerHeight between neighbouring items, painted with
 * dividerColor (0 leaves the gap transparent) and inset by marginLeft and marginRight, and
 * edgeSpace above the first and below the last item. paddingLeft and paddingRight indent every
 * item, paddingTop adds space above the first one.
 */
public class XVerticalDecoration extends RecyclerView.ItemDecoration {
    public int dividerHeight;
    public int dividerColor;
    public int edgeSpace;
    public int marginLeft;
    public int marginRight;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XVerticalDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    /**
     * Keeps the paint in step with the field, so onDraw can test the field alone and skip a color
     * of 0.
     */
    public XVerticalDecoration setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paint.setColor(dividerColor);
        return this;
    }

    public XVerticalDecoration setEdgeSpace(int edgeSpace) {
        this.edgeSpace = edgeSpace;
        return this;
    }

    public XVerticalDecoration setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        return this;
    }

    public XVerticalDecoration setMarginRight(int marginRight) {
        this.marginRight = marginRight;
        return this;
    }

    public XVerticalDecoration setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
        return this;
    }

    public XVerticalDecoration setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
        return this;
    }

    public XVerticalDecoration setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Views being removed have no adapter position; they get no offsets from this decoration.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        outRect.left = paddingLeft;
        outRect.right = paddingRight;
        // With 3 items, edgeSpace 8, dividerHeight 2 and paddingTop 4: item 0 gets top 12 and
        // bottom 2, item 1 top 0 and bottom 2, item 2 top 0 and bottom 8. A single item gets both
        // edges.
        outRect.top = position == 0 ? edgeSpace + paddingTop : 0;
        outRect.bottom = position == count - 1 ? edgeSpace : dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With a transparent color or no gap there is nothing to paint, but the offsets from
        // getItemOffsets still apply.
        if (dividerColor == 0 || dividerHeight <= 0) {
            return;
        }
        // Dividers span the list's content width less the margins, whatever the item padding.
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The last item has edgeSpace below it rather than a divider, so it is skipped,
            // matching getItemOffsets.
            if (position == RecyclerView.NO_POSITION || position == count - 1) {
                continue;
            }
            // Starts at the child's bottom plus its bottom margin, which is where the reserved gap
            // begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
