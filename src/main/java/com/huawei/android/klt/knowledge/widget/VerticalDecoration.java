/*
 * A RecyclerView divider decoration whose setters return this, so calls can be chained. It adds
 * optional gaps above the first item and below the last. getItemOffsets first lets
 * XVerticalDecoration set the offsets, then overwrites only the top offset of position 0 and the
 * bottom offset of the last position, each only when its space was set.
 */
package com.huawei.android.klt.knowledge.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;

/**
 * 知识模块列表分割线：在XVerticalDecoration之上可单独设置首项上方、末项下方的间距，
 * 项间距即分割线高度。未单独设置时沿用父类的edgeSpace规则。
 */
public class VerticalDecoration extends XVerticalDecoration {
    /**
     * -1 means not set: the parent's edge rule applies.
     */
    public int topSpace = -1;
    /**
     * -1 means not set, as for topSpace. 0 is a valid value and means no gap.
     */
    public int bottomSpace = -1;

    public VerticalDecoration setColor(int color) {
        setDividerColor(color);
        return this;
    }

    public VerticalDecoration setItemSpace(int itemSpace) {
        setDividerHeight(itemSpace);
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

    /**
     * The divider line starts this far from the list's start edge.
     */
    public VerticalDecoration setMarginStart(int marginStart) {
        setMarginLeft(marginStart);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // A view that has no adapter position, such as one being removed, keeps the parent's
        // offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position == 0 && topSpace >= 0) {
            outRect.top = topSpace;
        }
        // Compares against the state's item count, so in a one-item list that item gets both
        // topSpace and bottomSpace.
        if (position == state.getItemCount() - 1 && bottomSpace >= 0) {
            outRect.bottom = bottomSpace;
        }
    }
}
