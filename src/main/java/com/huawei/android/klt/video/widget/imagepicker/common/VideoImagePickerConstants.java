/*
 * An empty class that declares no constants or other members.
 */
package com.huawei.android.klt.video.widget.imagepicker.common;

public class VideoImagePickerConstants {
}
