/*
 * A square button view whose look is chosen by the type passed at construction. Type 1 stretches a
 * cancel drawable over the whole view. Type 2 paints a white filled circle and then a tinted ring
 * drawable inset on every side. Any other type draws nothing. The constructor derives the geometry
 * from the diameter, and onMeasure forces the view to diameter by diameter so the drawing bounds
 * match it.
 */
package com.huawei.android.klt.widget.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/***
 * 拍摄页 按钮样式
 *
 */
@SuppressLint("ViewConstructor")
public class TypeButton extends View {
    private Paint paint;
    // 控件的类型(拍照或取消按钮)
    private int type;
    private float centerX;
    private float centerY;
    private float radius;
    // 控件的直径
    private int diameter;
    private float borderWidth;
    private RectF rect;
    private float offset;
    private Path path;

    public TypeButton(Context context, int type, int diameter) {
        super(context);
        this.type = type;
        this.diameter = diameter;

        // The centre sits at the radius, so the circle touches all four edges of the box. For
        // example, a diameter of 240 gives radius 120 and centre (120, 120).
        radius = diameter / 2.0f;
        centerX = radius;
        centerY = radius;
        paint = new Paint();
        path = new Path();
        borderWidth = diameter / 50.0f;
        // With diameter 240, offset is 20 and rect spans (120, 100) to (160, 140).
        offset = this.diameter / 12.0f;
        rect = new RectF(centerX, centerY - offset, centerX + 2 * offset, centerY + offset);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 取消按钮

        if (type == 1) {
            Drawable drawable = getResources().getDrawable(R.drawable.host_image_picker_camera_cancel);
            drawable.setBounds(0, 0, getMeasuredWidth(), getMeasuredHeight());
            drawable.draw(canvas);
        }

        // 拍照按钮,画一个圆形和一个圆圈
        if (type == 2) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius, paint);
            Drawable drawable = getResources().getDrawable(com.huawei.android.klt.resource.R.drawable.common_skin_radio_line_pale);
            drawable.setTint(getResources().getColor(R.color.host_camera_confirm));
            final int padding = 20;
            // The 20 dp inset is converted to pixels with the application context, so it is the
            // same for every diameter.
            int paddingValue = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(),padding);
            // The measured size equals diameter here because onMeasure sets it, so the ring sits
            // inset within the white circle.
            drawable.setBounds(paddingValue, paddingValue, getMeasuredWidth() - paddingValue, getMeasuredHeight() - paddingValue);
            drawable.draw(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This replaces whatever super measured, ignoring the parent's measure specs.
        this.setMeasuredDimension(diameter, diameter);
    }
}
