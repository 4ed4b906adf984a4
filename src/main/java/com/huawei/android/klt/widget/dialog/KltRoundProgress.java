/*
 * Draws a circular progress view. The constructor reads styled attributes and falls back to
 * defaults. Setters store colours, text size, max and progress, and onDraw renders them in order:
 * background ring, optional centred percentage, then a progress arc (style 0) or a filled sector
 * (style 1). setProgress clamps the value and uses postInvalidate. The colour and showZero setters
 * call invalidate.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/**
 * 带进度条的圆形绘制
 */
public class KltRoundProgress extends View {
    /**
     * This one Paint is reused for the ring, the text and the arc, so onDraw resets colour, style
     * and stroke width before each stage.
     */
    public Paint paint;

    // 进度圆弧颜色
    public int progressColor;

    // 圆环颜色
    public int roundColor;

    // 中间进度文字颜色
    public int textColor;

    // 中间进度文字大小
    public float textSize;

    // 圆环的宽度
    public float roundWidth;

    // 最大进度
    public int max;

    // 当前进度
    public int progress;

    // 是否显示中间的进度
    public boolean isDisplayable;

    // 进度为0时是否显示文本
    public boolean showZero;

    // 绘制类型 0：画圆弧 1：画扇形
    public int style;

    /**
     * 构造
     *
     * @param context 上下文
     * @param attrs 属性集
     * @param defStyle 默认样式
     */
    public KltRoundProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.Klt_RoundProgressBar);

        // 获取自定义的属性
        progressColor = mTypedArray.getColor(R.styleable.Klt_RoundProgressBar_hostTipsRoundProgressColor, Color.WHITE);
        roundColor = mTypedArray.getColor(R.styleable.Klt_RoundProgressBar_hostTipsRoundColor, Color.parseColor("#999999"));
        textColor = mTypedArray.getColor(R.styleable.Klt_RoundProgressBar_hostTipsRoundtextColor, ColorUtils.parseColor("#333333"));
        textSize = mTypedArray.getDimension(R.styleable.Klt_RoundProgressBar_hostTipsRoundtextSize, DisplayUtils.dp2pxInt(22.0F));
        // The fallback ring width of 10 is in raw pixels, not dp.
        roundWidth = mTypedArray.getDimension(R.styleable.Klt_RoundProgressBar_hostTipsRoundWidth, 10.0F);
        max = mTypedArray.getInteger(R.styleable.Klt_RoundProgressBar_hostTipsRoundMax, 100);
        isDisplayable = mTypedArray.getBoolean(R.styleable.Klt_RoundProgressBar_hostTipsRoundIsDisplayable, true);
        showZero = mTypedArray.getBoolean(R.styleable.Klt_RoundProgressBar_hostTipsRoundIsShowZero, false);
        style = mTypedArray.getInt(R.styleable.Klt_RoundProgressBar_klt_style, 0);
        mTypedArray.recycle();
    }

    public KltRoundProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Draws text horizontally centred at x = center, with the baseline placed so the glyphs sit
     * vertically around y = center.
     */
    public final void drawText(Canvas canvas, String text, int center) {
        if (paint == null) {
            return;
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // 文字基线，使文字垂直居中
        int height = (int) (center - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        canvas.drawText(text, center, height, paint);
    }

    /**
     * 获取最大的值
     *
     * @return 最大值
     */
    public synchronized int getMax() {
        return max;
    }

    /**
     * 获取当前进度
     *
     * @return 当前进度
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 获取文本颜色
     *
     * @return 文本颜色值
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * 获取文本字体大小
     *
     * @return 文本字体大小
     */
    public float getTextSize() {
        return textSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String secondText;

        // 中心点
        int center = getWidth() / 2;
        int centerY = getHeight() / 2;
        int maxDpValue = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 28.0F);
        // Half the smaller padded side minus the ring width, capped at 28dp. For example, a
        // 200x200 view with no padding and roundWidth 10 gives 90 px before the cap.
        int radius = Math.min((int) ((Math.min(
                (getWidth() - getPaddingLeft() - getPaddingRight()) / 2,
                (getHeight() - getPaddingTop() - getPaddingBottom()) / 2)
                - roundWidth)), maxDpValue);

        // 画圆圈
        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setAntiAlias(true);// 消除锯齿化
        canvas.drawCircle(center, centerY, radius, paint);
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);

        // The font is loaded from assets on every draw and only applied when a typeface is
        // returned.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "font/DINCondensedBold.ttf");
        if (font != null) {
            paint.setTypeface(font);
        }

        // 进度百分比
        int percent = (int) ((float) progress / (float) max * 100);
        // The percentage is drawn only in arc style, when it is displayable, and when it is
        // nonzero or showZero is set.
        boolean withConditionPercentText = (isDisplayable && (showZero || percent != 0) && style == 0);
        if (withConditionPercentText) {
            secondText = percent + "%";
            canvas.save();
            // drawText uses center for both x and y, so shifting by centerY - center moves the
            // text to the vertical centre on non-square views.
            canvas.translate(0, centerY - center);
            drawText(canvas, secondText, center);
            canvas.restore();
        }

        paint.setStrokeWidth(roundWidth);
        paint.setColor(progressColor);
        RectF oval = new RectF(center - radius, centerY - radius, center + radius, centerY + radius);

        // 根据进度画圆弧
        switch (style) {
            case 0: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep starts at 0 degrees (3 o'clock) and uses integer math, e.g. 25 of 100
                // gives 90 degrees; a max of 0 draws no sweep.
                canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);
                break;
            }
            case 1: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // Draws a filled wedge from the centre, skipped when progress is 0.
                if (progress != 0) {
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置最大的值
     *
     * @param max 最大值
     */
    public synchronized void setMax(int max) {
        // Zero is accepted. The current progress is not re-clamped and no redraw is requested.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置当前进度
     *
     * @param progress 当前进度
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are stored as max, e.g. 150 with max 100 stores 100, so the following
        // check always passes.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

    /**
     * 设置圆弧颜色值
     *
     * @param color 圆弧颜色
     */
    public void setRoundProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    /**
     * 是否展示进度为0时的文本
     *
     * @param isShow 是否显示
     */
    public void setShowZero(boolean isShow) {
        this.showZero = isShow;
        invalidate();
    }

    /**
     * 设置文本颜色
     *
     * @param color 颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    /**
     * 设置字体大小
     *
     * @param textSize 字体大小
     */
    public void setTextSize(float textSize) {
        // No redraw is requested; the new size shows on the next draw.
        this.textSize = textSize;
    }
}
