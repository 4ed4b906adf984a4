/*
 * Adapts the list header view to the refresh layout's header contract, driving the inherited
 * loadingView. The animation starts when the layout calls onStartAnimator and stops once the state
 * returns to None. Most other callbacks are empty, drag-driven motion is ignored, and finishing
 * reports a fixed 100 ms delay.
 */
package com.huawei.android.klt.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.huawei.android.klt.widget.xlistview.XListHeaderView;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * Loading header for the refresh layout
 */
public class KltLoadingHeaderView extends XListHeaderView implements RefreshHeader {
    public KltLoadingHeaderView(Context context) {
        super(context);
    }

    public KltLoadingHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMoving(boolean success, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        // RefreshState.None is the idle state after a refresh has finished and the header has
        // closed, so the animation runs only while a refresh is in progress.
        if (loadingView != null && RefreshState.None.equals(newState)) {
            loadingView.stopAnimation();
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        loadingView.startAnimation();
    }

    @NonNull
    @Override
    public View getView() {
        // Returning this makes the refresh layout place this view itself as the header.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Scale style makes the layout resize the header to the pulled distance instead of
        // translating it.
        return SpinnerStyle.Scale;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // The refresh layout waits this many milliseconds before collapsing the header, whether or
        // not the refresh succeeded.
        return 100;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    public boolean autoOpen(int offset, float percent, boolean noMoreData) {
        return false;
    }
}
