/*
 * Makes a WebView work inside a SmartRefreshLayout that is its grandparent. On each touch event it
 * lets the refresh layout enable pull-to-refresh only when the page's vertical scroll is exactly
 * 0. On touch-down at the top it first scrolls the page to y = 1.
 */
package com.huawei.android.klt.home.index.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 嵌套在SmartRefreshLayout中的WebView
 */

public class NoScrollWebView extends WebView {
    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        //按下时若已在顶部则下移1像素，并把是否位于顶部交给外层SmartRefreshLayout
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getScrollY() <= 0) {
                // After this call getScrollY() is 1, so the check below sees a nonzero offset for
                // this down event.
                this.scrollTo(0, 1);
            }
        }
        // The parent is only looked at two levels up; with any other layout the refresh check is
        // skipped.
        if (getParent().getParent() instanceof SmartRefreshLayout) {
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) getParent().getParent();
            // This is evaluated on every touch event, so refresh turns on or off as the page
            // scroll changes during a gesture.
            smartRefreshLayout.setEnableRefresh(getScrollY() == 0);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }
}
