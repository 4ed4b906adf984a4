/*
 * Declares the camera operations a view drives: setup with a context, attaching a preview surface,
 * image view and save path, adjusting zoom, flash, exposure and focus, previewing, recording,
 * taking pictures, switching lenses, and releasing through destroy. Results are not returned by
 * these methods. They come back through the nested callback interfaces and the error and focus
 * listeners.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.huawei.android.klt.widget.camera.listener.ErrorListener;
import com.huawei.android.klt.widget.camera.listener.FocusListener;

/**
 * Camera操作的接口.
 */

public interface ICamera {
    void init(Context context);

    void onResume(Context context);

    /**
     * @param savePath 设置保存相机拍摄的资源目录.
     */
    void setSavePath(String savePath);

    void setSurfaceHolder(SurfaceHolder surfaceHolder);

    void setImageView(ImageView videoImage);

    /**
     * 设置缩放级别.
     */
    void setZoomLevel(float zoom);

    void setFlashMode(int flash);

    /**
     * @param bright 设置曝光（亮度）.
     */
    void setExposure(float bright);

    void startPreview();

    void stopPreview();

    /**
     * 开始录像.
     */
    void startRecord();

    /**
     * 停止录像.
     */
    void stopRecord(boolean isShortRecord, boolean intelligentRecord, StopRecordCallback callback);

    /**
     * The picture is not returned here; it is handed to the callback's onPictureTaken together
     * with an orientation flag.
     */
    void takePicture(TakePictureCallback callback);

    void setErrorListener(ErrorListener errorListener);

    void setFocusListener(FocusListener focusListener);

    /**
     * 对焦到指定坐标.
     */
    void focus(float x, float y);

    void switchCamera();

    void setCameraId(int cameraId);

    void onPause();

    /**
     * 停止录像完成后的回调.
     */
    interface StopRecordCallback {
        void onRecordStopped(String url, Bitmap firstFrame);
    }

    /**
     * 拍照回调.
     */
    interface TakePictureCallback {
        void onPictureTaken(Bitmap bitmap, boolean isVertical);
    }

    void destroy();
}
