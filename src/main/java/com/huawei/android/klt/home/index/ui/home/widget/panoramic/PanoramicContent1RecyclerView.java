/*
 * A RecyclerView that shares drags with its parents. Every event first asks the direct parent not
 * to intercept, then runs the normal dispatch, which updates intercepted through
 * onInterceptTouchEvent or onTouchEvent. On a move past the touch slop, a horizontal drag either
 * way releases the direct parent while keeping the parent of rootView blocked. A vertical drag
 * releases the direct parent only once intercepted is true. rootView comes from setRootView, and
 * that step is skipped while it is null.
 */
package com.huawei.android.klt.home.index.ui.home.widget.panoramic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PanoramicContent1RecyclerView extends RecyclerView {

    /**
     * Panoramic视图的根View
     */
    public View rootView;

    public float downX;
    public float downY;

    public boolean intercepted = false;

    public PanoramicContent1RecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        // 默认请求父容器不拦截滚动事件
        getParent().requestDisallowInterceptTouchEvent(true);

        // Dispatch runs before the move checks so intercepted already reflects this event; the
        // flag left at the end of an event is what a parent sees when it checks interception on
        // the next one.
        boolean dispatchResult = super.dispatchTouchEvent(ev);

        int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            float curX = ev.getX();
            float curY = ev.getY();

            // 手指向右滑动
            if ((curX - downX) > touchSlop) {
                // 允许父容器拦截滚动事件
                getParent().requestDisallowInterceptTouchEvent(false);
                if (rootView != null) {
                    // 请求根视图的父容器不拦截滚动事件
                    rootView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
            // 手指向左滑动
            if ((downX - curX) > touchSlop) {
                // 允许父容器拦截滚动事件
                getParent().requestDisallowInterceptTouchEvent(false);
                if (rootView != null) {
                    // 请求根视图的父容器不拦截滚动事件
                    rootView.getParent().requestDisallowInterceptTouchEvent(true);
                }
            }

            // 垂直滑动
            if (intercepted && Math.abs(downY - curY) > touchSlop) {
                // 允许父容器拦截滚动事件
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        return dispatchResult;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        intercepted = super.onInterceptTouchEvent(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Any event that reaches this list's own handling marks it as owning the gesture.
        intercepted = true;
        return super.onTouchEvent(e);
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
