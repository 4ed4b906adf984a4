/*
 * Forwards one preview frame, together with the configured camera resolution, to a handler. The
 * handler is then cleared, so later frames are ignored until previewHandler is set again.
 */
package com.huawei.android.klt.widget.qrcode.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * 预览回调。
 */
final class PreviewCallback implements Camera.PreviewCallback {
    /**
     * 相机配置管理器
     */
    public CameraConfigurationManager configManager;

    /**
     * 预览消息
     */
    public int previewMessage;

    /**
     * 预览
     */
    public Handler previewHandler;

    /**
     * 预览回调
     * 把一帧数据发给 handler 后清空 handler
     *
     * @param data the data
     * @param camera the camera
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point cameraResolution = configManager.getCameraResolution();
        // It is copied into a local so that the null check and the send use the same handler.
        Handler thePreviewHandler = previewHandler;
        if ((cameraResolution == null) || (thePreviewHandler == null)) {
            return;
        }

        // arg1 and arg2 carry the resolution's x and y, and obj carries the raw frame bytes.
        Message message = thePreviewHandler.obtainMessage(
            previewMessage, cameraResolution.x, cameraResolution.y, data);
        message.sendToTarget();
        previewHandler = null;
    }
}
