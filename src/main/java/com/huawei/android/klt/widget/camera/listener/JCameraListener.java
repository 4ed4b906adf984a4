package com.huawei.android.klt.widget.camera.listener;

import android.graphics.Bitmap;

/**
 * 捕获回调
 */

public interface JCameraListener {
    /**
     * captureImage
     *
     * @param bitmap the captured photo
     */
    void onPictureCaptured(Bitmap bitmap);

    /**
     * captureVideo
     *
     * @param url    the url of the video
     * @param bitmap the bitmap of the video which is the first frame.
     */
    void onVideoCaptured(String url, Bitmap bitmap);

    /**
     * capture Canceled
     */
    void onCaptureCancelled();
}
