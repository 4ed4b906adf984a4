/*
 * Draws a fixed-size square focus frame, with a short tick pointing inward from the middle of each
 * side. Its size in pixels comes from the constructor, and it is measured to exactly that size
 * whatever the parent asks for.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 点击对焦时显示的对焦框：边长 size 的方框，四边中点各有一小段刻度。
 */
public class FocusView extends View {
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusView(Context context, int size) {
        super(context);
        this.size = size;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dp2pxWithContext(context, 1));
        paint.setColor(Color.parseColor("#FFD600"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the 1dp stroke is inset so the centred stroke of the frame stays inside the bounds.
        float inset = paint.getStrokeWidth() / 2;
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(inset, inset, w - inset, h - inset, paint);
        // The tick length is a tenth of the given size, so a 100px frame gets 10px ticks.
        float tick = size / 10f;
        canvas.drawLine(w / 2, inset, w / 2, inset + tick, paint);
        canvas.drawLine(w / 2, h - inset, w / 2, h - inset - tick, paint);
        canvas.drawLine(inset, h / 2, inset + tick, h / 2, paint);
        canvas.drawLine(w - inset, h / 2, w - inset - tick, h / 2, paint);
    }
}
