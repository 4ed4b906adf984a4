/*
 * Declares an empty utility class with no fields or methods.
 */
package com.huawei.android.klt.center.ability.utils;

public class MoreAdapterUtil {
}
