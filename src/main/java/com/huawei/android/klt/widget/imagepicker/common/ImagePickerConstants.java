/*
 * Declares an empty class with no constants, fields or methods.
 */
package com.huawei.android.klt.widget.imagepicker.common;

public class ImagePickerConstants {
}
