/*
 * Declares an empty utility class with no members.
 */
package com.huawei.android.klt.core.utility;

public class InputFilterUtils {

}
