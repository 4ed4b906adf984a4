/*
 * Implements ICamera by delegating every call to one of two collaborators. Setup and settings go
 * straight to a CameraInterface. Preview, focus, camera switching, capture and recording go
 * through a JCameraThread that wraps that same CameraInterface.
 */
package com.huawei.android.klt.widget.camera.view;

import android.content.Context;
import android.view.SurfaceHolder;
import android.widget.ImageView;

import com.huawei.android.klt.widget.camera.listener.ErrorListener;
import com.huawei.android.klt.widget.camera.listener.FocusListener;

public class CameraImpl implements ICamera {

    public CameraInterface cameraInterface;
    public JCameraThread cameraThread;

    public CameraImpl() {
        cameraInterface = new CameraInterface();
        // The thread gets the same interface instance, so settings applied directly here are
        // visible to operations routed through it.
        cameraThread = new JCameraThread(cameraInterface);
    }

    @Override
    public void init(Context context) {
        // Initialisation goes straight to the interface, not through the thread.
        cameraInterface.init(context);
    }

    @Override
    public void startPreview() {
        cameraThread.startPreview();
    }

    @Override
    public void setFocusListener(FocusListener foucslistener) {
        cameraInterface.setFocusListener(foucslistener);
    }

    @Override
    public void focus(float x, float y) {
        cameraThread.focus(x, y);
    }

    @Override
    public void destroy() {
        // Destroying only quits the thread; no call is made on cameraInterface here.
        cameraThread.quit();
    }

    @Override
    public void setImageView(ImageView maskImg) {
        cameraInterface.setImageView(maskImg);
    }

    @Override
    public void setErrorListener(ErrorListener errorLisenter) {
        cameraInterface.setErrorListener(errorLisenter);
    }

    @Override
    public void switchCamera() {
        cameraThread.switchCamera();
    }

    @Override
    public void setSavePath(String path) {
        cameraInterface.setSavePath(path);
    }

    @Override
    public void takePicture(TakePictureCallback callback) {
        cameraThread.takePicture(callback);
    }

    @Override
    public void startRecord() {
        cameraThread.startRecord();
    }

    @Override
    public void stopRecord(boolean isShort, boolean flag, StopRecordCallback callback) {
        // Both flags and the callback are passed on unchanged.
        cameraThread.stopRecordWithCallback(isShort, flag, callback);
    }

    @Override
    public void onResume(Context context) {
        // Resuming goes to the interface with the context, while onPause only stops the preview
        // through the thread.
        cameraInterface.onResume(context);

    }

    @Override
    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        cameraThread.setSurfaceHolder(surfaceHolder);
    }

    @Override
    public void onPause() {
        // This takes the same path as stopPreview.
        cameraThread.stopPreview();
    }

    @Override
    public void setFlashMode(int flashMode) {
        cameraInterface.setFlashMode(flashMode);
    }

    @Override
    public void stopPreview() {
        cameraThread.stopPreview();
    }

    @Override
    public void setCameraId(int cameraId) {
        cameraInterface.setCameraId(cameraId);
    }

    @Override
    public void setZoomLevel(float zoomLevel) {
        cameraInterface.setZoomLevel(zoomLevel);
    }

    @Override
    public void setExposure(float exposure) {
        cameraThread.setZoom(exposure);
    }
}
