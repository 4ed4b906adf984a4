/*
 * Implements one VideoState of a VideoCameraMachine in which recording, focus, flash and camera
 * switching are no-ops and zoom only logs. startPreview restarts the camera preview through the
 * VideoCameraInterface singleton and moves to the preview state. closeCamera and cancelRecording
 * report capture state 2 and display state 2 to the view, then also move to the preview state.
 */
package com.huawei.android.klt.video.shot.view;

import android.view.Surface;
import android.view.SurfaceHolder;

import com.huawei.android.klt.core.log.LogTool;

public class VideoBorrowVideoState implements VideoState {

    public VideoCameraMachine machine;

    public VideoBorrowVideoState(VideoCameraMachine machine) {
        this.machine = machine;
    }


    @Override
    public void startPreview(SurfaceHolder surfaceHolder, float screenProp) {
        VideoCameraInterface.getInstance().doStartPreview(surfaceHolder, screenProp);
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
        LogTool.log("BorrowVideoState", "zoom");
    }

    @Override
    public void setFlashMode(String flashModeName) {

    }

    @Override
    public void stopRecording(boolean isShort) {

    }

    @Override
    public void closeCamera() {
        machine.getView().onCaptureStateChanged(2);
        machine.setState(machine.getPreviewState());
    }

    @Override
    public void switchCamera(SurfaceHolder surfaceHolder, float screenProp) {

    }

    @Override
    public void cancelRecording(SurfaceHolder surfaceHolder, float screenProp) {
        // This only notifies the view and switches state; unlike startPreview, it does not call
        // doStartPreview.
        machine.getView().onDisplayStateChanged(2);
        machine.setState(machine.getPreviewState());
    }
}
