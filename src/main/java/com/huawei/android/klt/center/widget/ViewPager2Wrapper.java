/*
 * Wraps a ViewPager2 and, as touches pass through onInterceptTouchEvent, tells the parent whether
 * it may take the gesture. This keeps horizontal paging from being stolen by a scrolling parent,
 * except at the pager's edges. It never intercepts touches itself, since every path returns the
 * RelativeLayout default. The pager is found once in onFinishInflate, which must succeed before
 * any touch arrives.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 包裹 ViewPager2，处理与父容器之间的左右滑动冲突
 */
public class ViewPager2Wrapper extends RelativeLayout {

    public ViewPager2 viewPager = null;
    public boolean inputEnabled = true;
    public int downX = 0;
    public int downY = 0;

    public ViewPager2Wrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only direct children are searched and the first ViewPager2 found is used; if none is
        // found, inflation fails with an exception.
        for (int i = 0; i < this.getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof ViewPager2) {
                viewPager = (ViewPager2) child;
                break;
            }
        }

        if (viewPager == null) {
            throw new IllegalStateException("The root child of ViewPager2Container must contains a ViewPager2");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With user input disabled or at most one page, no gesture handling happens and downX and
        // downY keep their old values. A null adapter passes this check and is caught in
        // handlePagerScroll.
        if (!viewPager.isUserInputEnabled() || (viewPager.getAdapter() != null && viewPager.getAdapter().getItemCount() <= 1)) {
            return super.onInterceptTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                // With inputEnabled true (the default), the parent stays free to intercept at
                // touch down; false asks it not to intercept from the start.
                getParent().requestDisallowInterceptTouchEvent(!inputEnabled);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getX();
                int y = (int) ev.getY();
                int dx = Math.abs(x - downX);
                int dy = Math.abs(y - downY);

                // 处理viewpager2滑动
                if (viewPager.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                    handlePagerScroll(x, dx, dy);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
            default:
        }
        return super.onInterceptTouchEvent(ev);
    }

    public final void handlePagerScroll(int x, int dx, int dy) {
        if (viewPager.getAdapter() == null) {
            return;
        }

        // A tie where dx equals dy changes nothing. Example with 3 pages: on page 0, a move right
        // hands the gesture to the parent; on page 2, a move left passes false so the parent may
        // take it; any other horizontal move stays in the pager.
        if (dx > dy) {
            int position = viewPager.getCurrentItem();
            int count = viewPager.getAdapter().getItemCount();

            if (position == 0 && x - downX > 0) {
                // 第一页向右滑动时，事件交给父容器处理
                getParent().requestDisallowInterceptTouchEvent(false);
            } else {
                // 不是最后一页，或向右滑动时，触摸事件由viewpager处理
                getParent().requestDisallowInterceptTouchEvent((position != count - 1 || x - downX >= 0));
            }
        } else if (dy > dx) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }
}
