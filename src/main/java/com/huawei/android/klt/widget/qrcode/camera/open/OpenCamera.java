package com.huawei.android.klt.widget.qrcode.camera.open;

/**
 * Encapsulates the result of opening a camera.
 *
 */
public final class OpenCamera {

    /**
     * Camera id 编号
     */
    public int cameraId;

    /**
     * {@link CameraFacing} 面对
     */
    public CameraFacing facing;

    /**
     * Camera orientation 相机方向
     */
    public int orientation;

    /**
     *
     * @return String camera id, camera facing, camera orientation
     */
    @Override
    public String toString() {
        // Gives, for example, "Camera #0 : BACK,90".
        return "Camera #" + cameraId + " : " + facing + ',' + orientation;
    }
}
