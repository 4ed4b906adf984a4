/*
 * Declares an empty class with no fields, methods or constants.
 */
package com.huawei.android.klt.home.coursepicker;

public class EventCode {}
