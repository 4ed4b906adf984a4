package com.huawei.android.klt.core.glide.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * bitmap transformation
 */
public abstract class BitmapTransformations implements Transformation<Bitmap> {

    /**
     * Final, so subclasses only supply transformBitmap; the size checks, the pool lookup and the
     * resource wrapping stay here.
     */
    @Override
    public final Resource<Bitmap> transform(
        Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Each size must be positive or Target.SIZE_ORIGINAL.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw new IllegalArgumentException("Cannot apply transformation on width: "
                + outWidth + " or height: "
                + outHeight
                + " less than or equal to zero and not Target.SIZE_ORIGINAL");
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        // SIZE_ORIGINAL keeps the source size. For example, SIZE_ORIGINAL by 200 on a 640x480
        // bitmap asks for 640x200.
        int targetWidth = (outWidth == Target.SIZE_ORIGINAL) ? toTransform.getWidth() : outWidth;
        int targetHeight = (outHeight == Target.SIZE_ORIGINAL) ? toTransform.getHeight() : outHeight;

        Bitmap transformed = transformBitmap(context.getApplicationContext(), pool, toTransform, targetWidth,
            targetHeight);

        final Resource<Bitmap> result;
        // If the subclass returned the input bitmap, the original resource is handed back rather
        // than wrapped a second time. A new bitmap is wrapped so that it can return to the pool.
        if (toTransform.equals(transformed)) {
            result = resource;
        } else {
            result = BitmapResource.obtain(transformed, pool);
        }

        return result;
    }

    /**
     * Returns a {@link Bitmap} containing the transformed data from {@code toTransform}.
     *
     * <p> Implementations may return the given {@link Bitmap} or modify it in place.
     *
     * @param pool An {@link BitmapPool} to use to obtain intermediate and result
     * {@link Bitmap}s.
     * @param toTransform An {@link Bitmap} containing the data to transform.
     * @param outWidth The ideal width of the transformed bitmap (the transformed width does not need to
     * match exactly).
     * @param outHeight The ideal height of the transformed bitmap (the transformed height does not
     * need to match exactly).
     */
    public abstract Bitmap transformBitmap(
        Context context, BitmapPool pool, Bitmap toTransform, int outWidth,
        int outHeight);

    /**
     * Keeps the source density so the result draws at the same scale.
     */
    public void copyDensity(Bitmap toTransform, Bitmap result) {
        result.setDensity(toTransform.getDensity());
    }
}
