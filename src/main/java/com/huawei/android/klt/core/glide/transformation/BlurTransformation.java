/*
 * Shrinks the source by the sampling factor and blurs the small copy, trying RenderScript first
 * and falling back to the software blur. The requested outWidth and outHeight are not used, so the
 * result stays at the reduced size. The radius and sampling pair is the whole identity of a
 * transformation: equals, hashCode and the disk cache key each depend only on those two values, so
 * Glide keeps a separate cache entry for each setting.
 */
package com.huawei.android.klt.core.glide.transformation;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

/**
 * blur transformation
 */
public class BlurTransformation extends BitmapTransformations {
    /**
     * Mixed into the disk cache key, so changing it makes new keys that don't match results cached
     * earlier.
     */
    private static final int VERSION = 1;
    /**
     * Only the default radius; the constructors don't clamp it, though 25 is the largest radius
     * ScriptIntrinsicBlur.setRadius accepts.
     */
    private static final int MAX_RADIUS = 25;
    private static final int DEFAULT_DOWN_SAMPLING = 20;

    /**
     * sampling is an integer divisor below, so it must be at least 1; a value of 0 throws
     * ArithmeticException.
     */
    public final int radius;
    public final int sampling;

    public BlurTransformation() {
        this(MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation(int radius) {
        this(radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation(int radius, int sampling) {
        this.radius = radius;
        this.sampling = sampling;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The numbers are joined as text, so radius 25 and sampling 20 append "12520" after the
        // prefix.
        messageDigest.update(("jp.wasabeef.glide.transformations.BlurTransformation." + VERSION + radius + sampling)
            .getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool pool,
        Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Integer division: a 400x300 source with sampling 20 gives 20x15, and a side shorter than
        // sampling is kept at 1.
        int scaledWidth = Math.max(1, width / sampling);
        int scaledHeight = Math.max(1, height / sampling);

        // The pooled bitmap is exactly the reduced size, and ARGB_8888 matches the U8_4 element
        // that RSBlur creates.
        Bitmap bitmap = pool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        copyDensity(toTransform, bitmap);

        Canvas canvas = new Canvas(bitmap);
        // The scale lets the whole source be drawn into the small bitmap in one call, and the
        // filter flag smooths the reduction.
        canvas.scale(1 / (float) sampling, 1 / (float) sampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            // activity already destroyed: blur in software instead of RenderScript
            bitmap = FastBlur.blur(bitmap, radius, true);
        } else {
            try {
                // RSBlur writes into the given bitmap and returns it.
                bitmap = RSBlur.blurWithRenderScript(context, bitmap, radius);
            } catch (RSRuntimeException e) {
                // RenderScript failed, fall back to FastBlur
                bitmap = FastBlur.blur(bitmap, radius, true);
            }
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.radius == radius && other.sampling == sampling;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built only from radius and sampling, so it agrees with equals.
        return 737513610 + radius * 1000 + sampling * 10;
    }

    @Override
    public String toString() {
        return "BlurTransformation(radius=" + radius + ", sampling=" + sampling + ")";
    }
}
