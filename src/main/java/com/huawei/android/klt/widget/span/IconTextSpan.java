/*
 * Draws a fixed label: a rounded rectangle with a border and centered text, taken from its own
 * text field rather than from the characters the span replaces. Sizes given in dp or sp are
 * converted to pixels with the application context. setText and setTextSize recompute width from
 * the current textSize and height. getSize reports width plus padding without touching the font
 * metrics, so the line height does not change, and draw centers the label on the line's
 * ascent-descent band. Setters return this so they can be chained.
 */
package com.huawei.android.klt.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;

public class IconTextSpan extends ReplacementSpan {

    public int backgroundColor;
    public float height;
    public float width;
    public String text;
    public float textSize;
    public float cornerRadius;
    public float padding;
    public float strokeWidth;
    public int borderColor;
    public int textColor;
    public Paint backgroundPaint;
    public Paint textPaint;

    /**
     * Order matters: height is set before text so a one-character label can take it as its width,
     * and textSize is set before text so the measurement uses it.
     */
    public IconTextSpan(String text) {
        setHeight(17);
        setBackgroundColor(Color.TRANSPARENT);
        setStrokeWidth(0.5F);
        setBorderColor(Color.parseColor("#DDDDDD"));
        setTextSize(10);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        setText(text);
        setTextColor(Color.parseColor("#666666"));
        setCornerRadius(4);
        initPaints();
    }

    public IconTextSpan setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public IconTextSpan setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public IconTextSpan setCornerRadius(int cornerRadius) {
        this.cornerRadius = dpToPx(SystemUtil.getAppContext(), cornerRadius);
        return this;
    }

    /**
     * Width is not recomputed here, so for a label of one character or less call setText or
     * setTextSize afterwards to make width match the new height.
     */
    public IconTextSpan setHeight(int height) {
        this.height = dpToPx(SystemUtil.getAppContext(), height);
        return this;
    }

    /**
     * Unlike the other sizes, padding is taken as raw pixels and only widens the space getSize
     * reserves after the label.
     */
    public IconTextSpan setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public IconTextSpan setStrokeWidth(float strokeWidth) {
        this.strokeWidth = dpToPx(SystemUtil.getAppContext(), strokeWidth);
        return this;
    }

    public IconTextSpan setText(String text) {
        this.text = text;
        this.width = measureTextWidth(text);
        return this;
    }

    public IconTextSpan setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public IconTextSpan setTextSize(int textSize) {
        this.textSize = spToPx(SystemUtil.getAppContext(), textSize);
        String text = this.text;
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        this.width = measureTextWidth(text);
        return this;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Fresh paints are built from the current fields on each draw, so setter changes made
        // after construction take effect.
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        Paint.FontMetrics fontMetric = paint.getFontMetrics();
        // Example: ascent -30, descent 8 and a 51 px label give top1 = y - 30 + (38 - 51) / 2 = y
        // - 36.5.
        float top1 = fontMetric.ascent + ((fontMetric.descent - fontMetric.ascent - height) / 2) + y;
        RectF rect = new RectF(x, top1, x + width, top1 + height);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, backgroundPaint);
        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(borderColor);
        // The border starts 1.5 px right of the fill.
        RectF rectF = new RectF(1.5F + x, top1, x + width, top1 + height);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint);
        Paint textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // Centers the text's top-bottom box inside the label height; with CENTER alignment, the x
        // passed is the label's midpoint.
        float baselineY = top1 + (height - textHeight) / 2 - fm.top;
        canvas.drawText(this.text, x + width / 2, baselineY, textPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        return (int) (width + padding);

    }

    /**
     * Returns the tight glyph-bounds width plus 4 dp on each side; text of length 0 or 1 instead
     * returns height, giving a square label. textSize must be set first.
     */
    public final float measureTextWidth(String text) {
        if (text.length() > 1) {
            Rect bounds = new Rect();
            Paint textPaint = new Paint();
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(text, 0, text.length(), bounds);
            float paddingSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                    SystemUtil.getAppContext().getResources().getDisplayMetrics());
            return (bounds.width() + 2 * paddingSize);
        } else {
            return height;
        }
    }

    public final void initPaints() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int dpToPx(Context context, float dpValue) {
        return DisplayUtils.dp2pxWithContext(context, dpValue);
    }

    public int spToPx(Context context, float spValue) {
        return DisplayUtils.sp2pxWithContext(context, spValue);
    }


}
