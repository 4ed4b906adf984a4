/*
 * Decodes parts of large images through Android's BitmapRegionDecoder. readSize must run first: it
 * opens the decoder for a resource, asset, file or content uri, stores it in the shared field and
 * returns its dimensions. decodeRegion then runs under the read lock, so several decodes can
 * proceed at once. recycle takes the write lock, so it waits for running decodes to finish before
 * it releases the decoder. After a recycle, decodeRegion returns null and isReady reports false.
 */
package com.huawei.android.klt.widget.scaleview.decoder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.widget.scaleview.KltScaleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class KltSkiaImageRegionDecoder implements KltImageRegionDecoder {
    public final Bitmap.Config bitmapConfig;
    public BitmapRegionDecoder decoder;
    public final ReadWriteLock lock;

    @Keep
    public KltSkiaImageRegionDecoder() {
        this(null);
    }

    public KltSkiaImageRegionDecoder(Bitmap.Config bitmapConfig) {
        // In fair mode threads acquire roughly in arrival order, so a recycle waiting for the
        // write lock is not held off indefinitely by new decodes.
        this.lock = new ReentrantReadWriteLock(true);
        Bitmap.Config preferredBitmapConfig = KltScaleImageView.getPreferredBitmapConfig();
        // An explicit config wins, then the view-wide preferred config, then RGB_565.
        if (bitmapConfig != null) {
            this.bitmapConfig = bitmapConfig;
        } else if (preferredBitmapConfig == null) {
            this.bitmapConfig = Bitmap.Config.RGB_565;
        } else {
            this.bitmapConfig = preferredBitmapConfig;
        }
    }

    @Override // com.huawei.android.klt.widget.scaleview.decoder.KltImageRegionDecoder
    public Point readSize(Context context, Uri uri) throws PackageManager.NameNotFoundException, IOException {
        String uriString = uri.toString();
        if (uriString.startsWith("android.resource://")) {
            String authority = uri.getAuthority();
            // This app's own resources come from the context. Another package's resources are
            // looked up by the uri authority, which throws NameNotFoundException if that package
            // is not installed.
            Resources resources = context.getPackageName().equals(authority) ? context.getResources() : context.getPackageManager().getResourcesForApplication(authority);
            List<String> pathSegments = uri.getPathSegments();
            int size = pathSegments.size();
            int resId = 0;
            if (size == 2 && pathSegments.get(0).equals("drawable")) {
                resId = resources.getIdentifier(pathSegments.get(1), "drawable", authority);
            } else if (size == 1 && TextUtils.isDigitsOnly(pathSegments.get(0))) {
                try {
                    resId = Integer.parseInt(pathSegments.get(0));
                } catch (NumberFormatException e) {
                    LogTool.logException(e);
                }
            }
            this.decoder = newDecoder(resources.openRawResource(resId));
        } else if (uriString.startsWith("file:///android_asset/")) {
            // mode 1: random access
            this.decoder = newDecoder(context.getAssets().open(uriString.substring(22), 1));
        } else {
            if (uriString.startsWith("file://")) {
                this.decoder = BitmapRegionDecoder.newInstance(uriString.substring(7), false);
            } else {
                InputStream inputStream = null;
                try {
                    // The finally block closes the stream after the decoder is built, and also
                    // when opening or building fails.
                    inputStream = context.getContentResolver().openInputStream(uri);
                    this.decoder = BitmapRegionDecoder.newInstance(inputStream, false);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Exception e) {
                            LogTool.logException(e);
                        }
                    }
                }
            }
        }
        return new Point(this.decoder.getWidth(), this.decoder.getHeight());
    }

    @Override // com.huawei.android.klt.widget.scaleview.decoder.KltImageRegionDecoder
    public Bitmap decodeRegion(Rect sRect, int sampleSize) {
        getReadLock().lock();
        try {
            // The field is read under the read lock, so recycle cannot clear or recycle it until
            // this decode returns.
            BitmapRegionDecoder bitmapRegionDecoder = this.decoder;
            if (bitmapRegionDecoder == null || bitmapRegionDecoder.isRecycled()) {
                return null;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize shrinks the output: a 1000x800 region at sample size 4 comes back at
            // about 250x200.
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = this.bitmapConfig;
            Bitmap decodeRegion = this.decoder.decodeRegion(sRect, options);
            if (decodeRegion == null) {
                return null;
            }
            return decodeRegion;
        } finally {
            getReadLock().unlock();
        }
    }

    @Override // com.huawei.android.klt.widget.scaleview.decoder.KltImageRegionDecoder
    public synchronized boolean isReady() {
        BitmapRegionDecoder bitmapRegionDecoder = this.decoder;
        return bitmapRegionDecoder != null && !bitmapRegionDecoder.isRecycled();
    }

    @Override // com.huawei.android.klt.widget.scaleview.decoder.KltImageRegionDecoder
    public synchronized void recycle() {
        this.lock.writeLock().lock();
        try {
            // Holding the write lock ensures no decodeRegion is mid-call while the decoder is
            // recycled and the field cleared.
            this.decoder.recycle();
            this.decoder = null;
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public final Lock getReadLock() {
        return this.lock.readLock();
    }

    /**
     * Builds a decoder from the stream and always closes the stream afterwards, logging a close
     * failure rather than throwing it.
     */
    private static BitmapRegionDecoder newDecoder(InputStream inputStream) throws IOException {
        try {
            return BitmapRegionDecoder.newInstance(inputStream, false);
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
                LogTool.logException(e);
            }
        }
    }
}
