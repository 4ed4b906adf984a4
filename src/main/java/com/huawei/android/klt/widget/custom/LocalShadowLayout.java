package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * Container that draws a filled card with a soft shadow behind its children. The fill colour is
 * set with setLayoutBackground; the shadow can be left out on single sides, which then draw the
 * card as a plain rectangle reaching that edge.
 */
public class LocalShadowLayout extends FrameLayout {
    private static final int SIDE_LEFT = 1;
    private static final int SIDE_RIGHT = 1 << 1;
    private static final int SIDE_TOP = 1 << 2;
    private static final int SIDE_BOTTOM = 1 << 3;

    public int layoutBackground = Color.WHITE;
    public int shadowColor = Color.parseColor("#1A000000");
    public int shadowRadius;
    public int cornerRadius;
    public int sides = SIDE_LEFT | SIDE_RIGHT | SIDE_TOP | SIDE_BOTTOM;

    public LocalShadowLayout(Context context) {
        this(context, null);
    }

    public LocalShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        shadowRadius = DisplayUtils.dp2pxInt(4.0F);
        cornerRadius = DisplayUtils.dp2pxInt(16.0F);
        applyShadow();
    }

    /**
     * 设置卡片填充色
     *
     * @param color 颜色值
     */
    public void setLayoutBackground(int color) {
        this.layoutBackground = color;
        applyShadow();
    }

    /**
     * 设置阴影颜色
     */
    public void setShadowColor(int color) {
        this.shadowColor = color;
        applyShadow();
    }

    /**
     * Hides or shows the shadow on every side at once.
     */
    public void setShadowHidden(boolean hidden) {
        sides = hidden ? 0 : SIDE_LEFT | SIDE_RIGHT | SIDE_TOP | SIDE_BOTTOM;
        applyShadow();
    }

    public void setShadowHiddenLeft(boolean hidden) {
        setSide(SIDE_LEFT, hidden);
    }

    public void setShadowHiddenRight(boolean hidden) {
        setSide(SIDE_RIGHT, hidden);
    }

    public void setShadowHiddenBottom(boolean hidden) {
        setSide(SIDE_BOTTOM, hidden);
    }

    private void setSide(int side, boolean hidden) {
        sides = hidden ? sides & ~side : sides | side;
        applyShadow();
    }

    /**
     * A card with shadow on every side is a rounded rectangle; once a side is hidden it is drawn
     * as a rectangle with the shadow on the remaining sides. Padding keeps the children inside
     * the card.
     */
    private void applyShadow() {
        boolean allSides = sides == (SIDE_LEFT | SIDE_RIGHT | SIDE_TOP | SIDE_BOTTOM);
        // 1 is the rounded-rectangle shape of ShadowDrawable, 3 the plain rectangle.
        ShadowDrawable.Builder builder = new ShadowDrawable.Builder()
                .setShape(allSides ? 1 : 3)
                .setColor2(layoutBackground)
                .setShadowColor(shadowColor)
                .setShadowRadius(shadowRadius)
                .setSides(sides);
        builder.cornerRadius = cornerRadius;
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setBackground(builder.build());
        setPadding((sides & SIDE_LEFT) != 0 ? shadowRadius : 0, (sides & SIDE_TOP) != 0 ? shadowRadius : 0,
                (sides & SIDE_RIGHT) != 0 ? shadowRadius : 0, (sides & SIDE_BOTTOM) != 0 ? shadowRadius : 0);
    }
}
