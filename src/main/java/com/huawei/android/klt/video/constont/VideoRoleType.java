/*
 * Empty class with no fields or methods, holding nothing.
 */
package com.huawei.android.klt.video.constont;

public class VideoRoleType {
}
