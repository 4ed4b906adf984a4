/*
 * A TabLayout that keeps its parent from intercepting after each dispatch, and releases it for a
 * vertical move beyond the touch slop from the down point unless the strip's own intercept check
 * last returned true.
 */
package com.huawei.android.klt.home.index.ui.home.widget.panoramic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

public class PanoramicLevel1Tablayout extends TabLayout {
    public float downY;

    public boolean intercepted = false;

    public PanoramicLevel1Tablayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }

        boolean dispatchResult = super.dispatchTouchEvent(ev);

        // 默认父容器不拦截滚动事件
        getParent().requestDisallowInterceptTouchEvent(true);

        // Once the strip has claimed the drag, vertical movement no longer hands it on; e.g. with
        // slop 8, a 12 px vertical move releases the parent only while intercepted is false.
        if (intercepted){
            return dispatchResult;
        } else {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                float curY = ev.getY();
                int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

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
}
