/*
 * Glide bitmap transformation that redraws a source bitmap into a same-size ARGB_8888 bitmap taken
 * from the pool, keeping only a rounded rectangle whose corner radius is fixed at construction.
 * The radius feeds the disk cache key, equals and hashCode, so two instances with the same radius
 * are treated as the same transformation and share cached results.
 */
package com.huawei.android.klt.core.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;
import java.util.Objects;

public class RoundTransformation extends BitmapTransformations {
    public final int radius;

    public RoundTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The radius is appended to a constant prefix, so cached outputs for different radii get
        // distinct keys; a changed prefix would stop matching entries cached earlier.
        messageDigest.update(("jp.wasabeef.glide.transformations.BitmapTransformations.1" + this.radius).getBytes(Key.CHARSET));
    }

    @Override
    public Bitmap transformBitmap(Context context, BitmapPool bitmapPool, Bitmap bitmap, int outWidth, int outHeight) {
        // Output keeps the source dimensions; outWidth and outHeight are not used, so any resizing
        // has to happen in another transformation.
        Bitmap result = bitmapPool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        copyDensity(bitmap, result);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling is enough because the rectangle drawn below matches the bitmap bounds
        // exactly, so the shader never samples outside the source.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, bitmap.getWidth(), bitmap.getHeight());
        int cornerRadius = this.radius;
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            return this.radius == ((RoundTransformation) obj).radius;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.radius);
    }
}
