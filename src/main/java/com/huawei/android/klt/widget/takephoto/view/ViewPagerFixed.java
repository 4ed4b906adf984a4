/*
 * Wraps ViewPager touch handling so that an IllegalArgumentException from either touch path is
 * logged and the event is treated as not handled. The canScroll flag is checked first in both
 * paths.
 */
package com.huawei.android.klt.widget.takephoto.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.log.LogTool;

/**
 * ViewPager 在页面内嵌可缩放的图片时，多指手势可能让 ViewPager 抛出 "pointerIndex out of range"；
 * 这里吞掉这类异常，避免崩溃。
 */
public class ViewPagerFixed extends ViewPager {
    private static final String TAG = "ViewPagerFixed";

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * False turns off paging by swipe; setCurrentItem still works.
     */
    public boolean canScroll = true;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            // Returning false here and in onInterceptTouchEvent means swipes are neither taken
            // from the children nor acted on, so the page stays put.
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // Only the message is logged, and the event is dropped as not handled.
            LogTool.error(TAG, ex.getMessage());
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            // Not intercepting leaves every touch to the child views, such as a zoomable image.
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            LogTool.error(TAG, ex.getMessage());
        }
        return false;
    }
}
