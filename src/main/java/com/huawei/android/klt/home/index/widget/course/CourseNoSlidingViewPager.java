/*
 * A ViewPager whose page swiping can be turned off with setScrollable. While swiping is off, it
 * never intercepts or consumes touch events, so pages cannot be changed by dragging, while
 * children still receive taps. Each dispatch, intercept and touch call writes a log entry.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 课程里面可禁止滑动的ViewPager
 */

public class CourseNoSlidingViewPager extends ViewPager {
    //是否可以滑动，true可滑动(default)，false不可滑动
    public boolean scrollable = true;

    public CourseNoSlidingViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**分发*/
    @Override
    @SuppressLint("LongLogTag")
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dispatch always runs normally; the scrollable flag is checked in the two methods below.
        Log.w("CourseNoSlidingScrollview", "CourseNoSlidingScrollview == dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    /**拦截*/
    @Override
    @SuppressLint("LongLogTag")
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.w("CourseNoSlidingScrollview", "CourseNoSlidingScrollview == onInterceptTouchEvent");
        // Not intercepting means a horizontal drag is never taken from the current page's
        // children.
        if (!scrollable){
            return scrollable;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    @SuppressLint("LongLogTag")
    public boolean onTouchEvent(MotionEvent ev) {
        Log.w("CourseNoSlidingScrollview", "CourseNoSlidingScrollview == onTouchEvent" + " scrollable =" + scrollable);
        if (!scrollable){
            // Returns false without calling super, so no swipe is tracked and the event goes back
            // up to the parent.
            return scrollable;
        }
        return super.onTouchEvent(ev);
    }

    /**设置ViewPager是否可以滑动*/
    public void setScrollable(boolean scrollable){
        // Applies from the next touch event.
        this.scrollable = scrollable;
    }
}
