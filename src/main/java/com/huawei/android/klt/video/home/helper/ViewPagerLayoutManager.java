/*
 * Turns a LinearLayoutManager into a one-page-at-a-time pager using a PagerSnapHelper and reports
 * page events to an OnViewPagerListener. Attaching to a RecyclerView hooks up the snap helper and
 * a child attach listener. scrollVerticallyBy and scrollHorizontallyBy record the last scroll
 * delta in scrollOffset, which the detach callback reads to tell the direction. When scrolling
 * goes idle, the snapped view's position is reported as selected, and vertical scrolling can be
 * switched off through setCanScroll.
 */
package com.huawei.android.klt.video.home.helper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.video.home.listener.OnViewPagerListener;

/**
 * ViewPagerLayoutManager的具体实现
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    public OnViewPagerListener listener;

    public PagerSnapHelper snapHelper;

    /**
     * Returned by canScrollVertically; false stops vertical drags and flings.
     */
    public boolean canScroll = true;

    /**
     * Last dy or dx. Zero or positive is reported as onPageScrolled(true, …) and negative as
     * onPageScrolled(false, …).
     */
    public int scrollOffset;

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // Fires onPageReleased only when the attached view is the sole child, e.g. when the
            // first page first appears.
            if (listener != null && getChildCount() == 1) {
                //初始进来的时候调用此处，触发监听
                listener.onPageReleased();
            }

        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {

            // The detached view's adapter position goes to onPageScrolled, with the direction
            // taken from the sign of the last delta.
            if (scrollOffset >= 0) {
                if (listener != null) {
                    //向下滑动
                    listener.onPageScrolled(true, getPosition(view));
                }
            } else {
                if (listener != null) {
                    //向上滑动
                    listener.onPageScrolled(false, getPosition(view));
                }
            }
        }
    };
    public RecyclerView recyclerView;

    public ViewPagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    @Override
    public boolean canScrollVertically() {
        return canScroll;
    }

    public void setCanScroll(boolean scroll) {
        canScroll = scroll;
        canScrollVertically();
    }

    public final void initSnapHelper() {
        snapHelper = new PagerSnapHelper();
    }

    public void setListener(OnViewPagerListener viewPagerListener) {
        listener = viewPagerListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper must attach to this same RecyclerView so that scrolls and flings settle
        // on a single page.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_SETTLING:
                View view = snapHelper.findSnapView(this);
                if (null != view) {
                    getPosition(view);
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                View currentView = snapHelper.findSnapView(this);
                // With no snap view, for example in an empty list, nothing is reported.
                if (currentView == null) {
                    return;
                }
                final int position = getPosition(currentView);
                // Selection is reported only when exactly one child is laid out. The second
                // argument is true for the final item, e.g. position 4 of 5 items.
                if (listener != null && getChildCount() == 1) {
                    //滑动结束后调用此处，触发监听
                    listener.onPageSelected(position, position == getItemCount() - 1);
                }
                break;

        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollOffset = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {

        scrollOffset = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

}
