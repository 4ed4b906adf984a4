/*
 * Draws a horizontal fill bar: a white background with a left-aligned rectangle in the brand
 * primary color. The rectangle's width is the view width times a 0..1 fraction. setProgress turns
 * a percentage into that fraction, clamps it, and requests a redraw.
 */
package com.huawei.android.klt.widget.mydownload.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.widget.R;

public class KltDownLoadProgressBg extends View {
    public Paint paint;
    public float progress = 0;

    public KltDownLoadProgressBg(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        setBackgroundColor(Color.WHITE);
        paint.setColor(getContext().getResources().getColor(R.color.host_edx_brand_primary_base));
        // With width 200 and progress 45, the fraction is 0.45, so the rectangle spans x 0 to 90.
        float x = getWidth() * progress;
        canvas.drawRect(0, 0, x, getHeight(), paint);
    }

    public void setProgress(int progress) {
        if (progress <= 0) {
            this.progress = 0.0f;
        } else if (progress >= 100) {
            this.progress = 1.0f;
        } else {
            // Values outside 0..100 were clamped above, so the fraction stays in 0..1; for
            // example, 45 becomes 0.45.
            this.progress = (float) progress / 100;
        }
        invalidate();
    }
}
