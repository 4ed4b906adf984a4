/*
 * Declares the camera operations an implementer provides: preview, recording to a surface, focus,
 * zoom, flash, stopping or cancelling recording, closing and switching, each taking the holder or
 * ratio it needs.
 */
package com.huawei.android.klt.video.shot.view;

import android.view.Surface;
import android.view.SurfaceHolder;

public interface VideoState {
    void startPreview(SurfaceHolder holder, float screenProp);

    void recordVideo(Surface surface, float captureRatio);

    void focusAt(float x, float y, VideoCameraInterface.FocusCallback callback);

    void zoomBy(float zoom, int type);

    void setFlashMode(String flash);

    void stopRecording(boolean isShort);

    void closeCamera();

    void switchCamera(SurfaceHolder holder, float ratio);

    void cancelRecording(SurfaceHolder holder, float previewRatio);
}
