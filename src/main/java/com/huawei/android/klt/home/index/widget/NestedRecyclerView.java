/*
 * Lets a RecyclerView nested inside another scrolling container take over horizontal drags. On
 * touch-down it records the screen position. On each move it compares the horizontal and vertical
 * distances from that point, and when the horizontal distance dominates by more than 10 pixels it
 * asks the parent to stop intercepting. Lifting or cancelling hands interception back to the
 * parent.
 */
package com.huawei.android.klt.home.index.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向滑动时请求父容器不要拦截触摸事件
 */

public class NestedRecyclerView extends RecyclerView {
    public int lastTouchX = 0;
    public int lastTouchY = 0;

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new Rect();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used; moves are measured from this point, not from
                // the previous move.
                lastTouchX = (int) ev.getRawX();
                lastTouchY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) ev.getRawX();
                int y = (int) ev.getRawY();
                int dx = Math.abs(x - lastTouchX);
                int dy = Math.abs(y - lastTouchY);
                // E.g. dx 15 and dy 4 locks the drag to this list; dx 8 does nothing because it is
                // still within 10 pixels.
                if (dx > dy) {
                    if (dx > 10) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //停止拖动，父容器以及祖宗元素可以拦截事件
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also releases the lock, or the parent would stay unable to
                // intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;

        }
        // Every event still reaches the normal RecyclerView dispatch; this method only adjusts the
        // parent.
        return super.dispatchTouchEvent(ev);
    }
}
