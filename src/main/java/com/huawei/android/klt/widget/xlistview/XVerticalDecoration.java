package com.huawei.android.klt.widget.xlistview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider for a vertical list: a gap of dividerHeight between neighbouring items, painted with
 * dividerColor (0 leaves the gap transparent), and edgeSpace above the first and below the last
 * item.
 */
public class XVerticalDecoration extends RecyclerView.ItemDecoration {
    public int dividerHeight;
    public int dividerColor;
    public int edgeSpace;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XVerticalDecoration setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
        return this;
    }

    public XVerticalDecoration setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        paint.setColor(dividerColor);
        return this;
    }

    public XVerticalDecoration setEdgeSpace(int edgeSpace) {
        this.edgeSpace = edgeSpace;
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int count = state.getItemCount();
        outRect.top = position == 0 ? edgeSpace : 0;
        outRect.bottom = position == count - 1 ? edgeSpace : dividerHeight;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (dividerColor == 0 || dividerHeight <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == count - 1) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + dividerHeight, paint);
        }
    }
}
