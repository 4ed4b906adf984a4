/*
 * Declares an empty class with no members in the home utilities package.
 */
package com.huawei.android.klt.home.index.utils;

public class HomeConstant {
}
