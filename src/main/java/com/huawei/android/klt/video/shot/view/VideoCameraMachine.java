/*
 * Keeps the camera's current VideoState and forwards every VideoState call to it, so the same
 * call, such as stopRecording, acts differently depending on which state is current. Both state
 * objects are built once in the constructor, and each holds this machine. States switch by calling
 * setState with one of the two getters. Callers only talk to the machine, and the current state
 * starts as the preview state.
 */
package com.huawei.android.klt.video.shot.view;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 相机状态机：操作交给当前状态处理。预览状态下录像，录好后进入 VideoBorrowVideoState，
 * 确认或删除后回到预览状态。
 */
public class VideoCameraMachine implements VideoState {
    private final Context context;
    private final VideoCameraView view;
    /**
     * Kept as fields so a state can switch to the other by reference instead of building a new
     * state object each time.
     */
    private final VideoState previewState;
    private final VideoState borrowVideoState;
    private VideoState state;

    /**
     * openOverCallback is the view that opens the camera when its surface is created
     * (VideoCameraInterface.openCamera); the machine itself only works on an opened camera.
     */
    public VideoCameraMachine(Context context, VideoCameraView view,
        VideoCameraInterface.CameraOpenOverCallback openOverCallback) {
        this.context = context;
        this.view = view;
        previewState = new VideoPreviewState(this);
        borrowVideoState = new VideoBorrowVideoState(this);
        // Starting in preview means the first startPreview or recordVideo goes straight to the
        // camera interface.
        state = previewState;
    }

    public Context getContext() {
        return context;
    }

    public VideoCameraView getView() {
        return view;
    }

    /**
     * The next forwarded call goes to the new state. The method takes any VideoState, but the
     * states switch only among the two getters' objects.
     */
    public void setState(VideoState state) {
        this.state = state;
    }

    public VideoState getPreviewState() {
        return previewState;
    }

    public VideoState getBorrowVideoState() {
        return borrowVideoState;
    }

    @Override
    public void startPreview(SurfaceHolder holder, float screenProp) {
        state.startPreview(holder, screenProp);
    }

    @Override
    public void recordVideo(Surface surface, float captureRatio) {
        state.recordVideo(surface, captureRatio);
    }

    @Override
    public void focusAt(float x, float y, VideoCameraInterface.FocusCallback callback) {
        state.focusAt(x, y, callback);
    }

    @Override
    public void zoomBy(float zoom, int type) {
        state.zoomBy(zoom, type);
    }

    @Override
    public void setFlashMode(String flash) {
        state.setFlashMode(flash);
    }

    @Override
    public void stopRecording(boolean isShort) {
        state.stopRecording(isShort);
    }

    @Override
    public void closeCamera() {
        state.closeCamera();
    }

    @Override
    public void switchCamera(SurfaceHolder holder, float ratio) {
        state.switchCamera(holder, ratio);
    }

    @Override
    public void cancelRecording(SurfaceHolder holder, float previewRatio) {
        state.cancelRecording(holder, previewRatio);
    }
}
