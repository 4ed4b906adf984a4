/*
 * Draws an ImageView's picture inside a rounded rectangle with its own horizontal and vertical
 * radius per corner, plus an optional stroked border. Attributes are read once in the constructor,
 * missing radii are filled from broader ones, and the circle flag decides whether onDraw masks the
 * picture itself or falls back to normal ImageView drawing. In the masked path the drawable is
 * rendered to a bitmap, cropped by computeBitmapRect according to styleType, and composited with
 * SRC_IN onto a rounded mask in an offscreen layer. Setters only change fields and paints, and the
 * new values are read when onDraw next runs.
 */
package com.huawei.android.klt.widget.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;

/**
 * Specify the position, size, and style of each corner of an image
 */
@SuppressLint("AppCompatCustomView")
public class RadiusImageView extends ImageView {

    /**
     * General radius from XML, used only by fillDefaultRadii as the fallback for corners left at
     * zero.
     */
    public float radius;
    public float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;
    /**
     * These per-corner X/Y values, not the single-corner fields, are what drawRoundedPath reads.
     */
    public float topLeftRadiusX, topLeftRadiusY, topRightRadiusX, topRightRadiusY;
    public float bottomLeftRadiusX, bottomLeftRadiusY, bottomRightRadiusX, bottomRightRadiusY;

    /**
     * paint draws the rounded mask and then the bitmap, while borderPaint strokes the border.
     */
    public Paint paint, borderPaint;
    /**
     * When true, onDraw clips the picture itself instead of calling ImageView.onDraw.
     */
    public boolean circle;
    /**
     * Crop mode for computeBitmapRect: 0 top, 1 center, 2 bottom, 3 whole bitmap; any other value
     * gives an empty source rectangle.
     */
    public int styleType;
    public int borderColor;
    public float borderWidth, borderSpace;
    public Context context;

