/*
 * A WebView whose touch handling can be turned off with setScrollable. While it is off, the view
 * neither intercepts nor processes touch events, so the page does not scroll by touch. Dispatch,
 * intercept and touch calls each write a log entry.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 课程里面可禁止滑动的WebView
 */

public class CourseNoSlidingWebView extends WebView {
    //是否可以滑动，true可滑动(default)，false不可滑动
    public boolean scrollable = true;

    public CourseNoSlidingWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**分发*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.w("CourseNoSlidingWebView", "CourseNoSlidingWebView == dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    /**拦截*/
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.w("CourseNoSlidingWebView", "CourseNoSlidingWebView == onInterceptTouchEvent scrollable=" + scrollable);
        if (!scrollable){
            // Returns false, so touches are not taken from any child views while scrolling is off.
            return scrollable;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits: when scrollable is false, super.onTouchEvent is never called, so
        // the WebView does not see the event at all.
        boolean handled = scrollable && super.onTouchEvent(ev);
        Log.w("CourseNoSlidingWebView", "CourseNoSlidingWebView == onTouchEvent" + " scrollable =" + scrollable + ",super.onTouchEvent(ev)=" + handled);
        if (!scrollable){
            // Reports the event as unconsumed, so it goes back up to the parent.
            return scrollable;
        }
        return handled;
    }

    /**设置是否可以滑动*/
    public void setScrollable(boolean scrollable){
        this.scrollable = scrollable;
    }
}
