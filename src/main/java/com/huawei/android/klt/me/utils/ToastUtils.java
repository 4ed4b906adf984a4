/*
 * Declares an empty utility class with no fields or methods.
 */
package com.huawei.android.klt.me.utils;

public class ToastUtils {
}
