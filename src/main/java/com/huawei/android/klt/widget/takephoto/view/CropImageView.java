/*
 * Shows the image through a Matrix in MATRIX scale type. fitImage re-places the image whenever the
 * drawable, the view size or the focus size changes. Pan and pinch gestures post translations and
 * scales to imageMatrix, and every change then passes through applyBounds before it is applied to
 * the view. onDraw paints the mask around the focus box. getCropBitmap maps the box back through
 * the inverse matrix to bitmap pixels, then crops, optionally scales and optionally makes it
 * round. saveBitmapToFile writes that result on a worker thread and reports back through post.
 */
package com.huawei.android.klt.widget.takephoto.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 裁剪视图：中央是裁剪框（矩形或圆形），框外变暗；图片可拖动、双指缩放，并始终盖满裁剪框。
 * getCropBitmap 取出框内的图片并缩放到指定输出尺寸。
 */
public class CropImageView extends AppCompatImageView {
    /**
     * 裁剪框样式
     */
    public enum Style {
        RECTANGLE, CIRCLE
    }

    private static final float MAX_SCALE_TIMES = 4f;

    private final Matrix imageMatrix = new Matrix();
    /**
     * Scratch buffer for reading the matrix in zoomBy.
     */
    private final float[] values = new float[9];
    /**
     * Focus box in view coordinates, centred in the view. It stays empty until fitImage runs with
     * both a drawable and a size.
     */
    private final RectF focusRect = new RectF();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path maskPath = new Path();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private int focusWidth;
    private int focusHeight;
    private Style focusStyle = Style.RECTANGLE;
    /**
     * Smallest scale at which the image still covers the focus box on both axes. Zooming is
     * clamped between this and MAX_SCALE_TIMES times it.
     */
    private float minScale = 1f;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        float density = getResources().getDisplayMetrics().density;
        // The default box is 250dp square, for example 750 px at density 3.
        focusWidth = (int) (250 * density);
        focusHeight = focusWidth;
        maskPaint.setColor(Color.parseColor("#AF000000"));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms around the midpoint of the fingers.
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true for the down event is what lets the detector go on to deliver
                // onScroll for the gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous minus the current position, so they are
                // negated to move the image with the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                applyBounds();
                return true;
            }
        });
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
        // Changing the box size re-fits the image from scratch, which drops any zoom and pan.
        fitImage();
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
        fitImage();
    }

    /**
     * Only the drawing changes; the box size and the image position stay as they are.
     */
    public void setFocusStyle(Style focusStyle) {
        this.focusStyle = focusStyle;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void updateFocusRect() {
        // The box is clamped to the view: a 750 px box in a 600 px wide view becomes 600 px wide.
        float w = Math.min(focusWidth, getWidth());
        float h = Math.min(focusHeight, getHeight());
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2f;
        focusRect.set(left, top, left + w, top + h);
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateFocusRect();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        // Taking the larger ratio makes both sides cover the box. Example: a 750x750 box and a
        // 1000x2000 image give max(0.75, 0.375) = 0.75.
        minScale = Math.max(focusRect.width() / dw, focusRect.height() / dh);
        // fit shows the whole image in the view: a 1080x1920 view gives min(1.08, 0.96) = 0.96.
        // The scale is max(0.75, 0.96) = 0.96, so the whole image is visible when that still
        // covers the box, and minScale is used otherwise.
        float fit = Math.min((float) getWidth() / dw, (float) getHeight() / dh);
        float scale = Math.max(minScale, fit);
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // Centres the scaled image in the view before bounds are applied.
        imageMatrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        applyBounds();
    }

    private void zoomBy(float factor, float px, float py) {
        imageMatrix.getValues(values);
        // MSCALE_X serves as the current scale because this class only scales the matrix uniformly
        // and translates it.
        float current = values[Matrix.MSCALE_X];
        // Example: minScale 0.75 allows 0.75 to 3.0. At 2.9, a factor of 1.1 would give 3.19, so
        // the scale is clamped to 3.0 and the matrix is scaled by 3.0/2.9.
        float target = Math.max(minScale, Math.min(current * factor, minScale * MAX_SCALE_TIMES));
        imageMatrix.postScale(target / current, target / current, px, py);
        applyBounds();
    }

    /**
     * Only shifts the image and never rescales it. This is enough because the scale never drops
     * below minScale, so the mapped image is at least as large as the box on each axis.
     */
    private void applyBounds() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            // Example: if the image's left edge is at 200 and the box's left edge is at 165, dx is
            // -35. If instead the image's right edge is at 900 and the box's right edge is at 915,
            // dx is 15.
            if (rect.left > focusRect.left) {
                dx = focusRect.left - rect.left;
            } else if (rect.right < focusRect.right) {
                dx = focusRect.right - rect.right;
            }
            if (rect.top > focusRect.top) {
                dy = focusRect.top - rect.top;
            } else if (rect.bottom < focusRect.bottom) {
                dy = focusRect.bottom - rect.bottom;
            }
            imageMatrix.postTranslate(dx, dy);
        }
        // The matrix is applied even without a drawable.
        setImageMatrix(imageMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a drawable, touches get the default handling.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        // One-finger panning runs only while no pinch is in progress, so the two gestures do not
        // move the image at once.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusRect.isEmpty()) {
            return;
        }
        maskPath.reset();
        // With the even-odd fill, the full-view rectangle plus the box leaves the box as a hole,
        // so only the outside is darkened.
        maskPath.setFillType(Path.FillType.EVEN_ODD);
        maskPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusStyle == Style.CIRCLE) {
            // The circle uses the shorter side of the box.
            float radius = Math.min(focusRect.width(), focusRect.height()) / 2f;
            maskPath.addCircle(focusRect.centerX(), focusRect.centerY(), radius, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawCircle(focusRect.centerX(), focusRect.centerY(), radius, borderPaint);
        } else {
            maskPath.addRect(focusRect, Path.Direction.CW);
            canvas.drawPath(maskPath, maskPaint);
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    /**
     * 取出裁剪框内的图片
     *
     * @param expectWidth 输出宽度，0 或更小时取框内原始大小
     * @param expectHeight 输出高度
     * @param isSaveRectangle false 且为圆形框时，框外部分透明
     * @return 裁剪结果；没有图片时为 null
     */
    public Bitmap getCropBitmap(int expectWidth, int expectHeight, boolean isSaveRectangle) {
        Drawable drawable = getDrawable();
        // Only a BitmapDrawable has pixels to crop; any other drawable, or an empty box, gives
        // null.
        if (!(drawable instanceof BitmapDrawable) || focusRect.isEmpty()) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        RectF sourceRect = new RectF(focusRect);
        // The inverse matrix takes the box from view coordinates to bitmap pixels. Example: with
        // scale 2 and translation (100, 200), a box with left 300, top 400 and width 600 maps to
        // left 100, top 100 and width 300.
        inverse.mapRect(sourceRect);
        // Rounded to whole pixels and clamped to the bitmap, so createBitmap is never asked for a
        // region outside it.
        int left = Math.max(0, Math.round(sourceRect.left));
        int top = Math.max(0, Math.round(sourceRect.top));
        int width = Math.min(source.getWidth() - left, Math.round(sourceRect.width()));
        int height = Math.min(source.getHeight() - top, Math.round(sourceRect.height()));
        // If no part of the bitmap lies under the box, the result is null.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        // Scales only when both requested sides are positive and differ from the crop. Example: a
        // 300x300 crop with a 600x600 request is scaled up.
        if (expectWidth > 0 && expectHeight > 0 && (expectWidth != width || expectHeight != height)) {
            Bitmap scaled = Bitmap.createScaledBitmap(cropped, expectWidth, expectHeight, true);
            // The created bitmap may be the same object as its input. The intermediate bitmap is
            // recycled only when it is distinct and is not the source bitmap that the view still
            // draws.
            if (scaled != cropped && cropped != source) {
                cropped.recycle();
            }
            cropped = scaled;
        }
        if (focusStyle == Style.CIRCLE && !isSaveRectangle) {
            // ARGB_8888 keeps the corners outside the circle transparent, and the shader fills the
            // circle with the crop's pixels. A non-square crop gets a centred circle on its
            // shorter side.
            Bitmap circle = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(circle);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(cropped, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            float radius = Math.min(cropped.getWidth(), cropped.getHeight()) / 2f;
            canvas.drawCircle(cropped.getWidth() / 2f, cropped.getHeight() / 2f, radius, paint);
            if (cropped != source) {
                cropped.recycle();
            }
            cropped = circle;
        }
        return cropped;
    }

    /**
     * Told on the main thread when saveBitmapToFile has written the crop, or could not.
     */
    public interface OnBitmapSaveCompleteListener {
        void onBitmapSaveSuccess(File file);

        void onBitmapSaveError(File file);
    }

    private OnBitmapSaveCompleteListener saveCompleteListener;

    public void setOnBitmapSaveCompleteListener(OnBitmapSaveCompleteListener listener) {
        this.saveCompleteListener = listener;
    }

    /**
     * Null or 0 degrees returns the same bitmap; otherwise a new bitmap is returned, with width
     * and height swapped for 90 or 270.
     */
    public Bitmap rotate(Bitmap source, int degree) {
        if (source == null || degree == 0) {
            return source;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Writes the crop (getCropBitmap) into a new file in folder, off the main thread: PNG when a circle keeps
     * its transparent corners, JPEG otherwise. The last argument is not read here.
     */
    public void saveBitmapToFile(File folder, int expectWidth, int expectHeight, boolean isSaveRectangle,
        boolean reserved) {
        // The crop is taken on the calling thread because it reads the view's matrix and box; only
        // compression and file writing move to the new thread.
        final Bitmap cropped = getCropBitmap(expectWidth, expectHeight, isSaveRectangle);
        final boolean png = focusStyle == Style.CIRCLE && !isSaveRectangle;
        // The name comes from the current time in milliseconds, and the extension matches the
        // chosen format.
        final File file = new File(folder, "IMG_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        new Thread(() -> {
            boolean saved = false;
            // A null crop, or a folder that cannot be created, leads to the error callback with a
            // file that was never written.
            if (cropped != null && (folder.exists() || folder.mkdirs())) {
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 90 applies to JPEG; PNG is lossless and ignores it. A false return
                    // from compress is reported as an error.
                    saved = cropped.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    saved = false;
                }
            }
            final boolean ok = saved;
            // The listener is read when the posted task runs, so it is the one set at that moment,
            // not the one set at the call.
            post(() -> {
                if (saveCompleteListener != null) {
                    if (ok) {
                        saveCompleteListener.onBitmapSaveSuccess(file);
                    } else {
                        saveCompleteListener.onBitmapSaveError(file);
                    }
                }
            });
        }).start();
    }
}
