/*
 * Maps AppBarLayout offset callbacks onto three states: EXPANDED at offset 0, COLLAPSED once the
 * full scroll range is used, and IDLE otherwise. onStateChanged fires only when the new state
 * differs from the last one recorded. Because the start state is IDLE, a first callback in the
 * middle range does not fire.
 */
package com.huawei.android.klt.widget.custom;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 自定义的AppBarLayout监听
 * <p>
 *     状态展开EXPANDED，收缩Collapsed，中间值IDLE
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    // appBar 状态(展开，收缩，中间值)
    public enum State {
        EXPANDED, COLLAPSED, IDLE
    }

    private State state = State.IDLE;

    public State getState() {
        return state;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    // appBar偏移改变时调用的函数
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != State.EXPANDED) {
                // The callback runs before the field is updated, so getState() inside
                // onStateChanged still returns the previous state.
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
    }

}
