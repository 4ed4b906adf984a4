/*
 * Declares an empty final class with no members in this package.
 */
package com.huawei.android.klt.widget.qrcode.camera.open;

public final class OpenCameraInterface {
}
