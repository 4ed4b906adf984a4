/*
 * Draws a course status marker in one of three modes. COMPLETE centers the status bitmap. UNDONE
 * draws a filled circle in unDoneColor. NORMAL draws a progress-colored disc with a ring of the
 * background color around it, then covers part of it with a background-colored pie wedge that
 * starts at 12 o'clock and grows clockwise with progress / max. The circle size comes from the
 * bitmap's width, while radius only decides whether anything is drawn. Only setProgress and
 * becoming visible trigger a redraw; the other setters take effect on the next redraw.
 */
package com.huawei.android.klt.home.index.widget.course;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.home.R;

/**
 * 课程进度条状态改变
 */

public class CircleProgressBar extends View {
    public enum SHOWTYPE {
        NORMAL, COMPLETE, UNDONE
    }

    /**
     * While -1, which is also the default when the XML attribute is absent, onDraw draws nothing.
     */
    public int radius = -1;
    /**
     * -1 as an ARGB color int is opaque white.
     */
    public int progressBackground = -1;
    public int progressColor = Color.GRAY;
    public int max = 100;
    /**
     * A negative progress draws a 0-degree wedge.
     */
    public int progress = -1;
    public SHOWTYPE status = SHOWTYPE.COMPLETE;
    public int unDoneColor = Color.parseColor("#DDDDDD");
    public Paint paint;
    /**
     * Only the bitmap's size and pixels are used; the circles in the other modes are sized from
     * its width.
     */
    public int resId = R.drawable.course_tab_status;
    public Bitmap bitmap;

    public void setStatus(SHOWTYPE type) {
        // Does not redraw; the new mode appears at the next redraw.
        status = type;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setUnDoneColor(int unDoneColor) {
        this.unDoneColor = unDoneColor;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setProgressBackground(int progressBackground) {
        this.progressBackground = progressBackground;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setResId(int resId) {
        this.resId = resId;
        // Reloads the bitmap at once, which also changes the circle size used by the UNDONE and
        // NORMAL modes.
        this.bitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        radius = array.getDimensionPixelSize(R.styleable.CircleProgressBar_radius, -1);
        progressBackground = array.getColor(R.styleable.CircleProgressBar_progress_background, -1);
        progressColor = array.getColor(R.styleable.CircleProgressBar_progress_color, Color.GRAY);
        array.recycle();
        // Decoded from the default resource, so a bitmap exists before any setter runs.
        bitmap = BitmapFactory.decodeResource(getResources(), resId);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (radius == -1 || getVisibility() != VISIBLE) {
            return;
        }
        if (status == SHOWTYPE.COMPLETE) {
            // The subtraction and halving are integer operations before the float conversion:
            // width 48 and bitmap width 31 give 8.
            float left = (getWidth() - bitmap.getWidth()) / 2;
            float top = (getHeight() - bitmap.getHeight()) / 2;
            canvas.drawBitmap(bitmap, left, top, paint);
        } else if (status == SHOWTYPE.UNDONE) {
            paint.setAntiAlias(true);
            paint.setColor(unDoneColor);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, bitmap.getWidth() / 2, paint);
        } else {
            paint.setAntiAlias(true);
            //背景圆
            paint.setColor(progressBackground);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, bitmap.getWidth() / 2, paint);
            //圈圈
            paint.setColor(progressColor);
            // Drawn 3 px smaller over the background circle, which leaves a 3 px background ring
            // around it.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, bitmap.getWidth() / 2 - 3, paint);
            float angle = 0.0F;
            if (max > 0 && progress >= 0) {
                // E.g. progress 25 of max 100 gives 90 degrees; a max of 0 or less gives 0.
                angle = (float) progress / max * 360.0F;
            }
            // 进度扇形
            paint.setColor(progressBackground);
            // bitmap.getWidth() / 2 * 2 rounds an odd width down, e.g. 31 to 30, so the square is
            // centered on that even size.
            float left = ((float) getWidth() - bitmap.getWidth() / 2 * 2) / 2.0F;
            float top = (getHeight() - bitmap.getWidth() / 2 * 2.0F) / 2.0F;
            float right = getWidth() - left;
            float bottom = getHeight() - top;
            RectF oval = new RectF(left, top, right, bottom);
            // Starting at 270 degrees means the top; useCenter true fills a pie slice in the
            // background color over the progress disc.
            canvas.drawArc(oval, 270, angle, true, paint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // onDraw does nothing while hidden, so a redraw is forced once the view becomes visible.
        if (visibility == VISIBLE) {
            invalidate();
        }
    }
}
