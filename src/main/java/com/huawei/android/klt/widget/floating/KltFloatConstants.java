/*
 * Empty holder class that declares no constants or members.
 */
package com.huawei.android.klt.widget.floating;

public class KltFloatConstants {
}
