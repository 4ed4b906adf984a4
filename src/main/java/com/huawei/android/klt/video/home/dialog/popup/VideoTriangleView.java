/*
 * Draws a filled triangle whose tip points up, down, left or right, with color and direction read
 * from the TriangleView styleable attributes. The constructor runs initPaint before reading
 * attributes: the paint must exist to take the color, and the direction default passed to getInt
 * is the 0 that initPaint sets. onMeasure stores the size in width and height, and onDraw rebuilds
 * the path from them on each draw.
 */
package com.huawei.android.klt.video.home.dialog.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

/**
 * 三角形控件(Triangle View)
 */
public class VideoTriangleView extends View {

    /**
     * Fallback color resource used when trv_color is not set.
     */
    public static final int defaultColor = R.color.host_white;
    public int width;
    public int height;
    public int color;
    /**
     * 0 up, 1 down, 2 left, 3 right; any other value leaves the path empty, so nothing visible is
     * drawn.
     */
    public int direction;
    public Path path;
    public Paint paint;

    public VideoTriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoTriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
        TypedArray typedArray = context.getTheme()
            .obtainStyledAttributes(attrs, com.huawei.android.klt.video.R.styleable.TriangleView, 0, 0);
        color = typedArray.getColor(com.huawei.android.klt.video.R.styleable.TriangleView_trv_color,
            ContextCompat.getColor(getContext(), defaultColor));
        direction = typedArray.getInt(com.huawei.android.klt.video.R.styleable.TriangleView_trv_direction, direction);
        typedArray.recycle();
        paint.setColor(color);
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);//设置实心
        path = new Path();
        //默认上
        direction = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Reset clears the previous draw's triangle so points don't pile up in the path.
        path.reset();
        switch (direction) {
            case 0://上
                path.moveTo(0, height);//起点
                path.lineTo(width, height);//第二个点
                // Integer division places the apex, e.g. at x 5 for a width of both 10 and 11 px.
                path.lineTo(width / 2, 0);
                break;
            case 1://下
                path.moveTo(0, 0);//起点
                path.lineTo(width / 2, height);//第二个点
                path.lineTo(width, 0);
                break;
            case 2://左
                path.moveTo(width, 0);//起点
                path.lineTo(width, height);//第二个点
                path.lineTo(0, height / 2);
                break;
            case 3://右
                path.moveTo(width, height / 2);//起点
                path.lineTo(0, height);//第二个点
                path.lineTo(0, 0);
                break;

        }
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // A size that is zero or not EXACTLY (wrap_content or unspecified) falls back to 10 dp
        // wide by 6 dp high, e.g. 30 by 18 px at density 3.
        if (width == 0 || widthMode != MeasureSpec.EXACTLY) {
            this.width = DisplayUtils.dp2pxInt(10.0F);
        }

        if (height == 0 || heightMode != MeasureSpec.EXACTLY) {
            this.height = DisplayUtils.dp2pxInt(6.0F);
        }

        setMeasuredDimension(this.width, this.height);
    }
}
