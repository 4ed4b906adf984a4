/*
 * Declares an empty class that holds no fields or methods.
 */
package com.huawei.android.klt.widget.integral.constant;

public class KltSignEventCodeConstants {
}
