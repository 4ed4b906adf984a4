/*
 * Inflates the small-window layout into itself and moves its overlay by rewriting windowParams.x
 * and y through the WindowManager given in setWindowParams; without those two, drags do nothing. A
 * touch records its start in startDrag. onInterceptTouchEvent takes over the gesture once it
 * passes the touch slop, and onTouchEvent then sends each move to moveTo, which clamps the
 * position and applies it.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.databinding.LiveSmallWindowBinding;

/**
 * The floating window (an overlay added by FloatWindowManager) that shows the live room's document
 * while the player fills the page. It can be dragged; vertically it stays between topOffset and
 * bottomOffset (screen y of the areas above and below it) whenever those are known.
 */
public class LiveFloatingView extends FrameLayout {
    public static final String TAG = "LiveFloatingView";

    public LiveSmallWindowBinding binding;
    public WindowManager.LayoutParams windowParams;
    public WindowManager windowManager;
    /**
     * Screen y limits set by the host; at 0 they add no bound beyond the top of the screen.
     */
    public int topOffset;
    public int bottomOffset;
    public float downRawX;
    public float downRawY;
    /**
     * Window position at touch down; moveTo adds the finger's raw offset to these.
     */
    public int downX;
    public int downY;
    public boolean dragging;

    public LiveFloatingView(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.live_small_window, this, false);
        addView(root);
        binding = LiveSmallWindowBinding.bind(root);
    }

    public LiveSmallWindowBinding getBinding() {
        return binding;
    }

    /**
     * The params the view was added with and the manager to move it through.
     */
    public void setWindowParams(WindowManager.LayoutParams params, WindowManager manager) {
        this.windowParams = params;
        this.windowManager = manager;
    }

    /**
     * Taps reach the children; a move past the touch slop becomes a drag of the whole window.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Example: with a slop of 8 px, a finger moved 5 px right and 10 px down gives
                // dragging true, and the children receive ACTION_CANCEL.
                dragging = Math.abs(event.getRawX() - downRawX) > slop || Math.abs(event.getRawY() - downRawY) > slop;
                return dragging;
            default:
                return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(event);
                // Returning true keeps the gesture here when no child consumed the down.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public final void startDrag(MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        if (windowParams != null) {
            downX = windowParams.x;
            downY = windowParams.y;
        }
    }

    public final void moveTo(MotionEvent event) {
        if (windowParams == null || windowManager == null || !isAttachedToWindow()) {
            return;
        }
        // x is kept between 0 and screen width minus view width, and floored at 0 when the view is
        // wider than the screen.
        int maxX = Math.max(0, ScreenUtils.getScreenWidth(getContext()) - getWidth());
        int x = downX + (int) (event.getRawX() - downRawX);
        int y = downY + (int) (event.getRawY() - downRawY);
        windowParams.x = Math.max(0, Math.min(x, maxX));
        int minY = Math.max(0, topOffset);
        // Example: topOffset 200, height 300 and bottomOffset 1500 give y in [200, 1200]. A
        // bottomOffset of 400 is not above 500, so y then has no upper limit.
        int maxY = bottomOffset > minY + getHeight() ? bottomOffset - getHeight() : Integer.MAX_VALUE;
        windowParams.y = Math.max(minY, Math.min(y, maxY));
        // updateViewLayout throws IllegalArgumentException when the view is no longer attached to
        // the manager; the error is only logged and the drag goes on.
        try {
            windowManager.updateViewLayout(this, windowParams);
        } catch (IllegalArgumentException e) {
            LogTool.error(TAG, e.getMessage());
        }
    }
}
