/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.android.klt.center.entry.utils;

public class EventCode {
}
