/*
 * Handles camera calls while the live preview is showing, passing each one to the
 * VideoCameraInterface singleton. Once a stopped recording leaves a saved file, it moves the
 * machine to the borrow-video state. After that, later calls no longer reach this class.
 */
package com.huawei.android.klt.video.shot.view;

import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 预览状态：可录像、对焦、缩放、切换摄像头和设置闪光灯。录像停止后进入 VideoBorrowVideoState。
 */
public class VideoPreviewState implements VideoState {
    public VideoCameraMachine machine;

    public VideoPreviewState(VideoCameraMachine machine) {
        this.machine = machine;
    }

    @Override
    public void startPreview(SurfaceHolder holder, float screenProp) {
        VideoCameraInterface.getInstance().doStartPreview(holder, screenProp);
    }

    @Override
    public void recordVideo(Surface surface, float captureRatio) {
        VideoCameraInterface.getInstance().startRecord(surface, captureRatio);
    }

    @Override
    public void focusAt(float x, float y, VideoCameraInterface.FocusCallback callback) {
        // The view draws the focus frame first. If it returns false, the camera is not asked to
        // focus at all.
        if (machine.getView().onFocusTouch(x, y)) {
            VideoCameraInterface.getInstance().handleFocus(machine.getContext(), x, y, callback);
        }
    }

    @Override
    public void zoomBy(float zoom, int type) {
        VideoCameraInterface.getInstance().setZoom(zoom, type);
    }

    @Override
    public void setFlashMode(String flash) {
        VideoCameraInterface.getInstance().setFlashMode(flash);
    }

    @Override
    public void stopRecording(boolean isShort) {
        VideoCameraInterface.getInstance().stopRecord(isShort, (videoPath, firstFrame) -> {
            if (videoPath == null) {
                // Too short or failed: nothing was kept, so the view goes back to the live preview.
                machine.getView().onDisplayStateChanged(2);
                return;
            }
            // The view gets the file and the first frame before the state changes, so the machine
            // is still in preview during onMediaSaved.
            machine.getView().onMediaSaved(firstFrame, videoPath);
            machine.setState(machine.getBorrowVideoState());
        });
    }

    /**
     * Empty in this state, as is cancelRecording, so closing and cancelling do nothing while
     * previewing.
     */
    @Override
    public void closeCamera() {
    }

    @Override
    public void switchCamera(SurfaceHolder holder, float ratio) {
        VideoCameraInterface.getInstance().switchCamera(holder, ratio);
    }

    @Override
    public void cancelRecording(SurfaceHolder holder, float previewRatio) {
    }
}
