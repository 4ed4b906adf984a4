// Stand-in for the Yagu live-push engine SDK (com.ixtavex.engine, native camera/encoder/RTMP code that no registry
// serves). Only the members the app and the SDK files of the first commit call; nothing is captured or pushed here.
package com.ixtavex.engine.live.lib;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.ixtavex.engine.live.CameraCapture;
import com.ixtavex.engine.push.PushEngine;
import com.ixtavex.engine.render.YaguGLSurfaceView;
import com.ixtavex.engine.render.YaguImageRenderer;

import javax.microedition.khronos.egl.EGLContext;

/** The GL preview pipeline of the camera (native); without it no frame is drawn. */
public class YaguImage {
    private YaguGLSurfaceView surfaceView;
    private YaguImageFilter filter;

    public YaguImage(Context context, int beautyType, int beautyMode, boolean softEncode) {
    }

    public void setGLSurfaceView(YaguGLSurfaceView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setFilter(YaguImageFilter filter) {
        this.filter = filter;
    }

    public void setUpCamera(Camera camera, int cameraId, int rotation, boolean cameraEnabled, boolean autoFocusOnce,
        Context context, int customRotation, boolean flipHorizontal) {
    }

    public void releaseYaguImage(Camera camera) {
    }

    public void setRotation(Rotation rotation, boolean flipHorizontal, boolean flipVertical, boolean customEnable) {
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
    }

    public void setPushEngine(PushEngine pushEngine) {
    }

    public void pushExternalPic(Bitmap bitmap, boolean rotate) {
    }

    public void openSecondCam(int facing, int filterType, SurfaceView surfaceView, Context context) {
    }

    public void closeSeondCam() {
    }

    public Bitmap getBmp() {
        return null;
    }

    public EGLContext getEglContext() {
        return null;
    }

    public int getFrameWidth() {
        return 0;
    }

    public int getFrameHeight() {
        return 0;
    }

    public void setImagePreviewSizeType(CameraCapture.PreviewSizeType type) {
    }

    public void setOnGetMixTextureListener(YaguImageRenderer.OnGetMixTextureListener listener) {
    }

    public void setOnPreviewMessageListener(YaguImageRenderer.OnPreviewMessageListener listener) {
    }

    public void setTextureIdInterface(YaguImageRenderer.TextureIdInterface textureIdInterface) {
    }
}
