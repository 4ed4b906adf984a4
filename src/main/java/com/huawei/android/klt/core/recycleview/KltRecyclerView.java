/*
 * Lays out items in a grid whose column count, outer padding and item gutter follow three width
 * breakpoints (SM, MD, LG). Styled attributes fill the per-breakpoint values, and the constructor
 * then installs the subclass's layout manager, one item decoration and the SM padding. When a
 * watched view or the activity content view changes width, updateSpanCountForWidth resolves a
 * breakpoint and picks its span count. If the manager's count differs, it pushes the new count and
 * re-applies decoration and padding. The current breakpoint is not stored: the decoration and
 * applyPadding recover it by comparing spanCount with spanCountSM and spanCountMD, falling back to
 * LG.
 */
package com.huawei.android.klt.core.recycleview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSet;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 当布局属性变化时：自适应相关的属性，间隔，padding 可以兼容grid和stagger
 *
 */
public abstract class KltRecyclerView extends RecyclerView {
    /**
     * Notified with the chosen span count after each width-driven update, whether or not the count
     * changed.
     */
    public interface OnSpanCountChangeListen {
        void onSpanCountChanged(int spanCount);
    }

    /**
     * Column count in use. It also selects which breakpoint's padding and margin apply, by
     * equality with the per-breakpoint counts, so if two breakpoints share a count the earlier
     * branch (SM, then MD) wins.
     */
    public int spanCount = 1;

    public int leftPaddingSM = 0;
    public int leftPaddingMD = 0;
    public int leftPaddingLG = 0;

    public int rightPaddingSM = 0;
    public int rightPaddingMD = 0;
    public int rightPaddingLG = 0;

    public int topPaddingSM = 0;
    public int topPaddingMD = 0;
    public int topPaddingLG = 0;

    public int bottomPaddingSM = 0;
    public int bottomPaddingMD = 0;
    public int bottomPaddingLG = 0;

    public int spanCountSM = 1;
    public int spanCountMD = 2;
    public int spanCountLG = 3;

    public ItemDecoration itemDecoration;
    public int itemMarginSM; // item间距
    public int itemMarginMD; // item间距
    public int itemMarginLG; // item间距
    public OnSpanCountChangeListen spanCountChangeListener;
    /**
     * Last width seen by either width listener; both share it. It starts at 0, so the first
     * non-zero width always triggers an update.
     */
    public int lastWidth = 0;

