/*
 * Declares an empty utility class with no fields or methods.
 */
package com.huawei.android.klt.live.util;

public class DrawableUtil {
}
