package com.huawei.android.klt.widget.qrcode.camera;

import android.graphics.Point;

/**
 * Holds the camera resolution.
 */
final class CameraConfigurationManager {
    public Point cameraResolution;

    /**
     *
     * @return {@link #cameraResolution}
     */
    public Point getCameraResolution() {
        // May be null; PreviewCallback then drops frames.
        return cameraResolution;
    }
}
