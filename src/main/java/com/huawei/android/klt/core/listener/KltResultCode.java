/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.android.klt.core.listener;

public class KltResultCode {
}
