/*
 * Draws a circular pie progress indicator: a background disc, a wedge swept clockwise from twelve
 * o'clock in proportion to progress/max, and a check mark once progress reaches max. Colors, max
 * and the starting progress are read from XML attributes once in the constructor. Later, setMax
 * and setProgress change that state, and setProgress clamps the value and asks for a redraw. When
 * the parent does not fix the size, measuring falls back to a 40-pixel default.
 */
package com.huawei.android.klt.widget.mydownload.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.widget.R;

/**
 * KltPieProgressView是一个扇形进度条自定义控件。
 * 该控件基于IProgress接口实现。
 */
public class KltPieProgressView extends View implements IProgress {
    /** 背景色 **/
    public int backgroundColor;
    /** 用来表示当前的进度条进度颜色**/
    public int progressTint;
    /** 对号的颜色 */
    public int checkTint;
    /*** 最大值 */
    public int max;
    /*** 当前进度 */
    public int progress = 0;

    /** 当前进度的扇形弧度区域 **/
    public RectF rectF;
    /** path 是一个和画 paint 联动的绑定值，画笔可以根据它来绘制出规定的路径 **/
    public Path path;
    public Paint paint;

    /**
     * KltPieProgressView的构造函数：XML 布局填充使用
     *
     * @param context context
     * @param attrs   xml属性
     */
    public KltPieProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 带默认样式属性的构造函数
     *
     * @param context      context
     * @param attrs        xml属性
     * @param defStyleAttr defStyleAttr
     */
    public KltPieProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes missing from the XML fall back to a light grey background, red progress, a
        // white check, max 100 and progress 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Host_PieProgressView);
        backgroundColor = a.getColor(R.styleable.Host_PieProgressView_hostProgressBackground, Color.parseColor("#E8E8E8"));
        progressTint = a.getColor(R.styleable.Host_PieProgressView_hostProgressTint, Color.RED);
        max = a.getInt(R.styleable.Host_PieProgressView_hostProgressMax, 100);
        progress = a.getInt(R.styleable.Host_PieProgressView_hostProgress, 0);
        checkTint = a.getColor(R.styleable.Host_PieProgressView_hostCheckTint, Color.WHITE);
        // Once recycled, the TypedArray must not be read again, so every attribute is copied out
        // above.
        a.recycle();

        // The paint, rect and path are created once here and reused by every onDraw call, so
        // drawing allocates no new objects per frame.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectF = new RectF();
        path = new Path();
    }

    /**
     * Resolves one dimension: EXACTLY uses the parent's size, AT_MOST caps the default at the
     * parent's limit, and UNSPECIFIED keeps the default; for example, AT_MOST 30 with a default of
     * 40 gives 30.
     */
    public final int measureSize(int measureSpec, int defaultSize) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int result = defaultSize;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, size);
        }
        return result;
    }

    /**
     * The getters and setters lock on the view, so max and progress are read and written under the
     * same monitor.
     */
    public synchronized int getMax() {
        return max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;
        // The pie fits the smaller content side and is anchored at the top-left padding corner; a
        // 100x60 content area gives a diameter of 60 and a radius of 30.
        int spot = Math.min(contentWidth, contentHeight);

        int radius = spot / 2;
        int startX = paddingLeft;
        int startY = paddingTop;

        // 标准进度条背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawCircle(startX + radius, startY + radius, radius, paint);

        // 当前进度
        paint.setColor(progressTint);
        rectF.set(startX, startY, startX + radius * 2, startY + radius * 2);
        // A start angle of -90 puts the wedge at twelve o'clock, and the sweep is integer math
        // that multiplies before dividing; progress 25 of max 100 gives 9000/100 = 90 degrees.
        canvas.drawArc(rectF, -90, 360 * progress / max, true, paint);

        // The check mark is drawn only when progress has reached max.
        if (progress < max) {
            return;
        }

        // 对号
        float R = radius * 2 * 0.618f;
        float r = R * 0.618f;
        float rr = r * 0.618f;

        paint.setStyle(Paint.Style.STROKE);
        // Float division keeps a fractional stroke width, for example 30/8 = 3.75 pixels.
        paint.setStrokeWidth(radius / 8.f);
        paint.setColor(checkTint);
        // The short leg goes down-right from (rr, centre height) and the long leg goes up-right,
        // both at 45 degrees; with radius 30 they measure about 12.0 and 19.5.
        float bottomCK = r * 0.525f;
        float heightCK = R * 0.525f;
        float x1 = startX + rr;
        float y1 = startY + radius;
        float x2 = x1 + bottomCK;
        float y2 = y1 + bottomCK;
        float x3 = x2 + heightCK;
        float y3 = y2 - heightCK;

        // Resetting clears the previous frame's segments so they do not pile up in the reused
        // path.
        path.reset();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // These defaults are raw pixels, not density-scaled units.
        int defaultWidth = 40;
        int defaultHeight = 40;

        // 处理宽高的measure
        int width = measureSize(widthMeasureSpec, defaultWidth);
        int height = measureSize(heightMeasureSpec, defaultHeight);
        setMeasuredDimension(width, height);
    }

    /**
     * Values of zero or less are ignored and the previous max is kept; this does not re-clamp
     * progress or request a redraw.
     */
    public synchronized void setMax(int maxValue) {
        if (maxValue > 0) {
            max = maxValue;
        }
    }

    public synchronized void setProgress(int newProgress) {
        // Clamps the value to the range 0 to max, so 150 with max 100 stores 100 and -5 stores 0;
        // invalidate then schedules onDraw.
        progress = newProgress > max ? max : newProgress;
        progress = progress < 0 ? 0 : progress;
        invalidate();
    }
}
