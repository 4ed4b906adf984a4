/*
 * An empty class that declares no fields, constants or methods.
 */
package com.huawei.android.klt.utils;

public class EquityConstans {
}
