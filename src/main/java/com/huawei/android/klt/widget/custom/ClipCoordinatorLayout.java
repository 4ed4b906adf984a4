package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * CoordinatorLayout that never draws its children outside its own bounds, also while they are
 * moved by scrolling behaviours.
 */
public class ClipCoordinatorLayout extends CoordinatorLayout {
    public ClipCoordinatorLayout(Context context) {
        super(context);
    }

    public ClipCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
