/*
 * Empty class, with no fields, constants or methods declared.
 */
package com.huawei.android.klt.widget.camera;

public class CameraConstants {
}
