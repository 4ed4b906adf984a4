/*
 * A TabLayout that hands drags to outer containers at its scroll edges. On the down event it
 * stores the touch point and whether the strip can still scroll each way. On each move past the
 * touch slop it releases the direct parent when the finger pushes toward an edge the strip cannot
 * scroll past, keeping rootView's parent blocked. It also releases the direct parent for vertical
 * drags unless its own intercept check last returned true.
 */
package com.huawei.android.klt.home.index.ui.home.widget.panoramic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class PanoramicLevel2Tablayout extends TabLayout {
    /**
     * Panoramic视图的根View
     */
    public View rootView;

    public float downX;
    public float downY;

    /**
     * PanoramicLevel2Tablayout事件拦截标志
     */
    public boolean intercepted = false;

    /**
     * 可以向左滚动
     */
    public boolean canScrollLeft = false;
    /**
     * 可以向右滚动
     */
    public boolean canScrollRight = false;

    public PanoramicLevel2Tablayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();

            // Taken once per gesture, so the edge state stays fixed while the finger is down; a
            // strip that reaches its edge mid-drag releases nothing until the next touch.
            canScrollLeft = canScrollHorizontally(-1);
            canScrollRight = canScrollHorizontally(1);
        }

        boolean dispatchResult = super.dispatchTouchEvent(ev);

        // 默认请求父容器不拦截滚动事件
        getParent().requestDisallowInterceptTouchEvent(true);

        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // curX is measured against downX; e.g. at the left end with slop 8, a down x of 100
            // and a move x of 115 give 15 > 8, so the drag goes out.
            float curX = ev.getX();

            // 不能向左滚动 && 手指向右滑动
            if (!canScrollLeft && (curX - downX) > touchSlop) {
                // 请求父容器处理滚动事件
                getParent().requestDisallowInterceptTouchEvent(false);
                if (rootView != null) {
                    // 请求根视图的父容器不拦截滚动事件
                    rootView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            // 不能向右滚动 && 手指向左滑动
            if (!canScrollRight && (downX - curX) > touchSlop) {
                // 请求父容器处理滚动事件
                getParent().requestDisallowInterceptTouchEvent(false);
                if (rootView != null) {
                    // 请求根视图的父容器不拦截滚动事件
                    rootView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }

        // Only the vertical hand-off depends on intercepted; the edge hand-off above has already
        // run.
        if (intercepted) {
            return dispatchResult;
        } else {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float curY = ev.getY();

                if (Math.abs(downY - curY) > touchSlop) {
                    // 请求父容器处理滚动事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }

            return dispatchResult;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        intercepted = super.onInterceptTouchEvent(ev);
        return intercepted;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
