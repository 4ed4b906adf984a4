/*
 * ViewPager whose height wraps the page currently shown, and which can optionally keep horizontal
 * swipes to itself while passing clear vertical drags to its parent. setCurrentView, driven by
 * WrapCurrItemHPagerAdapter, stores the view and requests layout. onMeasure then measures that
 * view with unbounded height and forces the pager to exactly that height. The touch mode is off by
 * default and affects only onTouchEvent.
 */
package com.huawei.android.klt.home.index.ui.home.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * 重写了onMeasure方法，实现根据当前item的高度设置布局的高度，解决了在自适应ViewPager高度的同时还要在前面放置其它view，导致ViewPager高度被拉伸的问题
 */
public class WrapCurrItemHViewPager extends ViewPager {
    public View currentView;
    public boolean forbidHorizontallyEventBySelf = false;
    public boolean slopExceeded = false;
    public float downX;
    public float downY;

    public WrapCurrItemHViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        if (currentView != null) {
            // Measuring with an UNSPECIFIED height lets the view report its full content height,
            // so a page needing 840 px yields an EXACTLY 840 spec. A zero height or no current
            // view leaves the parent's spec unchanged.
            currentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = currentView.getMeasuredHeight();
        }
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentView(View currentView) {
        this.currentView = currentView;
        requestLayout();
    }

    public void setForbidHorizontallyEventBySelf(boolean forbidHorizontallyEventBySelf) {
        this.forbidHorizontallyEventBySelf = forbidHorizontallyEventBySelf;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!forbidHorizontallyEventBySelf) {
            // 没有这个需求
            return super.onTouchEvent(ev);
        }

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            // On touch down, the gesture is held back from paging until a movement decides
            // otherwise, and the parent is asked not to intercept.
            slopExceeded = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float currentX = ev.getX();
            float currentY = ev.getY();
            // Once horizontal travel passes the touch slop the flag stays cleared for the rest of
            // the gesture, so the later vertical check no longer releases the parent and events go
            // to normal ViewPager paging.
            if (Math.abs(downX - currentX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // 检测到水平滑动位移，取消判断
                slopExceeded = false;
            }
            if (slopExceeded && Math.abs(downY - currentY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                // 检测到垂直滑动位移，将事件交给父控件处理
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // While the flag is still set, events are consumed without paging, so a tap or a purely
        // vertical drag does not move pages.
        if (!slopExceeded) {
            return super.onTouchEvent(ev);
        }
        // 自己处理左右滑动
        return true;
    }
}
