/*
 * A ScrollView whose scrolling can be turned off with setScrollable. While scrolling is off, the
 * view never intercepts touches and never consumes them in onTouchEvent, so children and parents
 * handle the gesture. Every dispatch, intercept and touch call writes a log entry.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 课程里面可禁止滑动的ScrollView
 */

public class CourseNoSlidingScrollview extends ScrollView {

    //是否可以滑动，true可滑动(default)，false不可滑动
    public boolean scrollable = true;

    public CourseNoSlidingScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**分发*/
    @Override
    @SuppressLint("LongLogTag")
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Logs every event and always dispatches normally; the scrollable check happens in the two
        // methods below.
        Log.w("CourseNoSlidingScrollview", "CourseNoSlidingScrollview == dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    /**拦截*/
    @Override
    @SuppressLint("LongLogTag")
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.w("CourseNoSlidingScrollview", "CourseNoSlidingScrollview == onInterceptTouchEvent");
        // Returns false, so children receive the whole gesture and this view never starts a drag.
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
            // Returning false leaves the event unconsumed, so it goes back up to the parent and
            // the content does not scroll.
            return scrollable;
        }
        return super.onTouchEvent(ev);
    }

    /**设置是否可以滑动*/
    public void setScrollable(boolean scrollable){
        // Takes effect from the next touch event; a drag already in progress is not reset here.
        this.scrollable = scrollable;
    }
}
