/*
 * Declares an empty public class; it has no constants, fields or methods.
 */
package com.huawei.android.klt.login;

public class EventCode {
}
