/*
 * Custom view that draws a row of dots from two values set by its owner: the dot count and the
 * selected index. Each setter invalidates, and a count change also requests layout because the
 * width depends on it.
 */
package com.huawei.android.klt.compre.banner.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.compre.banner.util.BannerUtils;

/**
 * 圆点指示器：每页一个圆点，当前页为白色，其它页为半透明白色。只有一页时不画。
 */
public class CircleIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius = BannerUtils.dp2px(3f);
    private final float space = BannerUtils.dp2px(6f);
    private int count;
    private int current;
    private int normalColor = Color.parseColor("#88FFFFFF");
    private int selectedColor = Color.WHITE;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorCount(int count) {
        this.count = count;
        // Keeps current within the new count. setCurrentPosition does no such check, and an index
        // outside 0..count-1 leaves every dot in the normal color.
        if (current >= count) {
            current = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setCurrentPosition(int position) {
        current = position;
        invalidate();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is count dots plus the gaps between them, ignoring the measure specs. At density
        // 2, three dots take 3 * 12 + 2 * 12 = 60 px by 12 px.
        int width = count <= 1 ? 0 : (int) (count * radius * 2 + (count - 1) * space);
        setMeasuredDimension(width, (int) (radius * 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? selectedColor : normalColor);
            // Centres step by one diameter plus one gap. At density 2 they fall at 6, 30 and 54
            // px.
            float cx = radius + i * (radius * 2 + space);
            canvas.drawCircle(cx, radius, radius, paint);
        }
    }
}
