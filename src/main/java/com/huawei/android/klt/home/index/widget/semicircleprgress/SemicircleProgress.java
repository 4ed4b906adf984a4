/*
 * Draws a 270-degree gauge that is open at the bottom and animates its fill from zero to a 0–100
 * target. The constructor reads colors, starting progress and stroke width from XML, then builds
 * the paints from those values. setProgress resets progress to zero and starts a decelerating
 * animation whose frames write progress and invalidate. onDraw paints the filled part clockwise
 * from 135 degrees, the background for the rest, and a white dot at the start. onMeasure also
 * gives the view a negative bottom margin inside common parent layouts.
 */
package com.huawei.android.klt.home.index.widget.semicircleprgress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.IntRange;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.R;

/**
 * 半圆进度条组件
 */
public class SemicircleProgress extends View {
    /**
     * Degrees of sweep per progress unit, so progress 100 spans 2.7 × 100 = 270 degrees.
     */
    public float progressScale = 2.7f;
    public Paint bgPaint = new Paint();
    public Paint dotPaint = new Paint();
    public Paint progressPaint = new Paint();
    public int progressStartColor;
    public int bgStartColor;
    /**
     * Current progress from 0 to 100, read by onDraw; during an animation it holds the latest
     * animated value.
     */
    public float progress;
    public float progressWidth;

    //填充Paint
    public int fillColor;
    public Paint fillPaint;

    private ValueAnimator progressAnimator;

    public SemicircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
        // Must run after initAttributes, because the paints take progressWidth and the colors that
        // it sets.
        initPaints();
    }

    /**
     * 初始化paint
     */
    public final void initPaints() {

        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setColor(progressStartColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setDither(true);

        // Its stroke width is set in onDraw; with a round cap, drawPoint draws a filled circle of
        // that diameter.
        dotPaint.setColor(Color.parseColor("#ffffff"));
        dotPaint.setStyle(Paint.Style.STROKE);
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeCap(Paint.Cap.ROUND);
        dotPaint.setDither(true);

        bgPaint.setColor(bgStartColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint.setDither(true);
        bgPaint.setStrokeWidth(progressWidth);

        //填充色
        fillColor = Color.parseColor("#F36F64");
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    /**
     * 初始化属性
     *
     * @param context context
     * @param attrs attrs
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SemicircleProgress);
        int progressStartColor = Color.parseColor("#0D94FF");
        int bgStartColor = Color.parseColor("#E3F0FF");
        this.progressStartColor =
            typedArray.getColor(R.styleable.SemicircleProgress_progress_start_color, progressStartColor);
        this.bgStartColor = typedArray.getColor(R.styleable.SemicircleProgress_bg_start_color, bgStartColor);

        this.progress = typedArray.getInt(R.styleable.SemicircleProgress_progress, 0);
        // The default stroke width is 2 dp converted to pixels.
        this.progressWidth = typedArray.getDimension(R.styleable.SemicircleProgress_progress_width,
            DisplayUtils.dp2pxWithContext(context, 2.0f));
        typedArray.recycle();
    }

    /**
     * 更新进度
     *
     * @param animation animation
     */
    public final void updateProgress(ValueAnimator animation) {
        progress = (Float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * 进度条动画
     *
     * @param targetProgress 目标进度
     */
    public final void animateProgress(int targetProgress) {
        // Cancel the running animation so the old animator stops writing progress.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // A zero target needs no animation, only a redraw; setProgress has already set progress to
        // 0.
        if (targetProgress == 0) {
            invalidate();
            return;
        }
        // Starts from 0 rather than from the current value, so every target fills from empty over
        // 1.5 s, fast at first.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, targetProgress);
        valueAnimator.setDuration(1500);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> updateProgress(animation));
        progressAnimator = valueAnimator;
        valueAnimator.start();
    }

    /**
     * 获取进度
     *
     * @return progress
     */
    public float getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF progressArea;
        // Fits a square whose side is the shorter dimension, centred on the longer axis and inset
        // by progressWidth so the stroke stays inside. Example: width 300, height 200 and stroke 4
        // give left 54, right 246 and top paddingTop + 4.
        if (getMeasuredHeight() > getMeasuredWidth()) {
            progressArea = new RectF(getPaddingLeft() + progressWidth,
                    (getMeasuredHeight() - getMeasuredWidth()) / 2 + progressWidth,
                   getMeasuredWidth() - progressWidth,
                    (getMeasuredHeight() + getMeasuredWidth()) / 2 - progressWidth);
        } else {
            progressArea = new RectF(getMeasuredWidth() / 2 - getMeasuredHeight() / 2 + progressWidth,
                    getPaddingTop() + progressWidth,
                    getMeasuredWidth() / 2 + getMeasuredHeight() / 2 - progressWidth,
                    getMeasuredHeight() - getPaddingTop() - progressWidth);
        }
        // Background: 1-degree arcs from just past the filled part up to about 405 degrees (135 +
        // 270). Example: progress 50 draws i from 1 to 135, and the first arc starts at 135 + 135
        // + 1 = 271.
        for (int i = 1; i <= progressScale * (100 - progress); i++) {
            canvas.drawArc(progressArea, 135 + progressScale * progress + i, 1, false, bgPaint);
        }
        // Fill: 1-degree arcs from 135 degrees; progress 50 draws i from 0 to 135, which covers
        // 135 to 271 degrees.
        if (progress > 0) {
            for (int i = 0; i <= progressScale * progress; i++) {
                canvas.drawArc(progressArea, 135 + i, 1, false, progressPaint);
            }
        }

        float dotX = progressArea.centerX();
        float dotY = progressArea.centerY();
        float r = progressArea.width() / 2;

        //起点圆点的绘制
        double angle = ((progress > 0 ? 135 : 136) / 180d) * Math.PI;
        dotPaint.setStrokeWidth(progressWidth * 0.7f);
        float x = dotX + (float) (r * Math.cos(angle));
        float y = dotY + (float) (r * Math.sin(angle));
        canvas.drawPoint(x, y, dotPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each parent branch copies the current params into that parent's own type before it
        // changes the margin.
        if (getParent() instanceof RelativeLayout) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                new RelativeLayout.LayoutParams((RelativeLayout.LayoutParams) getLayoutParams());
            // The negative margin lets the views that follow overlap this view's lower part; a
            // height of 200 gives -200 / 4 + 10 = -40 px.
            marginLayoutParams.bottomMargin = -getMeasuredHeight() / 4 + 10;
            setLayoutParams(marginLayoutParams);
        }
        if (getParent() instanceof LinearLayout) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                new LinearLayout.LayoutParams((LinearLayout.LayoutParams) getLayoutParams());
            marginLayoutParams.bottomMargin = -getMeasuredHeight() / 4 + 10;
            setLayoutParams(marginLayoutParams);

        }
        if (getParent() instanceof FrameLayout) {
            ViewGroup.MarginLayoutParams marginLayoutParams =
                new FrameLayout.LayoutParams((FrameLayout.LayoutParams) getLayoutParams());
            marginLayoutParams.bottomMargin = -getMeasuredHeight() / 4 + 10;
            setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * 设置进度
     *
     * @param progress 进度
     */
    public void setProgress(@IntRange(from = 0, to = 100) int progress) {
        // Reset so the redraw and the animation both start from empty; a target of 0 leaves the
        // gauge empty.
        this.progress = 0;
        animateProgress(progress);
    }
}
