/*
 * Extends the SmartRefreshLayout pull-to-refresh container so that, when its refresh content
 * implements CoordinatorLayoutListener, it tracks whether each bound CoordinatorLayout's
 * AppBarLayout is fully expanded or fully collapsed, and reports that pair for the currently
 * selected coordinator. bindCoordinatorLayout registers a layout, turns off nested scrolling and
 * hooks offset listeners. onAppBarOffsetChanged records the state, setCurrCoordinate switches
 * which layout is reported, and notifyCoordinatorState pushes the stored pair to the content. The
 * coordinateStates map is the shared state, and nothing is reported for a layout until its
 * AppBarLayout has sent at least one offset.
 */
package com.huawei.android.klt.home.index.ui.home.widget.twolowvel.smart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.home.index.ui.home.widget.twolowvel.ITwoLevelOpenListen;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.CoordinatorLayoutListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 二楼下拉悬浮的刷新拦截
 */
public class HomeTwoSmartRefreshLayout extends SmartRefreshLayout {
    /**
     * Maps each coordinator to a pair of (up, down). Up is true when the AppBarLayout offset is 0
     * or more, and down is true when it is scrolled by its whole range. A null value means the
     * layout is bound but no offset has arrived yet.
     */
    public final Map<CoordinatorLayout, Pair<Boolean, Boolean>> coordinateStates = new HashMap<>();
    public ITwoLevelOpenListen twoLevelOpenListener;
    public CoordinatorLayout currCoordinate;
    public boolean openTwoLevel;
    public int offset;

    public HomeTwoSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOpenTwoLevel(boolean openTwoLevel) {
        this.openTwoLevel = openTwoLevel;
    }

    public boolean isOpenTwoLevel() {
        return openTwoLevel;
    }

    public void bindCoordinatorLayout(CoordinatorLayout coordinatorLayout) {
        // Binding has no effect unless mRefreshContent is a CoordinatorLayoutListener, and the same check
        // guards every path that reports state.
        if (!(mRefreshContent instanceof CoordinatorLayoutListener)) {
            return;
        }
        // Only a missing entry gets a null placeholder, so binding again keeps any state already
        // recorded.
        if (!coordinateStates.containsKey(coordinatorLayout)) {
            coordinateStates.put(coordinatorLayout, null);
        }
        // Nested scrolling is switched off on the kernel's refresh layout as soon as a coordinator
        // is bound.
        mKernel.getRefreshLayout().setEnableNestedScroll(false);
        // Every AppBarLayout child gets a listener tied to this coordinator, so its offsets update
        // this coordinator's map entry.
        for (int i = coordinatorLayout.getChildCount() - 1; i >= 0; i--) {
            View child = coordinatorLayout.getChildAt(i);
            if (child instanceof AppBarLayout) {
                ((AppBarLayout) child).addOnOffsetChangedListener((appBarLayout, verticalOffset)
                        -> onAppBarOffsetChanged(coordinatorLayout, appBarLayout, verticalOffset));
            }
        }
        notifyCoordinatorState();
    }

    public final void notifyCoordinatorState() {
        if (!(mRefreshContent instanceof CoordinatorLayoutListener)) {
            return;
        }
        Pair<Boolean, Boolean> pair = coordinateStates.get(currCoordinate);
        if (pair != null) {
            boolean up = pair.first;
            boolean down = pair.second;
            ((CoordinatorLayoutListener) mRefreshContent).onCoordinatorUpdate(up, down);
        }
    }

    public final void onAppBarOffsetChanged(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, int verticalOffset) {
        boolean up = verticalOffset >= 0;
        // Example: with a total scroll range of 300, offset 0 gives up=true and down=false, offset
        // -300 gives up=false and down=true, and offset -120 gives both false.
        boolean down = (verticalOffset + appBarLayout.getTotalScrollRange()) <= 0;
        coordinateStates.put(coordinatorLayout, new Pair<>(up, down));
        notifyCoordinatorState();
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // An exception thrown while drawing a child is logged and not propagated, and the child is
        // reported as drawn.
        try {
            return super.drawChild(canvas, child, drawingTime);
        } catch (Exception e) {
            LogTool.error("HomeTwoSmartRefreshLayout", e);
        }
        return true;
    }

    @Override
    public void notifyStateChanged(RefreshState state) {
        super.notifyStateChanged(state);
    }

    public void setOpenTwoLevelListener(ITwoLevelOpenListen twoLevelOpenListener) {
        this.twoLevelOpenListener = twoLevelOpenListener;
    }

    public void setCurrCoordinate(CoordinatorLayout currCoordinate) {
        // A null coordinator is ignored, so the previously selected coordinator stays current.
        if (currCoordinate == null) {
            return;
        }
        if (!(mRefreshContent instanceof CoordinatorLayoutListener)) {
            return;
        }
        this.currCoordinate = currCoordinate;
        notifyCoordinatorState();
    }
}