    public RadiusImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Stored before readAttributes, which obtains the styled attributes through this field.
        this.context = context;
        readAttributes(attrs);
    }

    public final void readAttributes(AttributeSet attrs) {
        // Every dimension defaults to 0 and the border color to white; all values are copied out
        // before recycle, after which the TypedArray must not be read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RadiusImageView);
        radius = a.getDimension(R.styleable.RadiusImageView_riv_radius, 0);
        topLeftRadius = a.getDimension(R.styleable.RadiusImageView_riv_topLeftRadius, 0);
        topRightRadius = a.getDimension(R.styleable.RadiusImageView_riv_topRightRadius, 0);
        bottomLeftRadius = a.getDimension(R.styleable.RadiusImageView_riv_bottomLeftRadius, 0);
        bottomRightRadius = a.getDimension(R.styleable.RadiusImageView_riv_bottomRightRadius, 0);
        styleType = a.getInt(R.styleable.RadiusImageView_riv_scaleType, 0);
        borderWidth = a.getDimension(R.styleable.RadiusImageView_riv_borderWidth, 0);
        borderSpace = a.getDimension(R.styleable.RadiusImageView_riv_borderSpace, 0);
        borderColor = a.getColor(R.styleable.RadiusImageView_riv_borderColor, Color.WHITE);

        topLeftRadiusX = a.getDimension(R.styleable.RadiusImageView_riv_topLeftRadius_x, 0);
        topLeftRadiusY = a.getDimension(R.styleable.RadiusImageView_riv_topLeftRadius_y, 0);
        topRightRadiusX = a.getDimension(R.styleable.RadiusImageView_riv_topRightRadius_x, 0);
        topRightRadiusY = a.getDimension(R.styleable.RadiusImageView_riv_topRightRadius_y, 0);
        bottomLeftRadiusX = a.getDimension(R.styleable.RadiusImageView_riv_bottomLeftRadius_x, 0);
        bottomLeftRadiusY = a.getDimension(R.styleable.RadiusImageView_riv_bottomLeftRadius_y, 0);
        bottomRightRadiusX = a.getDimension(R.styleable.RadiusImageView_riv_bottomRightRadius_x, 0);
        bottomRightRadiusY = a.getDimension(R.styleable.RadiusImageView_riv_bottomRightRadius_y, 0);
        a.recycle();

        // Must run after every attribute is read, because the radii and the circle flag are
        // derived from them.
        initPaints();
    }

    public void initPaints() {
        // Defaults are filled first, so a general radius alone reaches the per-corner X/Y values
        // and turns circle on.
        fillDefaultRadii();

        // Any nonzero corner radius, border width or border spacing enables masked drawing; with
        // all of them zero the view draws as a plain ImageView.
        circle = borderWidth != 0 || borderSpace != 0 || topLeftRadiusX != 0 || topLeftRadiusY != 0
                || topRightRadiusX != 0 || topRightRadiusY != 0 || bottomLeftRadiusX != 0
                || bottomLeftRadiusY != 0 || bottomRightRadiusX != 0 || bottomRightRadiusY != 0;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        if (circle) {
            // The masked path sizes the picture itself through computeBitmapRect, so ImageView's
            // own scaling is set aside with the matrix type.
            setScaleType(ScaleType.MATRIX);
        }
    }

    /**
     * Zero means unset at each level: a corner takes the general radius, then its X and Y take the
     * corner's radius. Example: radius 10, topRightRadius 4, topLeftRadiusY 6, rest 0, gives
     * top-left X 10 and Y 6, top-right X and Y 4, and both bottom corners 10. An explicit zero
     * therefore cannot override a nonzero fallback.
     */
    public final void fillDefaultRadii() {
        if (radius != 0) {
            topLeftRadius = (topLeftRadius == 0) ? radius : topLeftRadius;
            topRightRadius = (topRightRadius == 0) ? radius : topRightRadius;
            bottomLeftRadius = (bottomLeftRadius == 0) ? radius : bottomLeftRadius;
            bottomRightRadius = (bottomRightRadius == 0) ? radius : bottomRightRadius;
        }

        topLeftRadiusX = (topLeftRadiusX == 0) ? topLeftRadius : topLeftRadiusX;
        topLeftRadiusY = (topLeftRadiusY == 0) ? topLeftRadius : topLeftRadiusY;

        topRightRadiusX = (topRightRadiusX == 0) ? topRightRadius : topRightRadiusX;
        topRightRadiusY = (topRightRadiusY == 0) ? topRightRadius : topRightRadiusY;

        bottomLeftRadiusX = (bottomLeftRadiusX == 0) ? bottomLeftRadius : bottomLeftRadiusX;
        bottomLeftRadiusY = (bottomLeftRadiusY == 0) ? bottomLeftRadius : bottomLeftRadiusY;

        bottomRightRadiusX = (bottomRightRadiusX == 0) ? bottomRightRadius : bottomRightRadiusX;
        bottomRightRadiusY = (bottomRightRadiusY == 0) ? bottomRightRadius : bottomRightRadiusY;
    }

    /**
     * Builds a fresh path on each call; the radii follow the order Path.addRoundRect expects, x
     * then y for top-left, top-right, bottom-right and bottom-left, each reduced by inset so inner
     * shapes follow the outer curve.
     */
    public final void drawRoundedPath(Canvas canvas, RectF rect, Paint paint, float inset) {
        Path path = new Path();
        float[] radii = new float[]{
                insetRadius(topLeftRadiusX, inset),
                insetRadius(topLeftRadiusY, inset),
                insetRadius(topRightRadiusX, inset),
                insetRadius(topRightRadiusY, inset),
                insetRadius(bottomRightRadiusX, inset),
                insetRadius(bottomRightRadiusY, inset),
                insetRadius(bottomLeftRadiusX, inset),
                insetRadius(bottomLeftRadiusY, inset),
        };
        path.addRoundRect(rect, radii, Path.Direction.CW);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Clamped at 0 so a large inset gives a square corner, never a negative radius; radius 10 with
     * inset 3 gives 7, radius 6 with inset 8 gives 0.
     */
    public final float insetRadius(float radius, float inset) {
        return Math.max(radius - inset, 0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();

        // A stroke is centred on its path, so insetting the padded box by half the width keeps the
        // whole stroke inside it; width 4 insets by 2 and turns a corner radius of 10 into 8.
        if (borderWidth != 0) {
            RectF strokeBounds = new RectF(left, top, width - right, height - bottom);
            float offset = borderWidth / 2;
            strokeBounds.inset(offset, offset);
            drawRoundedPath(canvas, strokeBounds, borderPaint, offset);
        }

        // Needs a drawable with positive intrinsic size as well as circle; otherwise any border
        // stays and ImageView draws the picture over it without clipping.
        if (isValidDrawable(drawable) && circle) {
            RectF bounds = new RectF(left, top, width - right, height - bottom);
            // Insets by border plus spacing minus one pixel, floored at 0; width 4 and spacing 2
            // start the picture 5 pixels in, one pixel under the stroke's inner edge.
            float offset = Math.max((borderWidth + borderSpace) - 1f, 0);
            bounds.inset(offset, offset);

            // The offscreen layer lets SRC_IN composite only against the mask drawn into it, not
            // against the border or whatever lies below.
            int layer = canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);

            drawRoundedPath(canvas, bounds, paint, offset);

            // SRC_IN keeps bitmap pixels only where the mask already has alpha, which cuts the
            // rounded corners.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            Bitmap bitmap = drawableToBitmap(drawable);
            // The source window has the same aspect ratio as the bounds, so drawBitmap scales it
            // without distortion.
            Rect rect = computeBitmapRect(bitmap, (int) bounds.width(), (int) bounds.height());
            canvas.drawBitmap(bitmap, rect, bounds, paint);
            // Reset because the same paint draws the next mask; left as SRC_IN, that mask would
            // meet an empty layer and leave nothing.
            paint.setXfermode(null);

            canvas.restoreToCount(layer); // 恢复画布状态
        } else {
            super.onDraw(canvas);
        }
    }

    public final boolean isValidDrawable(Drawable drawable) {
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    /**
     * Renders at intrinsic size into a new bitmap, using RGB_565 only when the drawable reports
     * itself opaque and ARGB_8888 otherwise to keep transparency. The sizes must be positive,
     * which isValidDrawable ensures in onDraw. It also moves the drawable's own bounds to its
     * intrinsic size.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Compares the cross products bitmapWidth*targetHeight and targetWidth*bitmapHeight to match
     * aspect ratios with integers only. A relatively wider bitmap keeps its height and gets a
     * narrower width, a relatively taller one keeps its width and gets a shorter height, and
     * styleType then places that window.
     */
    public final Rect computeBitmapRect(Bitmap bitmap, int targetWidth, int targetHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int bitmapCrossMul = bitmapWidth * targetHeight;
        int targetCrossMul = targetWidth * bitmapHeight;

        int left = 0, top = 0, right, bottom;
        int[] bounds = new int[]{bitmapWidth, bitmapHeight};

        // Equal ratios use the whole bitmap whatever styleType is.
        if (bitmapCrossMul == targetCrossMul) {
            return new Rect(left, top, bitmapWidth, bitmapHeight);
        } else if (bitmapCrossMul > targetCrossMul) {
            // Example: a 200x100 bitmap into 100x100 gives 20000 against 10000, so the width
            // becomes 10000/100 = 100.
            bounds[0] = targetCrossMul / targetHeight;
        } else if (bitmapCrossMul < targetCrossMul) {
            // Example: a 100x200 bitmap into 100x100 gives 10000 against 20000, so the height
            // becomes 10000/100 = 100.
            bounds[1] = bitmapCrossMul / targetWidth;
        }

        // True exactly when the width was reduced; cropping is then horizontal, otherwise
        // vertical.
        boolean leftOrRightClip = bitmapWidth > bounds[0];

        switch (styleType) {
            case 0: {
                // Keep the top edge, crop horizontally around the center
                bottom = bounds[1];
                // A taller bitmap is not shifted down, so the top part is kept: 100x200 into
                // 100x100 gives (0, 0, 100, 100).
                left = leftOrRightClip ? (bitmapWidth - bounds[0]) / 2 : left;
                right = leftOrRightClip ? (bitmapWidth + bounds[0]) / 2 : bounds[0];
                break;
            }
            case 1: {
                // Crop around the center
                left = leftOrRightClip ? (bitmapWidth - bounds[0]) / 2 : left;
                top = leftOrRightClip ? top : (bitmapHeight - bounds[1]) / 2;
                right = leftOrRightClip ? (bitmapWidth + bounds[0]) / 2 : bounds[0];
                bottom = leftOrRightClip ? bounds[1] : (bitmapHeight + bounds[1]) / 2;
                break;
            }
            case 2: {
                // Keep the bottom edge, crop horizontally around the center
                left = leftOrRightClip ? (bitmapWidth - bounds[0]) / 2 : left;
                // A taller bitmap keeps its lower part: 100x200 into 100x100 gives (0, 100, 100,
                // 200).
                top = leftOrRightClip ? top : bitmapHeight - bounds[1];
                right = leftOrRightClip ? (bitmapWidth + bounds[0]) / 2 : bounds[0];
                bottom = leftOrRightClip ? bounds[1] : bitmapHeight;
                break;
            }
            case 3: {
                // Use the whole bitmap
                right = bitmapWidth;
                bottom = bitmapHeight;
                break;
            }
            default: {
                // Unknown styles give Rect(0, 0, 0, 0), an empty source area.
                right = 0;
                bottom = 0;
                break;
            }
        }

        return new Rect(left, top, right, bottom);
    }

    /**
     * Writes all eight X/Y fields directly; the general and single-corner fields keep their XML
     * values, and fillDefaultRadii does not run again.
     */
    public void setRadius(float radius) {
        setTopLeftRadius(radius);
        setTopRightRadius(radius);
        setBottomLeftRadius(radius);
        setBottomRightRadius(radius);
    }

    public void setTopLeftRadius(float topLeftRadius) {
        setTopLeftRadiusX(topLeftRadius);
        setTopLeftRadiusY(topLeftRadius);
    }

    public void setTopRightRadius(float topRightRadius) {
        setTopRightRadiusX(topRightRadius);
        setTopRightRadiusY(topRightRadius);
    }

    public void setBottomLeftRadius(float bottomLeftRadius) {
        setBottomLeftRadiusX(bottomLeftRadius);
        setBottomLeftRadiusY(bottomLeftRadius);
    }

    public void setBottomRightRadius(float bottomRightRadius) {
        setBottomRightRadiusX(bottomRightRadius);
        setBottomRightRadiusY(bottomRightRadius);
    }

    public void setTopLeftRadiusX(float topLeftRadiusX) {
        this.topLeftRadiusX = topLeftRadiusX;
    }

    public void setTopLeftRadiusY(float topLeftRadiusY) {
        this.topLeftRadiusY = topLeftRadiusY;
    }

    public void setTopRightRadiusX(float topRightRadiusX) {
        this.topRightRadiusX = topRightRadiusX;
    }

    public void setTopRightRadiusY(float topRightRadiusY) {
        this.topRightRadiusY = topRightRadiusY;
    }

    public void setBottomLeftRadiusX(float bottomLeftRadiusX) {
        this.bottomLeftRadiusX = bottomLeftRadiusX;
    }

    public void setBottomLeftRadiusY(float bottomLeftRadiusY) {
        this.bottomLeftRadiusY = bottomLeftRadiusY;
    }

    public void setBottomRightRadiusX(float bottomRightRadiusX) {
        this.bottomRightRadiusX = bottomRightRadiusX;
    }

    public void setBottomRightRadiusY(float bottomRightRadiusY) {
        this.bottomRightRadiusY = bottomRightRadiusY;
    }

    /**
     * Returns the live paint, so caller changes apply to later draws; each masked draw sets and
     * clears its Xfermode.
     */
    public Paint getPaint() {
        return paint;
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    /**
     * Unlike initPaints, this does not switch the scale type to MATRIX.
     */
    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    /**
     * Also pushed into borderPaint, which onDraw uses directly.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
    }

    public void setBorderSpace(float borderSpace) {
        this.borderSpace = borderSpace;
    }

    /**
     * Sets the stroke width too; the width also moves the picture inset in onDraw but does not
     * change circle.
     */
    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
    }
}
