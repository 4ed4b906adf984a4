/*
 * Clips the normal image drawing to a path and then strokes the same path as the border. The path
 * is rebuilt on every draw from the current size, type, radii and border width. It is a circle or
 * a rounded rectangle with its own radius per corner, inset by half the border width. Setters only
 * store values and invalidate, so a change takes effect on the next draw.
 */
package com.huawei.android.klt.widget.takephoto.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.widget.R;

/**
 * 圆形或圆角图片，可带描边。属性见 R.styleable.Klt_RoundImageView：
 * klt_type（circle 圆形 / round 圆角），corner_radius 及四个角各自的半径，border_width、border_color。
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * 圆形
     */
    public static final int TYPE_CIRCLE = 0;

    /**
     * 圆角
     */
    public static final int TYPE_ROUND = 1;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Any value other than TYPE_CIRCLE draws the rounded rectangle.
     */
    private int type = TYPE_ROUND;
    private int borderColor = Color.WHITE;
    private float borderWidth;
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Klt_RoundImageView, defStyleAttr, 0);
        // Defaults to the rounded rectangle when the attribute is missing.
        type = a.getInt(R.styleable.Klt_RoundImageView_klt_type, TYPE_ROUND);
        borderColor = a.getColor(R.styleable.Klt_RoundImageView_border_color, Color.WHITE);
        borderWidth = a.getDimension(R.styleable.Klt_RoundImageView_border_width, 0);
        float radius = a.getDimension(R.styleable.Klt_RoundImageView_corner_radius, 0);
        // A corner's own radius wins over the common one.
        leftTopRadius = a.getDimension(R.styleable.Klt_RoundImageView_leftTop_corner_radius, radius);
        rightTopRadius = a.getDimension(R.styleable.Klt_RoundImageView_rightTop_corner_radius, radius);
        rightBottomRadius = a.getDimension(R.styleable.Klt_RoundImageView_rightBottom_corner_radius, radius);
        leftBottomRadius = a.getDimension(R.styleable.Klt_RoundImageView_leftBottom_corner_radius, radius);
        // The TypedArray must be recycled after its values are read.
        a.recycle();
        // STROKE makes the border an outline. Its colour and width are set from the fields on each
        // draw.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    /**
     * Overwrites all four corners, including radii set per corner in XML.
     */
    public void setCornerRadius(float radius) {
        leftTopRadius = radius;
        rightTopRadius = radius;
        rightBottomRadius = radius;
        leftBottomRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        buildPath();
        // The clip is scoped by save and restoreToCount, so the border drawn afterwards is not
        // clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        // A zero border width draws no stroke.
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    private void buildPath() {
        clipPath.reset();
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view. Example: a 4 px border in a 100x100 view gives a rect from 2 to 98, and the stroke
        // covers 0 to 100.
        float inset = borderWidth / 2;
        rect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        if (type == TYPE_CIRCLE) {
            // Example: a 96x56 rect gives a centred circle of radius 28.
            float radius = Math.min(rect.width(), rect.height()) / 2;
            clipPath.addCircle(rect.centerX(), rect.centerY(), radius, Path.Direction.CW);
        } else {
            // addRoundRect takes x/y radius pairs clockwise from top-left. Each corner gets the
            // same value twice, so each corner is a circular arc.
            float[] radii = {leftTopRadius, leftTopRadius, rightTopRadius, rightTopRadius, rightBottomRadius,
                rightBottomRadius, leftBottomRadius, leftBottomRadius};
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
    }
}
