/*
 * Camera modes IMAGE, VIDEO and ALL, stored in CameraOptions.cameraMode.
 */
package com.huawei.android.klt.widget.camera.data;

/**
 * 拍照/录制
 */
public enum CameraMode {
    IMAGE, VIDEO, ALL;
}
