/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.android.klt.home.index.widget.semicircleprgress;

public class ColorUtils {
}
