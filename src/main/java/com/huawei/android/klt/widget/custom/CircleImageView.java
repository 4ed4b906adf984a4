/*
 * Draws an image clipped to a circle or rounded rectangle, with an optional border and a dark
 * overlay while pressed. onDraw picks the path by mShapeType: 0 leaves drawing to the plain image
 * view, 1 masks to a circle, 2 to a rounded rectangle of radius mRadius. init reads the defaults
 * and XML attributes once, and onSizeChanged stores the size that the mask, overlay and border
 * use. onTouchEvent switches the overlay paint's alpha between 0 and mPressAlpha and then redraws.
 */
package com.huawei.android.klt.widget.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.huawei.android.klt.widget.R;

public class CircleImageView extends AppCompatImageView {
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public int mPressAlpha;
    public int mPressColor;
    public int mBorderColor;
    public int mBorderWidth;
    public Paint mPressPaint;
    public int mRadius;
    public int mShapeType;
    public int mViewWidth;
    public int mViewHeight;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Defaults apply when attrs is null or an attribute is missing; mRadius and mBorderWidth are
     * in pixels.
     */
    public final void init(Context context, AttributeSet attrs) {
        mBorderWidth = 0;
        mPressAlpha = 66;
        mBorderColor = 0xDDFFFFFF;
        mPressColor = 0x42000000;
        mRadius = 16;
        mShapeType = 0;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HostCircleImageView);
            mBorderColor = typedArray.getColor(R.styleable.HostCircleImageView_host_border_color, mBorderColor);
            mBorderWidth = typedArray.getDimensionPixelOffset(R.styleable.HostCircleImageView_host_border_width,
                    mBorderWidth);
            mPressAlpha = typedArray.getInteger(R.styleable.HostCircleImageView_host_press_alpha, mPressAlpha);
            mPressColor = typedArray.getColor(R.styleable.HostCircleImageView_host_press_color, mPressColor);
            mRadius = typedArray.getDimensionPixelOffset(R.styleable.HostCircleImageView_host_radius_all, mRadius);
            mShapeType = typedArray.getInteger(R.styleable.HostCircleImageView_host_shape_type, mShapeType);
            typedArray.recycle();
        }
        mPressPaint = new Paint();
        mPressPaint.setStyle(Paint.Style.FILL);
        mPressPaint.setAntiAlias(true);
        mPressPaint.setColor(mPressColor);
        // Starts fully transparent so the overlay stays invisible until a press; this overrides
        // the alpha carried in mPressColor.
        mPressPaint.setAlpha(0);
        mPressPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        setDrawingCacheEnabled(true);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mShapeType == 0) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        // Skips drawing while the view has no size, since the mask and the scale factors depend on
        // it.
        if (getWidth() == 0 || getHeight() == 0) return;

        drawMaskedBitmap(canvas, toBitmap(drawable));

        // The overlay is drawn only for clickable views, after the image and before the border, so
        // the border stays on top.
        if (isClickable()) {
            drawPressOverlay(canvas);
        }
        drawBorder(canvas);
    }

    public final void drawMaskedBitmap(Canvas canvas, Bitmap bitmap) {
        Paint imagePaint = new Paint();
        imagePaint.setColor(0xFFFFFFFF);
        imagePaint.setAntiAlias(true);

        PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        // The offscreen layer lets SRC_IN keep only the image pixels that land on the white mask
        // drawn first; restore then composites the layer back onto the view.
        canvas.saveLayer(0, 0, mViewWidth, mViewHeight, null, Canvas.ALL_SAVE_FLAG);
        // Draw mask
        if (mShapeType == 1) {
            // The radius is half the width less one pixel, so in a non-square view the circle
            // follows the width.
            canvas.drawCircle(mViewWidth / 2, mViewHeight / 2, mViewWidth / 2 - 1, imagePaint);
        } else if (mShapeType == 2) {
            RectF rectF = new RectF(1, 1, getWidth() - 1, getHeight() - 1);
            canvas.drawRoundRect(rectF, mRadius + 1, mRadius + 1, imagePaint);
        }
        // Draw image
        imagePaint.setXfermode(xfermode);
        // Each axis is scaled on its own to the view size. For example, a 400x400 bitmap in a
        // 200x100 view gives factors 0.5 and 0.25, so the image is stretched to 200x100 whatever
        // the scale type.
        float scaleX = getWidth() * 1.0f / bitmap.getWidth();
        float scaleY = getHeight() * 1.0f / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        canvas.drawBitmap(tempBitmap, 0, 0, imagePaint);
        canvas.restore();
    }

    public final void drawPressOverlay(Canvas canvas) {
        if (mShapeType == 1) {
            int circleRadius = mViewWidth / 2 - 1;
            canvas.drawCircle(mViewWidth / 2, mViewHeight / 2, circleRadius, mPressPaint);
        } else if (mShapeType == 2) {
            RectF rectF = new RectF(1, 1, mViewWidth - 1, mViewHeight - 1);
            canvas.drawRoundRect(rectF, mRadius + 1, mRadius + 1, mPressPaint);
        }
    }

    public final void drawBorder(Canvas canvas) {
        if (mBorderWidth > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setStrokeWidth(mBorderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(mBorderColor);
            borderPaint.setAntiAlias(true);
            if (mShapeType == 1) {
                // The stroke is centred on the path, so a radius of (width - border) / 2 keeps the
                // outer edge at the view edge. For example, width 100 and border 4 give radius 48
                // and a stroke from 46 to 50.
                canvas.drawCircle(mViewWidth / 2, mViewHeight / 2, (mViewWidth - mBorderWidth) / 2, borderPaint);
            } else if (mShapeType == 2) {
                // Insetting by half the border width keeps the whole stroke inside the view.
                RectF rectF = new RectF(mBorderWidth / 2, mBorderWidth / 2, getWidth() - mBorderWidth / 2,
                        getHeight() - mBorderWidth / 2);
                canvas.drawRoundRect(rectF, mRadius, mRadius, borderPaint);
            }
        }
    }

    /**
     * Bitmap drawables are used as they are. Others are rendered at their intrinsic size, at least
     * 2x2, so drawables that report no intrinsic size (-1) still give a bitmap. If createBitmap
     * throws IllegalArgumentException, the result is null.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();

        int h = Math.max(drawable.getIntrinsicHeight(), 2);
        int w = Math.max(drawable.getIntrinsicWidth(), 2);
        Bitmap bitmap = null;
        try {
            Bitmap drawnBitmap = Bitmap.createBitmap(w, h, DEFAULT_BITMAP_CONFIG);
            Canvas canvas = new Canvas(drawnBitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            bitmap = drawnBitmap;
        } catch (IllegalArgumentException ignore) { }
        return bitmap;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // Stored for the circle, overlay and border geometry used in onDraw.
        this.mViewWidth = w;
        this.mViewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPressPaint.setAlpha(mPressAlpha);
                invalidate();
                break;
            // Moving keeps the overlay shown; up, cancel and any other action clear it.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            default:
                mPressPaint.setAlpha(0);
                invalidate();
                break;
        }
        // The base result is returned so clicks and long clicks still work.
        return super.onTouchEvent(event);

    }

    /**
     * Redraws with the new corner radius in pixels; only shape type 2 uses it.
     */
    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

}
