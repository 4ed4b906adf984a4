/*
 * Passes the WebView's vertical touch drags through the nested-scrolling protocol. Each move is
 * first offered to the parent, the page scrolls by what is left, and whatever the page could not
 * scroll is offered to the parent again. On lift, the velocity is offered to the parent as a
 * fling. nestedOffsetY adds up how far the parent moved this view during one gesture, so the
 * events handed to WebView stay in one steady frame. The interface methods all forward to
 * childHelper.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

/**
 * WebView that takes part in nested scrolling, so that a parent such as a CoordinatorLayout with
 * a collapsing header scrolls together with the page.
 */
public class KltNestedWebView extends WebView implements NestedScrollingChild {
    private final NestedScrollingChildHelper childHelper;
    /**
     * Reused on every move; index 1 holds the vertical value filled in by the helper.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    /**
     * Cap for fling velocity, in pixels per second.
     */
    private final int maxFlingVelocity;
    /**
     * Finger y from the previous event, corrected for how far the view itself moved.
     */
    private int lastY;
    private int nestedOffsetY;
    private VelocityTracker velocityTracker;

    public KltNestedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        MotionEvent event = MotionEvent.obtain(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        // Raw y, without the accumulated offset, is what the deltas are taken from.
        int eventY = (int) ev.getY();
        event.offsetLocation(0, nestedOffsetY);
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        boolean handled;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                velocityTracker.addMovement(event);
                handled = super.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, lastY 500 and eventY 480 give
                // 20; if the parent takes 8 first, the page gets 12.
                int deltaY = lastY - eventY;
                // The parent may take part of the movement first.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, -scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // Subtracting the view's own movement keeps that movement from counting as finger
                // travel on the next event.
                lastY = eventY - scrollOffset[1];
                int oldScrollY = getScrollY();
                velocityTracker.addMovement(event);
                handled = super.onTouchEvent(event);
                // What the page really scrolled is read from the change in scrollY, not assumed to
                // equal deltaY.
                int scrolledDeltaY = getScrollY() - oldScrollY;
                // With deltaY 12 and the page already at its bottom, 0 is scrolled and all 12 go
                // to the parent.
                int unconsumedY = deltaY - scrolledDeltaY;
                // What the page could not scroll goes to the parent.
                if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset)) {
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                    lastY -= scrollOffset[1];
                }
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.addMovement(event);
                // 1000 asks for pixels per second, clamped to maxFlingVelocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated so that a positive value points the same way as a positive deltaY.
                float velocityY = -velocityTracker.getYVelocity();
                // The parent has first claim on the fling. If it declines, the fling is reported
                // with consumed true, and super.onTouchEvent below still lets the page fling.
                if (!dispatchNestedPreFling(0, velocityY)) {
                    dispatchNestedFling(0, velocityY, true);
                }
                handled = super.onTouchEvent(event);
                // Ending the nested scroll and dropping the tracker leaves the next ACTION_DOWN
                // with a clean start.
                stopNestedScroll();
                recycleVelocityTracker();
                break;
            // A cancelled gesture ends the nested scroll without any fling.
            case MotionEvent.ACTION_CANCEL:
                handled = super.onTouchEvent(event);
                stopNestedScroll();
                recycleVelocityTracker();
                break;
            default:
                handled = super.onTouchEvent(event);
                break;
        }
        // The copy was obtained above, so it is recycled here; the caller's event was never
        // changed.
        event.recycle();
        return handled;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // childHelper is final but still null while the superclass constructor runs, so calls made
        // in that window are ignored instead of throwing.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper != null && childHelper.isNestedScrollingEnabled();
    }

    /**
     * This and the methods below forward unchanged to childHelper, which finds the
     * nested-scrolling parent and tracks the active scroll.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
