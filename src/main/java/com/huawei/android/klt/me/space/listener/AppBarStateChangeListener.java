/*
 * Turns raw AppBarLayout offset callbacks into three states and reports only transitions. An
 * offset of 0 means expanded, an offset whose magnitude reaches the total scroll range means
 * collapsed, and anything in between is idle; e.g. with a range of 300, offset -300 is collapsed
 * and -120 is idle.
 */
package com.huawei.android.klt.me.space.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 空间页面 AppBarLayout滑动监听
 *
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starts as IDLE, so a first callback in the middle range reports nothing, while one at either
     * end reports a change.
     */
    public State state = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // EXPANDED
        if (verticalOffset == 0) {
            // The callback runs before the field is updated, so during onStateChanged the state
            // field still holds the previous state.
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            // COLLAPSED
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            // IDLE
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

    /**
     * 滑动状态变化回调
     *
     * @param appBarLayout 发生滑动的AppBarLayout
     * @param state        当前滑动状态
     */
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
