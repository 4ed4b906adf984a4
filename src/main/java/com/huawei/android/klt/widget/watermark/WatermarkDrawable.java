/*
 * Draws a text watermark onto a canvas, optionally over a solid background color, rotated about
 * the center of the area being covered. The setters only store values in public fields, and draw
 * reads all of them each time it runs. draw measures the text and works out a box large enough to
 * cover the area once it is rotated. It then hands off to drawStaggered, drawRow, drawColumn or a
 * single drawText, depending on the two tiling flags. The shared paint is configured at the start
 * of each text pass and reset at its end.
 */
package com.huawei.android.klt.widget.watermark;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;

/**
 * 水印drawable
 */
public class WatermarkDrawable extends Drawable {
    /**
     * Set only by setText when the text holds more than one line; otherwise it keeps its last
     * value and is not read, because multiline is false.
     */
    public CharSequence firstLine;

    public CharSequence lastLine;

    public CharSequence text;

    public Paint paint = new Paint();

    public int horizontalSpacing;

    public int verticalSpacing;

    public int rotation;

    public int textColor;

    public int backgroundColor;

    /**
     * multiline and lineCount are derived by setText; lineCount is used only to position lastLine.
     */
    public boolean multiline = false;

    public int lineCount = 1;

    public int textSize;

    /**
     * Starts at 0, and draw passes it to paint.setAlpha, so text stays fully transparent until
     * setTextAlpha or setAlpha is called.
     */
    public int alpha;

    /**
     * When positive, viewWidth and viewHeight replace the drawable's bounds as the size to cover.
     */
    public int viewWidth;

    public int viewHeight;

    public boolean tiledHorizontally;

    public boolean tiledVertically;

    /**
     * 绘制多行或单行文字
     * <p>
     * 根据是否多行文字判断绘制文字
     *
     * @param canvas      画布
     * @param textHeight  文字高度
     * @param spacingLeft 文字x坐标
     * @param spacingTop  文字y坐标
     */
    public final void drawText(Canvas canvas, int textHeight, int spacingLeft, int spacingTop) {
        // In multiline mode only firstLine and lastLine are drawn. The first sits at spacingTop
        // and the last (lineCount - 1) text heights below it; for example, 3 lines of height 20
        // put lastLine 40 pixels lower.
        if (multiline) {
            canvas.drawText(firstLine, 0, firstLine.length(), spacingLeft, spacingTop, paint);
            canvas.drawText(lastLine, 0, lastLine.length(), spacingLeft, spacingTop + (lineCount - 1) * textHeight,
                paint);
        } else {
            canvas.drawText(text, 0, text.length(), spacingLeft, spacingTop, paint);
        }
    }

    /**
     * 水平平铺
     * <p>
     * 水平依次平铺文字
     *
     * @param canvas      画布
     * @param textWidth   文字宽度
     * @param textHeight  文字高度
     * @param startX      起始x坐标
     * @param endX        结束x坐标
     */
    public final void drawRow(Canvas canvas, int textWidth, int textHeight, int startX, int endX) {
        // Each step moves one text width plus the horizontal gap, and the row's y is fixed at
        // verticalSpacing.
        for (int i = startX; i <= endX; i += (horizontalSpacing + textWidth)) {
            drawText(canvas, textHeight, i, verticalSpacing);
        }
    }

    /**
     * 垂直平铺
     * <p>
     * 垂直依次平铺文字
     *
     * @param canvas      画布
     * @param textHeight  文字高度
     * @param spacingTopY 文字上间距y坐标
     * @param endY        结束y坐标
     */
    public final void drawColumn(Canvas canvas, int textHeight, int spacingTopY, int endY) {
        // The column's x is fixed at horizontalSpacing, and each step moves one text height plus
        // the vertical gap.
        for (int j = spacingTopY; j <= endY; j += (verticalSpacing + textHeight)) {
            drawText(canvas, textHeight, horizontalSpacing, j);
        }
    }

    /**
     * 水平垂直均平铺
     * <p>
     * 水平垂直均依次平铺文字，奇数行错开
     *
     * @param canvas "画布"
     * @param textWidth   "文字宽度"
     * @param textHeight  "文字高度"
     * @param startX      起始x坐标
     * @param spacingTopY 文字上间距y坐标
     * @param endX        结束x坐标
     * @param endY        结束y坐标
     */
    public final void drawStaggered(Canvas canvas, int textWidth, int textHeight, int startX, int spacingTopY,
        int endX, int endY) {
        int count = 0;
        for (int j = spacingTopY; j <= endY; j += (verticalSpacing + textHeight)) {
            int i = startX;
            // Odd rows start half a step later so that neighbouring rows interleave. For example,
            // horizontalSpacing 100 and textWidth 60 give (100 - 60) / 2 + 60 = 80, which is half
            // of the 160-pixel step.
            if ((count % 2) == 1) {
                i = (horizontalSpacing - textWidth) / 2 + startX + textWidth;
            }
            for (; i <= endX; i += (horizontalSpacing + textWidth)) {
                drawText(canvas, textHeight, i, j);
            }
            count++;
        }
    }

    /**
     * 绘制背景
     *
     * @param canvas 画布
     */
    public final void drawBackground(Canvas canvas) {
        // A color of 0 means no background; the fill is drawn before the canvas is rotated.
        if (backgroundColor != 0) {
            canvas.drawColor(backgroundColor);
        }
    }

    /**
     * 测量文字矩形尺寸
     *
     * @param rect 文字矩形尺寸
     */
    public final void measureText(Rect rect) {
        // The longer line is chosen by character count, not by measured pixel width, and the
        // resulting rect height is reused as the line height.
        if (multiline) {
            if (firstLine.length() > lastLine.length()) {
                paint.getTextBounds(firstLine.toString(), 0, firstLine.length(), rect);
            } else {
                paint.getTextBounds(lastLine.toString(), 0, lastLine.length(), rect);
            }
        } else {
            paint.getTextBounds(text.toString(), 0, text.length(), rect);
        }
    }

