/*
 * Serves regions of a bmp image by decoding the whole file once in readSize and cropping that
 * bitmap on each decodeRegion call. decoderLock guards the single bitmap, so a recycle on one
 * thread cannot free it while another thread crops it. readSize must run before decodeRegion,
 * which throws while no bitmap is held.
 */
package com.huawei.android.klt.widget.imagepicker.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

import com.huawei.android.klt.widget.scaleview.decoder.KltImageRegionDecoder;

import java.io.IOException;
import java.io.InputStream;

/**
 * BitmapRegionDecoder 不支持 bmp 图片，这里在 readSize 时整张解码，decodeRegion 再从整图中截取并按 sampleSize 缩小。
 * 由 KltScaleImageView 通过无参构造反射创建。
 */
public class BmpImageRegionDecoder implements KltImageRegionDecoder {
    private final Object decoderLock = new Object();
    private Bitmap bitmap;

    public BmpImageRegionDecoder() {
    }

    @Override
    public Point readSize(Context context, Uri uri) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            throw new IOException("cannot open " + uri);
        }
        Bitmap decoded;
        try {
            // The stream is closed in finally even if decoding throws, and a null result means the
            // data could not be decoded.
            decoded = BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
        if (decoded == null) {
            throw new IOException("cannot decode " + uri);
        }
        synchronized (decoderLock) {
            bitmap = decoded;
        }
        return new Point(decoded.getWidth(), decoded.getHeight());
    }

    @Override
    public Bitmap decodeRegion(Rect rect, int sampleSize) {
        synchronized (decoderLock) {
            if (!isReady()) {
                throw new IllegalStateException("Cannot decode region after decoder has been recycled");
            }
            Rect region = new Rect(rect);
            // intersect trims the request to the bitmap and fails only when the two do not
            // overlap.
            if (!region.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
                throw new IllegalArgumentException("Region " + rect + " is outside the image");
            }
            Matrix matrix = new Matrix();
            // Scaling by 1/sampleSize gives the size a sampled decode would return: a 400 by 200
            // region at sampleSize 2 comes back 200 by 100. Values below 1 count as 1.
            float scale = 1f / Math.max(1, sampleSize);
            matrix.setScale(scale, scale);
            return Bitmap.createBitmap(bitmap, region.left, region.top, region.width(), region.height(), matrix,
                true);
        }
    }

    @Override
    public boolean isReady() {
        synchronized (decoderLock) {
            return bitmap != null && !bitmap.isRecycled();
        }
    }

    @Override
    public void recycle() {
        synchronized (decoderLock) {
            if (bitmap != null) {
                bitmap.recycle();
                bitmap = null;
            }
        }
    }
}
