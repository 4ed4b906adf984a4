/*
 * Represents one scrolling comment. It lays out its text twice, as a filled layer and a stroked
 * outline layer, draws both at its position, and then moves itself left on each draw call. The
 * owning view uses willCollideWith to decide whether it may enter a row behind another item, and
 * isOutOfScreen to decide when to drop it. The outline paint and speed factor are static, so every
 * item shares them.
 */
package com.huawei.android.klt.compre.danmaku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * 弹幕项目
 */
public class DanmakuItem implements IDanmakuItem {
    public Context context;

    public StaticLayout textLayout;

    public StaticLayout outlineLayout;

    public SpannableString text;

    public int textWidth;

    public int textHeight;

    public float textSize;

    public float speed;

    public int positionX;

    public int positionY;

    public int textColor = Color.WHITE;

    public int canvasWidth;

    public int canvasHeight;

    public static TextPaint outlinePaint;

    /**
     * Pixels moved per draw call equal speed times this factor, so speed 2 moves 6 pixels each
     * frame.
     */
    public static int speedFactor = 3;

    static {
        // The stroke style with width 4 draws a border around the glyphs; the fill layer is drawn
        // over it, so only the outer part of the border shows.
        outlinePaint = new TextPaint();
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4);
        outlinePaint.setAntiAlias(true);
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param text 文本
     * @param x 位置x
     * @param y 位置y
     * @param color 颜色资源
     * @param textSize 字号
     * @param speed 速度
     */
    public DanmakuItem(Context context, SpannableString text, int x, int y, int color, float textSize, float speed) {
        this.context = context;
        this.text = text;
        positionX = x;
        positionY = y;
        // setColorRes can build layouts before textSize is assigned; the createLayouts call at the
        // end rebuilds them with the final size and color.
        setColorRes(color);
        this.textSize = textSize;
        this.speed = speed;
        createLayouts();
    }

    /**
     * 测量文本高度
     *
     * @param textPaint 文本画笔
     * @return 文本高度
     */
    public static int measureTextHeight(TextPaint textPaint) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Height runs from the top of the tallest glyph down to the descent, rounded up: top -20.4
        // and descent 5.1 give ceil(25.5) = 26.
        return (int) Math.ceil(fm.descent - fm.top);
    }

    /**
     * 获取速度
     *
     * @return 速度
     */
    @Override
    public float getSpeed() {
        return speed;
    }

    /**
     * 是否与其他元素碰撞
     *
     * @param other 其他元素
     * @param mScreenWidth 屏幕宽度
     * @return true,碰撞；false,不碰撞
     */
    @Override
    public boolean willCollideWith(IDanmakuItem other, int mScreenWidth) {
        // If the other item's right edge is still past the screen width, it has not fully entered,
        // so this item is treated as colliding.
        if (other.getWidth() + other.getPositionX() > mScreenWidth) {
            return true;
        } else {
            // An item ahead that is as fast or faster keeps pulling away, so no collision is
            // reported.
            if (other.getSpeed() >= this.speed) {
                return false;
            }
            // runningToLeft代表running弹幕的右侧位置
            float runningToLeft = other.getPositionX() + other.getWidth();
            // runningLeftToScreenTime也就是runningItem离开屏幕的时间
            float runningLeftToScreenTime = runningToLeft / (other.getSpeed() * speedFactor);
            // runningLeftToScreenTime时间后waitingItem已经沿着横坐标向左前进了多少距离
            float waitingTopAnchorX = runningLeftToScreenTime * this.speed * speedFactor;
            // Example with speedFactor 3: the other item at x 300, width 100 and speed 1 has its
            // right edge at 400 and needs 400/3 ≈ 133 frames to reach 0. In that time this item at
            // speed 2 covers 133 × 6 ≈ 800, which is more than 400, so it counts as a collision.
            return waitingTopAnchorX > runningToLeft;
        }
    }

    /**
     * 是否在屏幕之外
     *
     * @return true,在屏幕之外；false,在屏幕之内
     */
    @Override
    public boolean isOutOfScreen() {
        // True only once the whole text has passed the left edge, meaning x < -textWidth: an item
        // of width 120 at x -121 qualifies, while at -100 it does not.
        return positionX < 0 && Math.abs(positionX) > textWidth;
    }

    /**
     * 设置位置
     *
     * @param x 位置x
     * @param y 位置y
     */
    @Override
    public void setPosition(int x, int y) {
        this.positionX = x;
        this.positionY = y;
    }

    /**
     * 获取位置x
     *
     * @return 位置x
     */
    @Override
    public int getPositionX() {
        return positionX;
    }

    /**
     * 绘制
     *
     * @param canvas 画布
     */
    @Override
    public void draw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        if (width != canvasWidth || height != canvasHeight) {
            canvasWidth = width;
            canvasHeight = height;
        }

        canvas.save();
        // Shifting up by half the text height centers the text vertically on the row's y
        // coordinate.
        canvas.translate(positionX, positionY - textHeight / 2);
        // The outline is drawn first so the filled text covers its inner half.
        outlineLayout.draw(canvas);
        textLayout.draw(canvas);
        canvas.restore();
        // Movement happens inside draw, so items advance only while frames are being drawn.
        positionX -= (speed * speedFactor);
    }

    /**
     * 获取宽度
     *
     * @return 宽度
     */
    @Override
    public int getWidth() {
        return textWidth;
    }

    /**
     * 创建布局
     */
    public final void createLayouts() {
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        // The shared outline paint takes this item's size and is then copied, so later changes
        // made by other items do not affect this item's layout paint.
        outlinePaint.setTextSize(textSize);
        TextPaint itemOutlinePaint = new TextPaint(outlinePaint);

        textHeight = measureTextHeight(paint);

        SpannableString spannableString = text;
        textLayout = new StaticLayout(
                spannableString,
                paint,
                (int) Layout.getDesiredWidth(spannableString, 0, spannableString.length(), paint) + 1,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false);
        textWidth = textLayout.getWidth();
        // The layout height replaces the font-metric height measured above, and draw uses it for
        // vertical centering.
        textHeight = textLayout.getHeight();

        SpannableString spannableString1 = text;
        outlineLayout = new StaticLayout(
                spannableString1,
                itemOutlinePaint,
                (int) Layout.getDesiredWidth(spannableString1, 0, spannableString1.length(), paint) + 1,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false);
    }

    /**
     * 设置颜色资源
     *
     * @param colorRes 颜色资源
     */
    public void setColorRes(int colorRes) {
        // Only positive ids are treated as color resources; 0 or a negative id keeps the current
        // color, which is white by default.
        if (colorRes > 0) {
            textColor = context.getResources().getColor(colorRes);
            createLayouts();
        }
    }
}
