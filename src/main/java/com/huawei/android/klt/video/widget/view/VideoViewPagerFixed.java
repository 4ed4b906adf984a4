/*
 * Checks the scrollable flag at both touch entry points and wraps the pager's own handling in a
 * try. When off, the pager neither intercepts nor handles touches, so a swipe cannot change the
 * page. An IllegalArgumentException from ViewPager's handling is logged and the event reported as
 * not handled, so that gesture is dropped instead of crashing the screen.
 */
package com.huawei.android.klt.video.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.log.LogTool;

/**
 * The pager of the video home tabs: swiping between tabs can be switched off (setScrollable), and
 * the pointer index errors that ViewPager throws on some multi-touch sequences are caught.
 */
public class VideoViewPagerFixed extends ViewPager {
    private static final String TAG = "VideoViewPagerFixed";

    public boolean scrollable = true;

    public VideoViewPagerFixed(@NonNull Context context) {
        super(context);
    }

    public VideoViewPagerFixed(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public boolean isScrollable() {
        return scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Not intercepting leaves every touch to the child views, such as a list inside the
            // current tab.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogTool.warn(TAG + " onInterceptTouchEvent: " + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) {
            // Returning false declines the event, so it goes back to the parent views.
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            LogTool.warn(TAG + " onTouchEvent: " + e.getMessage());
            // The pager drops this event after the error; later events reach it again.
            return false;
        }
    }
}
