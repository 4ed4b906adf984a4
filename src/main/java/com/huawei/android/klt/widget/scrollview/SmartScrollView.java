/*
 * Every scroll change and every layout pass calls notifyListener, so the listener may get the same
 * answer many times in a row and should treat each callback as a report of the current state, not
 * as an event.
 */
package com.huawei.android.klt.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that reports, on every scroll and after layout, whether its content is scrolled to
 * the bottom (content that fits without scrolling counts as at the bottom).
 */
public class SmartScrollView extends ScrollView {
    /**
     * 滚动到底部的监听
     */
    public interface ISmartScrollChangedListener {
        /**
         * @param arriveBottom 是否已滚动到底部
         */
        void onScrolledToBottom(boolean arriveBottom);
    }

    /**
     * While this is null, no one is told; setScanScrollChangedListener sets it.
     */
    public ISmartScrollChangedListener scrollChangedListener;

    public SmartScrollView(Context context) {
        super(context);
    }

    public SmartScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScanScrollChangedListener(ISmartScrollChangedListener listener) {
        this.scrollChangedListener = listener;
    }

    public boolean isScrolledToBottom() {
        if (getChildCount() == 0) {
            return true;
        }
        View child = getChildAt(0);
        // Only the first child is measured. Example: a view 800 tall with no padding and a child
        // 2000 tall reports the bottom once scrollY reaches 1200.
        return getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom() >= child.getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyListener();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super runs first so that the check uses the child's height from the new layout.
        super.onLayout(changed, l, t, r, b);
        notifyListener();
    }

    private void notifyListener() {
        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolledToBottom(isScrolledToBottom());
        }
    }
}
