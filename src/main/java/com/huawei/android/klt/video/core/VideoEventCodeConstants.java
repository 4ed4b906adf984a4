/*
 * Empty class that declares no fields, constants or methods.
 */
package com.huawei.android.klt.video.core;

public class VideoEventCodeConstants {
}