    /**
     * 设置文字颜色
     */
    public final void applyTextColor() {
        // A color of 0 keeps the paint's current color, which after the reset at the end of draw
        // is the paint default.
        if (textColor != 0) {
            paint.setColor(textColor);
        }
    }

    /**
     * 绘制水印
     *
     * @param canvas 画布
     */
    @Override
    public void draw(Canvas canvas) {
        LogTool.info("WatermarkDrawable", "draw start:" + System.currentTimeMillis());
        // Both sizes must end up positive, or nothing is drawn, not even the background.
        int width = viewWidth > 0 ? viewWidth : getBounds().width();
        int height = viewHeight > 0 ? viewHeight : getBounds().height();
        LogTool.info("WatermarkDrawable", "view's width:" + width + ", view's height:" + height);
        if (width > 0 && height > 0) {
            drawBackground(canvas);
            canvas.save();
            // Rotation is in degrees about the center of the area. The surrounding save and
            // restore keep it from affecting later drawing on the same canvas.
            canvas.rotate(rotation, width / 2, height / 2);
            // Empty or null text skips measuring and all text drawing, but the background has
            // already been drawn.
            if (!TextUtils.isEmpty(text)) {
                applyTextColor();
                paint.setAlpha(alpha);
                paint.setAntiAlias(true);
                paint.setTextSize(textSize);
                Rect rect = new Rect();
                measureText(rect);
                int textWidth = rect.width();
                int textHeight = rect.height();
                // x and y are the width and height of the area's bounding box after rotating by
                // |rotation|, so the tiles reach the corners. For 1000 by 500 at 30 degrees: x =
                // 866 + 250 = 1116 and y = 500 + 433 = 933.
                double y = width * Math.sin(Math.abs(rotation) * (Math.PI / 180))
                    + (height * Math.cos(Math.abs(rotation) * (Math.PI / 180)));
                double x = (width * Math.cos(Math.abs(rotation) * (Math.PI / 180)))
                    + (height * Math.sin(Math.abs(rotation) * (Math.PI / 180)));
                // The box is centered on the area, so the start coordinates can be negative. With
                // the example above, startX = 500 - 558 = -58, spacingTopY = -216, endX = 1058 and
                // endY = 717.
                int startX = (int) ((width / 2f) - (Math.abs((int) x) / 2f));
                int spacingTopY = (int) ((height / 2f) - (Math.abs((int) y) / 2f));
                int endX = startX + Math.abs((int) x);
                int endY = spacingTopY + Math.abs((int) y);
                if (tiledHorizontally && tiledVertically) {
                    drawStaggered(canvas, textWidth, textHeight, startX, spacingTopY, endX, endY);
                } else if (tiledHorizontally) {
                    // 水平平铺
                    drawRow(canvas, textWidth, textHeight, startX, endX);
                } else if (tiledVertically) {
                    // 垂直平铺
                    drawColumn(canvas, textHeight, spacingTopY, endY);
                } else {
                    // 不平铺，只绘制一次
                    drawText(canvas, textHeight, horizontalSpacing, verticalSpacing);
                }
                // Clears the alpha, size, anti-aliasing and color, so the next draw starts from
                // the paint defaults.
                paint.reset();
            }
            canvas.restore();
            LogTool.info("WatermarkDrawable", "draw end:" + System.currentTimeMillis());
        }
    }

    /**
     * 设置背景色
     *
     * @param color The color value in the form 0xAARRGGBB
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /**
     * 设置平铺方式
     *
     * @param horizontal 水平平铺
     * @param vertical   垂直平铺
     */
    public void setTiling(boolean horizontal, boolean vertical) {
        tiledHorizontally = horizontal;
        tiledVertically = vertical;
    }

    /**
     * 旋转角度
     *
     * @param rotate 角度
     */
    public void setRotation(int rotate) {
        rotation = rotate;
    }

    /**
     * 设置大小属性
     *
     * @param width  宽
     * @param height 高
     */
    public void setSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /**
     * 设置水印间距
     *
     * @param horizontal 水平间距
     * @param vertical   垂直间距
     */
    public void setSpacing(int horizontal, int vertical) {
        horizontalSpacing = horizontal;
        verticalSpacing = vertical;
    }

    /**
     * 设置水印文字内容
     *
     * @param text 水印文字内容
     */
    public void setText(CharSequence text) {
        this.text = text;
        multiline = false;
        lineCount = 1;
        // split drops trailing empty strings, so "abc\n" yields a single element and stays
        // single-line. text must be non-null, because toString is called on it.
        if (text.toString().contains("\n")) {
            String[] tempText = text.toString().split("\n");
            if (tempText.length > 1) {
                this.firstLine = tempText[0];
                this.lastLine = tempText[tempText.length - 1];
                lineCount = tempText.length;
                multiline = true;
            }
        }
    }

    /**
     * 设置文字颜色
     *
     * @param color 颜色
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /**
     * 设置文字大小
     *
     * @param size 文字大小
     */
    public void setTextSize(int size) {
        textSize = size;
    }

    /**
     * 设置文本透明度
     *
     * @param alpha 文本透明度
     */
    public void setTextAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * Alpha 透明度
     * <p>
     * 透明度 0-255 (完全透明到完全不透明)
     *
     * @param alpha 透明度
     */
    @Override
    public void setAlpha(int alpha) {
        // Writes the same field as setTextAlpha; the expected range is 0 to 255.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // UNKNOWN is returned whatever the colors or alpha.
        return PixelFormat.UNKNOWN;
    }
}
