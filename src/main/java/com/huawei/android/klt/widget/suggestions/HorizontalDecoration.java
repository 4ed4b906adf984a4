/*
 * Sets horizontal gaps between RecyclerView items: the first item gets firstLeftMargin, each later
 * item gets spacing on its left, and the last item also gets lastRightMargin. The chainable
 * setters let both edge margins be set when the decoration is built.
 */
package com.huawei.android.klt.widget.suggestions;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDecoration extends RecyclerView.ItemDecoration {
    public int spacing;
    public int firstLeftMargin = 0;
    public int lastRightMargin = 0;

    public HorizontalDecoration(int spacing) {
        this.spacing = spacing;
    }

    public HorizontalDecoration setFirstLeftMargin(int firstLeftMargin) {
        this.firstLeftMargin = firstLeftMargin;
        return this;
    }

    public HorizontalDecoration setLastRightMargin(int lastRightMargin) {
        this.lastRightMargin = lastRightMargin;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // With no adapter or no items the offsets are left as they came.
        if (parent.getAdapter() == null) {
            return;
        } else if (parent.getAdapter().getItemCount() <= 0) {
            return;
        } else if (parent.getAdapter().getItemCount() == 1) {
            outRect.left = firstLeftMargin;
            outRect.right = lastRightMargin;
            return;
        }
        // Example with three items, spacing 8 and both margins 16: item 0 gets left 16, item 1
        // gets left 8, and item 2 gets left 8 and right 16.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = firstLeftMargin;
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.left = spacing;
            outRect.right = lastRightMargin;
        } else {
            outRect.left = spacing;
        }
    }
}
