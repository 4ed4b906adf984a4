/*
 * Declares an empty class with no fields or methods and only the default constructor.
 */
package com.huawei.android.klt.home.data;

public class RequestUtils {
}
