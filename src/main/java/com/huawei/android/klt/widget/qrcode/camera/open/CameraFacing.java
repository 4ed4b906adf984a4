package com.huawei.android.klt.widget.qrcode.camera.open;

/**
 * Represents the direction a camera faces relative to
 * device screen.
 *
 */
public enum CameraFacing {
    /**
     * facing back of the device 设备背面
     */
    BACK,
    /**
     * facing front of the device 设备前面
     */
    FRONT;

    /**
     *
     * @return all camera facing directions
     */
    public static CameraFacing[] allFacings() {
        // A new array on each call, with BACK first.
        return new CameraFacing[] { BACK, FRONT };
    }
}
