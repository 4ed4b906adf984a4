/*
 * Declares an empty utility class that has no members.
 */
package com.huawei.android.klt.core.utility;

public class DataHelperUtils {
}
