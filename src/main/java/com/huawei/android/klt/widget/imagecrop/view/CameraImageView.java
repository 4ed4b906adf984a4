/*
 * Shows a bitmap under a matrix that the user drags with one finger and pinch-zooms with two,
 * keeping it over the crop circle of an attached MaskImageView. Touch events go to a
 * ScaleGestureDetector and, when no pinch is running, to a GestureDetector. Both edit the shared
 * imageMatrix and then call applyBounds, which shifts the image to cover the square around the
 * crop circle and pushes the matrix to the view. fitImage rebuilds the matrix from scratch and
 * sets minScale, the floor that zoomBy clamps against. It must therefore run again whenever the
 * bitmap, the size or the mask changes, which refresh, onSizeChanged and setImageBitmap arrange.
 */
package com.huawei.android.klt.widget.imagecrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 截图用的图片视图：单指拖动、双指缩放。设置了 MaskImageView 后，图片始终盖住蒙层的取景圆，
 * 取景圆内不会出现空白。
 */
public class CameraImageView extends AppCompatImageView {
    /**
     * Upper zoom limit as a multiple of minScale; with minScale 0.5 the image can grow to scale 2.
     */
    private static final float MAX_SCALE_TIMES = 4f;

    /**
     * Single matrix shared by fitting, dragging and zooming; every change to it passes through
     * applyBounds before it reaches the view.
     */
    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer for reading the current scale in zoomBy, reused so no array is allocated per
     * gesture event.
     */
    private final float[] matrixValues = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private MaskImageView maskImageView;
    /**
     * Scale at which both image sides reach the crop circle's diameter, recomputed by fitImage and
     * used as the zoom floor.
     */
    private float minScale = 1f;

    public CameraImageView(Context context) {
        this(context, null);
    }

    public CameraImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type lets setImageMatrix in applyBounds control placement instead of the
        // view's own fitting.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report scrolls for this
                // gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll distances are the previous point minus the current one, so they are
                // negated to move the image with the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                applyBounds();
                return true;
            }
        });
    }

    /**
     * 设置蒙层，图片的最小缩放与拖动范围以它的取景圆为准
     */
    public void setMaskImageView(MaskImageView maskImageView) {
        this.maskImageView = maskImageView;
        refresh();
    }

    /**
     * 按当前尺寸重新让图片居中并铺满（尺寸或方向变化后调用）
     */
    public void refresh() {
        // Size is zero before the first layout; posting defers fitting until after layout, and
        // onSizeChanged refits then as well.
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet: fit once the size is known.
            post(this::fitImage);
        } else {
            fitImage();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        refresh();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without an image there is nothing to move, so touches get the default handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // Drags are suppressed during a pinch so the fingers' movement does not also translate the
        // image.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consuming the event keeps the rest of the gesture stream coming to this view.
        return true;
    }

    /**
     * Uses the mask's radius when it has one; before the mask is laid out that is 0, so half the
     * shorter view side is used instead, e.g. 540 for a 1080x1920 view.
     */
    private float cropRadius() {
        float radius = maskImageView != null ? maskImageView.getDrawableRadius() : 0;
        if (radius <= 0) {
            radius = Math.min(getWidth(), getHeight()) * 0.5f;
        }
        return radius;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float diameter = cropRadius() * 2;
        // Smallest scale that still covers the crop circle, and at least fits the view.
        minScale = Math.max(diameter / dw, diameter / dh);
        float fit = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        // Takes the larger of cover-the-circle and fit-the-view, so the image never starts smaller
        // than the circle but is shown whole when that already covers it.
        float scale = Math.max(minScale, fit);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // Centers the scaled image in the view before bounds are applied.
        imageMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        applyBounds();
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        imageMatrix.getValues(matrixValues);
        // MSCALE_X alone gives the scale because only uniform scales and translations are applied
        // to this matrix.
        float current = matrixValues[Matrix.MSCALE_X];
        // Clamps the total scale to minScale..4*minScale; e.g. current 2, factor 3 and minScale 1
        // give target 4, so the applied step is 2.
        float target = Math.max(minScale, Math.min(current * factor, minScale * MAX_SCALE_TIMES));
        float applied = target / current;
        imageMatrix.postScale(applied, applied, focusX, focusY);
        applyBounds();
    }

    /**
     * 把图片限制在取景圆的外接正方形之外不留空白
     */
    private void applyBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            setImageMatrix(imageMatrix);
            return;
        }
        // Maps the drawable's intrinsic rectangle through the matrix to get the image's on-screen
        // bounds.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        float radius = cropRadius();
        // Square circumscribing the crop circle, centered in the view.
        float left = getWidth() / 2f - radius;
        float right = getWidth() / 2f + radius;
        float top = getHeight() / 2f - radius;
        float bottom = getHeight() / 2f + radius;
        float dx = 0;
        float dy = 0;
        // An edge inside the square is pushed back by the gap, e.g. image left at 120 with square
        // left at 100 gives dx = -20; the left or top check wins over the opposite side.
        if (rect.left > left) {
            dx = left - rect.left;
        } else if (rect.right < right) {
            dx = right - rect.right;
        }
        if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }
}
