package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView whose user scrolling can be switched off (code can still scroll it), and
 * that can hand the touch back to its parent once it has reached an end.
 */
public class KltHScrollView extends HorizontalScrollView {
    public boolean canScroll = true;
    public boolean releaseTouchIfEnd = false;
    public float downX;

    public KltHScrollView(Context context) {
        super(context);
    }

    public KltHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KltHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * true lets the parent take over a drag that goes past the start or the end of the content.
     */
    public void setReleaseTouchIfEnd(boolean releaseTouchIfEnd) {
        this.releaseTouchIfEnd = releaseTouchIfEnd;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (releaseTouchIfEnd && getParent() != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    // dx > 0 drags towards the start, dx < 0 towards the end.
                    boolean atEnd = (dx > 0 && !canScrollHorizontally(-1)) || (dx < 0 && !canScrollHorizontally(1));
                    getParent().requestDisallowInterceptTouchEvent(!atEnd);
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
