/*
 * Turns AppBarLayout offset callbacks into three states and calls onStateChanged only when the
 * state changes. Offset 0 is EXPANDED, an offset whose magnitude reaches the total scroll range is
 * COLLAPSED, and anything in between is IDLE. currentState holds the last state seen.
 */
package com.huawei.android.klt.home.index.listenering;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Because this starts at IDLE, a first offset of 0 reports EXPANDED, but a first offset in the
     * middle range reports nothing.
     */
    public State currentState = State.IDLE;

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    // Reports a state only when it differs from the last one seen
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (this.currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            this.currentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (this.currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            this.currentState = State.COLLAPSED;
        } else {
            if (this.currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            this.currentState = State.IDLE;
        }
    }
}
