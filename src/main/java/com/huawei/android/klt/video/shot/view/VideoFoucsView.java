/*
 * Draws a focus frame: a square outline with a short tick pointing inward from the middle of each
 * side. Its default size and stroke width are converted from dp to pixels.
 */
package com.huawei.android.klt.video.shot.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.android.klt.core.utility.DisplayUtils;

/**
 * 点击对焦时显示的对焦框（可在布局中声明）：方框四边中点各有一小段刻度，默认边长 60dp。
 */
public class VideoFoucsView extends View {
    private static final int DEFAULT_SIZE_DP = 60;

    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoFoucsView(Context context) {
        this(context, null);
    }

    public VideoFoucsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = DisplayUtils.dp2pxWithContext(context, DEFAULT_SIZE_DP);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DisplayUtils.dp2pxWithContext(context, 1));
        paint.setColor(Color.parseColor("#FFD600"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default size unless the parent gives an exact size or a smaller
        // limit.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width, so a stroke centred on the edge stays inside the view instead of
        // being clipped. For example, a 1dp stroke at 3x density is 3px, so the inset is 1.5px.
        float inset = paint.getStrokeWidth() / 2;
        float w = getWidth();
        float h = getHeight();
        canvas.drawRect(inset, inset, w - inset, h - inset, paint);
        // Ticks are a tenth of the shorter side, for example 18px on a 180px frame.
        float tick = Math.min(w, h) / 10f;
        canvas.drawLine(w / 2, inset, w / 2, inset + tick, paint);
        canvas.drawLine(w / 2, h - inset, w / 2, h - inset - tick, paint);
        canvas.drawLine(inset, h / 2, inset + tick, h / 2, paint);
        canvas.drawLine(w - inset, h / 2, w - inset - tick, h / 2, paint);
    }
}
