/*
 * Declares an empty utility class with no fields or methods.
 */
package com.huawei.android.klt.live.data;

public class LiveRequestUtils {
}
