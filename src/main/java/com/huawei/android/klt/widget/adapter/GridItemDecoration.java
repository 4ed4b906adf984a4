/*
 * Draws grid dividers for RecyclerViews that use GridLayoutManager or StaggeredGridLayoutManager.
 * All sizes and colors come from a Builder, whose two colors applyBuilder turns into fill paints.
 * getItemOffsets reserves room around each item: a share of builder.width split across columns, a
 * bottom gap of builder.height and optional extra spacing. onDraw then paints horizontal bars
 * under children and vertical bars to their right. An optional header at adapter position 0 is
 * shifted out of the column math.
 */
package com.huawei.android.klt.widget.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格分割线
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public Paint verticalPaint;

    public Paint horizontalPaint;

    public Builder builder;

    /**
     * Returns -1 when the layout manager is neither grid type.
     */
    public final int getSpanCount2(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public GridItemDecoration(Builder builder) {
        applyBuilder(builder);
    }

    /**
     * Can be called again to switch builders; both paints are rebuilt from the new colors.
     */
    public void applyBuilder(Builder builder) {
        this.builder = builder;

        verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPaint.setStyle(Paint.Style.FILL);
        verticalPaint.setColor(builder.verticalColor);

        horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalPaint.setStyle(Paint.Style.FILL);
        horizontalPaint.setColor(builder.horizontalColor);
    }

    /**
     * For vertical grids, only positions in a trailing partial row qualify; for example, 10 items
     * with 3 spans give a threshold of 10 - 1 = 9. For horizontal staggered grids, the test picks
     * each position that closes a span group, which is 2, 5, 8 and so on for 3 spans.
     */
    public final boolean isLastLine(RecyclerView parent, int pos, int spanCount, int childCount) {

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            if (pos >= childCount - childCount % spanCount) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();

            if (orientation == StaggeredGridLayoutManager.VERTICAL) {

                if (pos >= childCount - childCount % spanCount) {
                    return true;
                }
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }

        }

        return false;
    }

    public final void applySpacing(Rect outRect, int spanCount, int pos) {
        // When both spacings are zero, the offsets stay as getItemOffsets set them.
        if (builder.spacing == 0 && builder.edgeSpacing == 0) {
            return;
        }
        int totalSpacing = builder.spacing + builder.edgeSpacing;
        // Integer division truncates. With spacing 12, edgeSpacing 6 and 3 spans, the per-column
        // step is 6, so left/right grow by 6/0 in column 0, 0/6 in column 1 and -6/12 in column 2.
        int spacing = totalSpacing / spanCount;
        outRect.left += builder.edgeSpacing - pos % spanCount * spacing;
        outRect.right += (pos % spanCount + 1) * spacing - builder.edgeSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();

        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // With a header, positions shift by one so the first real item lands in column 0.
        int pos = builder.hasHeader ? itemPosition - 1 : itemPosition;

        if (builder.drawEdges && pos == -1) {
            // 让第一个header多一个高度
            outRect.set(0, 0, 0, builder.height);
        }

        // The header, and any other negative position, gets no grid offsets and leaves here.
        if (pos < 0) {
            return;
        }

        int column = pos % spanCount;

        int availableWidth = builder.width;
        // With a width of 30 and 3 spans, the left/right insets are 0/20, 10/10 and 20/0, so
        // adjacent insets add up to 30. The last row gets a bottom of 0 unless noBottomLastRow is
        // set.
        outRect.set(availableWidth * column / spanCount, 0,
                availableWidth - availableWidth * (column + 1) / spanCount,
                (isLastLine(parent, pos, spanCount, childCount) && !builder.noBottomLastRow) ? 0 : builder.height);

        applySpacing(outRect, spanCount, pos);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Vertical bars are drawn second, so where the two overlap the vertical paint ends up on
        // top.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public final void drawHorizontal(Canvas c, RecyclerView parent) {

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);

            int type = parent.getChildViewHolder(child).getItemViewType();

            // Children whose view type is 1 get no horizontal bar unless drawEdges is set.
            if (type == 1 && !builder.drawEdges) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin;
            // The bar starts at the child's bottom edge plus its margin and is builder.height
            // tall, filling the bottom offset reserved above.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + builder.height;

            c.drawRect(left, top, right, bottom, horizontalPaint);
        }
    }

    public final void drawVertical(Canvas c, RecyclerView parent) {

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {

            final View child = parent.getChildAt(i);

            final int position = parent.getChildViewHolder(child).getAdapterPosition();

            // Children in the last column (and the header) get no vertical line. The line sits
            // right of the child, is builder.width wide, and extends by builder.height downward.
            final int pos = builder.hasHeader ? position - 1 : position;
            // The span count is looked up again for every child drawn.
            if ((pos + 1) % getSpanCount2(parent) == 0) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin + builder.height;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + builder.width;

            c.drawRect(left, top, right, bottom, verticalPaint);
        }
    }

    /** 辅助构建器 */
    public static class Builder {

        public int horizontalColor;

        public int verticalColor;

        public int height;

        public int width;

        public int spacing;

        public int edgeSpacing;

        public Context context;

        /**
         * Read in getItemOffsets: when true, the last row keeps its builder.height bottom gap.
         */
        public boolean noBottomLastRow = false;

        public boolean hasHeader = false;

        /**
         * Lets the header get a bottom gap and lets type-1 children get horizontal bars.
         */
        public boolean drawEdges = false;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Resolves one color resource into both the horizontal and the vertical color.
         */
        public Builder setColor(int res) {
            horizontalColor = context.getResources().getColor(res);
            verticalColor = context.getResources().getColor(res);
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        /**
         * Serves as both the total horizontal gap split across columns in getItemOffsets and the
         * vertical bar thickness in drawVertical.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
