/*
 * Caps the list's height and, once capped, keeps its parent from taking touch gestures so the list
 * scrolls by itself. onMeasure records in interceptingTouch whether the cap took effect while
 * scrollSelfOnly was on, and dispatchTouchEvent reads that flag on every event.
 */
package com.huawei.android.klt.core.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>
 * 根据最大高度去判断是否添加触摸监听，抬升滑动事件
 * </p>
 */
public class EdgeAwareRecyclerView extends RecyclerView {

    public boolean interceptingTouch;

    public int maxHeight;

    public boolean scrollSelfOnly;

    public EdgeAwareRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The flag is recomputed on each measure pass, so it reflects the last layout rather than
        // settings changed since.
        if (interceptingTouch) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        interceptingTouch = false;
        // A maxHeight of 0 or less disables the cap. Example: maxHeight 400 and a measured height
        // of 600 re-measure the view at exactly 400.
        if (maxHeight > 0 && getMeasuredHeight() > maxHeight) {
            if (scrollSelfOnly) {
                interceptingTouch = true;
            }
            super.onMeasure(widthSpec,
                    MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY)
            );
            return;
        }
        if (scrollSelfOnly) {
            interceptingTouch = false;
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setScrollSelfOnlyWhenTouchMaxH(boolean scrollSelfOnly) {
        this.scrollSelfOnly = scrollSelfOnly;
        // Cleared here and set again by the next onMeasure if the cap applies.
        this.interceptingTouch = false;
    }
}
