/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.android.klt.widget.takephoto;

public class DataHolder {
}
