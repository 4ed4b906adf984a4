/*
 * Declares an empty helper class with no fields or methods.
 */
package com.huawei.android.klt.video.util;

public class VideoMapHelper {
}
