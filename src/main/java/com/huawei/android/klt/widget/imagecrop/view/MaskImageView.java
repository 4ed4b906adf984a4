/*
 * Draws a dimmed overlay with a clear circular window and a white ring, centered in the view;
 * CameraImageView reads getDrawableRadius to keep its image under the same circle. The radius is
 * derived from the current size on each draw, so the window follows layout changes with no stored
 * state.
 */
package com.huawei.android.klt.widget.imagecrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 截图蒙层：盖在图片上，圆形取景框以外半透明变暗，框线为白色。
 * 取景框在视图中央，半径为短边的 0.4 倍（getDrawableRadius）。
 */
public class MaskImageView extends AppCompatImageView {
    private static final float RADIUS_RATIO = 0.4f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();

    public MaskImageView(Context context) {
        this(context, null);
    }

    public MaskImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.parseColor("#99000000"));
        maskPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        // Two dp in pixels, e.g. 6 px at density 3.
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @return 取景圆的半径（像素），尚未布局时为 0
     */
    public float getDrawableRadius() {
        // For a 1080x1920 view this is 1080 * 0.4 = 432.
        return Math.min(getWidth(), getHeight()) * RADIUS_RATIO;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getDrawableRadius();
        // Before layout the radius is 0 and nothing is drawn.
        if (radius <= 0) {
            return;
        }
        float cx = getWidth() * 0.5f;
        float cy = getHeight() * 0.5f;
        maskPath.reset();
        // EVEN_ODD counts the area inside both the rectangle and the circle as outside the path,
        // so the fill leaves the circle uncovered.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        maskPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.drawPath(maskPath, maskPaint);
        canvas.drawCircle(cx, cy, radius, borderPaint);
    }
}
