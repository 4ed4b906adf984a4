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
    /**
     * Children are not drawn above this y (in this layout's coordinates); 0 clips at the top edge.
     */
    public float clipTop;

    public ClipCoordinatorLayout(Context context) {
        super(context);
    }

    public ClipCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setClipTop(float clipTop) {
        this.clipTop = clipTop;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(0, clipTop, getWidth(), getHeight());
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
