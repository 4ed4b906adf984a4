package com.huawei.android.klt.core.glide;

import android.graphics.Bitmap;

/**
 * description BitmapReadyListener
 */
public interface BitmapListener {
    /**
     * onReady
     *
     * @param bitmap  bitmap
     * @param options LoaderOptions
     * @return boolean
     */
    boolean onBitmapReady(Bitmap bitmap, LoaderOptions options);

    /**
     * onFinished
     *
     * @param isSuccess isSuccess
     * @param error     error
     * @return boolean
     */
    boolean onLoadFinished(boolean isSuccess, Exception error);
}
