/*
 * Declares an empty public class that has no fields or methods of its own.
 */
package com.huawei.android.klt.video.shot.core;

public class PhotoHelper {
}
