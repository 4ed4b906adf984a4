/*
 * Implements one VideoState of a VideoCameraMachine in which recording, focus, flash and camera
 * switching do nothing and zoom only logs. startPreview, closeCamera and cancelRecording each end
 * by setting the machine's preview state. startPreview and cancelRecording first restart the
 * camera preview through the VideoCameraInterface singleton. closeCamera instead reports capture
 * state 1 to the machine's view.
 */
package com.huawei.android.klt.video.shot.view;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.android.klt.core.log.LogTool;

public class VideoBorrowPictureState implements VideoState {
    public VideoCameraMachine machine;

    public VideoBorrowPictureState(VideoCameraMachine machine) {
        this.machine = machine;
    }

    @Override
    public void startPreview(SurfaceHolder surfaceHolder, float screenProp) {
        //启动相机预览
        VideoCameraInterface.getInstance().doStartPreview(surfaceHolder, screenProp);
        // The state change comes after the preview call, so later calls on the machine are routed
        // to the preview state.
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void recordVideo(Surface surface, float ratio) {

    }

    @Override
    public void focusAt(float x, float y, VideoCameraInterface.FocusCallback callback) {

    }

    @Override
    public void zoomBy(float zoomValue, int action) {
        LogTool.log("BorrowPictureState", "zoom");
    }

    @Override
    public void setFlashMode(String flashModeName) {

    }

    @Override
    public void stopRecording(boolean isShort) {

    }

    @Override
    public void closeCamera() {
        machine.getView().onCaptureStateChanged(1);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void switchCamera(SurfaceHolder surfaceHolder, float screenProp) {

    }

    @Override
    public void cancelRecording(SurfaceHolder surfaceHolder, float screenProp) {
        //重新启动预览
        VideoCameraInterface.getInstance().doStartPreview(surfaceHolder, screenProp);
        // Display state 1 is reported to the view after the preview restarts and before the state
        // switch.
        machine.getView().onDisplayStateChanged(1);
        machine.setState(machine.getPreviewState());
    }
}