    public KltRecyclerView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initDecoration, which uses spanCountSM and the margins
        // and padding they set.
        readAttributes(attrs);
        initDecoration();
    }

    private void initDecoration() {
        spanCount = spanCountSM;
        // Calls the subclass's getManager from inside this constructor, before the subclass fields
        // are initialised.
        setLayoutManager(getManager());
        itemDecoration = new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 左右各取间距的一半，底部取完整间距
                int margin;
                if (spanCount == spanCountSM) { // 小屏幕
                    margin = itemMarginSM;
                } else if (spanCount == spanCountMD) { // 中屏幕
                    margin = itemMarginMD;
                } else { // 大屏幕
                    margin = itemMarginLG;
                }
                int sideMargin = margin / 2; // 左右间距
                int verticalMargin = margin; // 下间距
                // Example: margin 12 gives 6 left, 6 right, 0 top and 12 bottom, so adjacent items
                // sit 12 apart. An odd margin such as 13 gives 6 per side because of integer
                // division.
                outRect.set(sideMargin, 0, sideMargin, verticalMargin);
            }
        };
        applyItemDecoration();
        applyPadding();
        // 抬升事件
        if (spanCountChangeListener != null) {
            spanCountChangeListener.onSpanCountChanged(spanCount);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        // Pixel dimensions are truncated to int. Defaults are padding 0, spans 1, 2 and 3, and
        // margins of 8, 12 and 16 dp converted to pixels.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.klt_grid_recycler_view_styleable);
        float leftPaddingSMDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_leftPaddingSM, 0f);
        leftPaddingSM = (int) leftPaddingSMDimension;
        float leftPaddingMDDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_leftPaddingMD, 0f);
        leftPaddingMD = (int) leftPaddingMDDimension;
        float leftPaddingLGDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_leftPaddingLG, 0f);
        leftPaddingLG = (int) leftPaddingLGDimension;


        float rightPaddingSMDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_rightPaddingSM, 0f);
        rightPaddingSM = (int) rightPaddingSMDimension;
        float rightPaddingMDDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_rightPaddingMD, 0f);
        rightPaddingMD = (int) rightPaddingMDDimension;
        float rightPaddingLGDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_rightPaddingLG, 0f);
        rightPaddingLG = (int) rightPaddingLGDimension;


        float topPaddingSMDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_topPaddingSM, 0f);
        topPaddingSM = (int) topPaddingSMDimension;
        float topPaddingMDDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_topPaddingMD, 0f);
        topPaddingMD = (int) topPaddingMDDimension;
        float topPaddingLGDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_topPaddingLG, 0f);
        topPaddingLG = (int) topPaddingLGDimension;


        float bottomPaddingSMDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_bottomPaddingSM, 0f);
        bottomPaddingSM = (int) bottomPaddingSMDimension;
        float bottomPaddingMDDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_bottomPaddingMD, 0f);
        bottomPaddingMD = (int) bottomPaddingMDDimension;
        float bottomPaddingLGDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_bottomPaddingLG, 0f);
        bottomPaddingLG = (int) bottomPaddingLGDimension;

        spanCountSM = t.getInt(R.styleable.klt_grid_recycler_view_styleable_spanCountSM, 1);
        spanCountMD = t.getInt(R.styleable.klt_grid_recycler_view_styleable_spanCountMD, 2);
        spanCountLG = t.getInt(R.styleable.klt_grid_recycler_view_styleable_spanCountLG, 3);

        float itemMarginsSMDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_itemMarginsSM, DisplayUtils.dp2pxWithContext(getContext(), 8f));
        itemMarginSM = (int) itemMarginsSMDimension;
        float itemMarginsMDDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_itemMarginsMD, DisplayUtils.dp2pxWithContext(getContext(), 12f));
        itemMarginMD = (int) itemMarginsMDDimension;
        float itemMarginsLGDimension = t.getDimension(R.styleable.klt_grid_recycler_view_styleable_itemMarginsLG, DisplayUtils.dp2pxWithContext(getContext(), 16f));
        itemMarginLG = (int) itemMarginsLGDimension;
        t.recycle();
    }

    /**
     * <p>
     * 返回自定义布局管理器
     * </p>
     *
     * @return 自定义的LayoutManager
     */
    public abstract LayoutManager getManager();

    /**
     * <p>
     * 返回自定义布局管理器spanCount
     * </p>
     *
     * @return 自定义布局管理器spanCount
     */
    public abstract int getSpanCount();

    /**
     * <p>
     * 设置自定义布局管理器spanCount
     * </p>
     *
     */
    public abstract void setSpanCount(int spanCount);

    public final void applyItemDecoration() {
        // Pushes spanCount into the layout manager first, then removes and re-adds the single
        // decoration instance so that it is not added twice.
        setSpanCount(spanCount);
        if (getItemDecorationCount() > 0) {
            removeItemDecoration(itemDecoration);
        }
        addItemDecoration(itemDecoration);
    }

    /**
     * 不同宽度的 item 间距（栅格 gutter），重新应用分隔线
     */
    public void setBreakpointGutters(int itemMarginSM, int itemMarginMD, int itemMarginLG) {
        this.itemMarginSM = itemMarginSM;
        this.itemMarginMD = itemMarginMD;
        this.itemMarginLG = itemMarginLG;
        // Padding is re-applied too, since it subtracts half the gutter.
        applyItemDecoration();
        applyPadding();
    }

    public final void applyPadding() {
        int al, ar;
        if (spanCount == spanCountSM) {
            // Subtracting half the gutter offsets the half-gutter the decoration adds to each
            // outer item. Example: leftPaddingSM 16 and itemMarginSM 12 give padding 10, and 10 +
            // 6 leaves the first column 16 from the edge.
            al = leftPaddingSM - itemMarginSM / 2; // spanCount 变化后，为平衡效果，设置 paddingHorizontal 可以 - margin/2
            ar = rightPaddingSM - itemMarginSM / 2;
            setPadding(al, topPaddingSM, ar, bottomPaddingSM);
        } else if (spanCount == spanCountMD) {
            al = leftPaddingMD - itemMarginMD / 2;
            ar = rightPaddingMD - itemMarginMD / 2;
            setPadding(al, topPaddingMD, ar, bottomPaddingMD);
        } else {
            al = leftPaddingLG - itemMarginLG / 2;
            ar = rightPaddingLG - itemMarginLG / 2;
            setPadding(al, topPaddingLG, ar, bottomPaddingLG);
        }
    }

    /**
     * <p>
     * 监听View宽度从而更新间距
     * </p>
     *
     */
    public final void updateWidthFromView(View view) {
        int currentWidth = view.getWidth();
        // Global layout callbacks fire on every layout pass, so this check skips recomputation
        // unless the width actually changed.
        if (lastWidth == currentWidth) {
            return; // 宽度没有变化
        }
        lastWidth = currentWidth;
        updateSpanCountForWidth(currentWidth);
    }

    /**
     * <p>
     * 监听屏幕宽度从而更新间距
     * </p>
     *
     */
    public final void updateWidthFromGroup(ViewGroup contentView) {
        // Same check as updateWidthFromView, sharing lastWidth with it.
        int currentWidth = contentView.getWidth();
        if (lastWidth == currentWidth) {
            return; // 宽度没有变化
        }
        lastWidth = currentWidth;
        updateSpanCountForWidth(currentWidth);
    }

    /**
     * <p>
     * 不同宽度 paddingSM
     * </p>
     *
     */
    public void setLeftPadding(int leftPaddingSM, int leftPaddingMD, int leftPaddingLG) {
        this.leftPaddingSM = leftPaddingSM;
        this.leftPaddingMD = leftPaddingMD;
        this.leftPaddingLG = leftPaddingLG;
        applyPadding();
    }

    /**
     * <p>
     * 不同宽度统一 paddingSM
     * </p>
     *
     */
    public void setAllPadding(int leftPaddingSM, int leftPaddingMD, int leftPaddingLG) {
        // Applies the same three values to both left and right padding; applyPadding runs once per
        // setter.
        this.setLeftPadding(leftPaddingSM, leftPaddingMD, leftPaddingLG);
        this.setRightPadding(leftPaddingSM, leftPaddingMD, leftPaddingLG);
    }

    /**
     * <p>
     * 不同宽度 paddingRightSM
     * </p>
     *
     */
    public void setRightPadding(int rightPaddingSM, int rightPaddingMD, int rightPaddingLG) {
        this.rightPaddingSM = rightPaddingSM;
        this.rightPaddingMD = rightPaddingMD;
        this.rightPaddingLG = rightPaddingLG;
        applyPadding();
    }

    /**
     * <p>
     * 不同宽度 paddingTopSM
     * </p>
     *
     */
    public void setTopPadding(int topPaddingSM, int topPaddingMD, int topPaddingLG) {
        this.topPaddingSM = topPaddingSM;
        this.topPaddingMD = topPaddingMD;
        this.topPaddingLG = topPaddingLG;
        applyPadding();
    }

    /**
     * <p>
     * 根据监听宽度更新spanCount
     * </p>
     *
     */
    public final void updateSpanCountForWidth(int width) {
        // A width of 0 or less, as before the first layout, leaves everything unchanged.
        if (width <= 0) {
            return;
        }
        // 更新item个数，item的padding
        Activity activity = ViewUtils.getActivityFromContext(getContext());
        // The breakpoint is resolved against the activity, so a context that yields no activity
        // skips the update.
        if (activity == null) {
            return;
        }
        KltBreakpointSet size = KltBreakpointSystem.resolveBreakpoint(activity, width);
        // 根据宽度计算 spanCount 和 margin
        spanCount = spanCountSM;
        // Thresholds step upward: a point at or above MD picks spanCountMD, and one at or above LG
        // overrides it with spanCountLG. Anything below MD keeps spanCountSM.
        if (size.getPoint() >= KltBreakpointSet.MD.getPoint()) {
            spanCount = spanCountMD;
        }
        if (size.getPoint() >= KltBreakpointSet.LG.getPoint()) {
            spanCount = spanCountLG;
        }
        // spanCount already holds the new value while the manager still holds the old one, so this
        // compares the new count against the current layout. Decoration and padding are re-applied
        // only on a real change.
        if (spanCount != getSpanCount()) {
            // 重新应用分隔线确保元素间距，页面布局是均衡的
            applyItemDecoration();
            // 间距也要与分隔线的宽度适应
            applyPadding();
        }
        // 抬升事件
        if (spanCountChangeListener != null) {
            // Fires on every call that gets past the early returns, even when the count is
            // unchanged.
            spanCountChangeListener.onSpanCountChanged(spanCount);
        }
    }

    /**
     * <p>
     * 设置抬升事件
     * </p>
     *
     */
    public void setOnSpanCountChangeListen(OnSpanCountChangeListen spanCountChangeListener) {
        this.spanCountChangeListener = spanCountChangeListener;
    }

    /**
     * <p>
     * 设置监听View
     * </p>
     *
     */
    public void setViewListener(View targetView) {
        if (targetView == null) {
            return;
        }
        // Each call adds another global layout listener, and none is removed here.
        targetView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateWidthFromView(targetView));
    }

    /**
     * <p>
     * 设置监听窗口
     * </p>
     *
     */
    public void setWindowListen(Activity activity) {
        if (activity == null) {
            return;
        }
        // Watches the activity's content view, so the width tracked is the window content width
        // rather than this list's own.
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);

        // 使用 ViewTreeObserver 监听 contentView 的尺寸变化
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateWidthFromGroup(contentView));
    }
}
