package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The strip around the seek bars of the media controller: it shows every touch to its listener
 * first (so the controller can show the full bar while dragging); the listener may take the touch
 * by returning true.
 */
public class SeekLayout extends RelativeLayout {
    public OnInterceptTouchListener interceptTouchListener;

    public SeekLayout(Context context) {
        super(context);
    }

    public SeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeekLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener listener) {
        this.interceptTouchListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptTouchListener != null && interceptTouchListener.onInterceptTouch(this, ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public interface OnInterceptTouchListener {
        boolean onInterceptTouch(View v, MotionEvent event);
    }
}
