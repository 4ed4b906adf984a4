/*
 * Turns the navigator's title positions into a rounded box that follows the pager.
 * onPositionDataProvide stores the position list. Each onPageScrolled blends the box edges between
 * the current and next title, adds the paddings and the vertical offset, and invalidates. onDraw
 * then fills the box, with a shadow when one is configured. The paint and rect are reused on every
 * frame, and setters only store a value and invalidate, so style changes show on the next draw
 * while the geometry changes only on the next scroll or selection.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab indicator drawn as a filled round rectangle around the selected title's content, with an
 * optional shadow. It slides between titles as the pager scrolls.
 */
public class ShapePagerIndicator extends View implements IPagerIndicator {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * All zeros at first, which RectF treats as empty, so onDraw skips drawing until a scroll or
     * selection sets it.
     */
    public final RectF rect = new RectF();
    /**
     * Null or empty makes the scroll and selection callbacks return without moving the box.
     */
    public List<PositionData> positionDataList;
    public int fillColor = Color.WHITE;
    public float horizontalPadding;
    public float verticalPadding;
    public float roundRadius;
    public float rectOffsetY;
    public float shadowBlur;
    public float shadowOffsetX;
    public float shadowOffsetY;
    public int shadowColor;

    public ShapePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        // A shadow layer on a shape needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    /**
     * 指示器在标题内容左右多出的宽度(px)
     */
    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    /**
     * 指示器在标题内容上下多出的高度(px)
     */
    public void setVerticalPadding(float verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /**
     * 指示器整体的纵向偏移(px)
     */
    public void setRectOffsetY(float rectOffsetY) {
        this.rectOffsetY = rectOffsetY;
        invalidate();
    }

    public void setShadowBlur(float shadowBlur) {
        this.shadowBlur = shadowBlur;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setShadowOffsetX(float shadowOffsetX) {
        this.shadowOffsetX = shadowOffsetX;
        invalidate();
    }

    public void setShadowOffsetY(float shadowOffsetY) {
        this.shadowOffsetY = shadowOffsetY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect.isEmpty()) {
            return;
        }
        paint.setColor(fillColor);
        // A shadow color of 0 is fully transparent, so it turns the shadow off just like a blur of
        // 0.
        if (shadowBlur > 0 && shadowColor != 0) {
            paint.setShadowLayer(shadowBlur, shadowOffsetX, shadowOffsetY, shadowColor);
        } else {
            // Clearing is needed because the paint is shared across draws and would otherwise keep
            // an earlier shadow.
            paint.clearShadowLayer();
        }
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionDataList == null || positionDataList.isEmpty()) {
            return;
        }
        int last = positionDataList.size() - 1;
        // Both indexes are clamped into the list, so on the last page next equals current and the
        // box stays on that title.
        PositionData current = positionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = positionDataList.get(Math.max(0, Math.min(last, position + 1)));
        // Example: contentLeft is 100 now and 300 next, offset 0.25, padding 10, so left = 100 -
        // 10 + 200 * 0.25 = 140.
        rect.left = current.contentLeft - horizontalPadding
                + (next.contentLeft - current.contentLeft) * positionOffset;
        rect.right = current.contentRight + horizontalPadding
                + (next.contentRight - current.contentRight) * positionOffset;
        // rectOffsetY is added to both top and bottom, so it moves the box without changing its
        // height.
        rect.top = current.contentTop - verticalPadding + rectOffsetY
                + (next.contentTop - current.contentTop) * positionOffset;
        rect.bottom = current.contentBottom + verticalPadding + rectOffsetY
                + (next.contentBottom - current.contentBottom) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Offset 0 places the box exactly on the selected title.
        onPageScrolled(position, 0, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        // Only stores the list; the box is not recomputed until the next scroll or selection.
        this.positionDataList = dataList;
    }
}
