/*
 * An empty helper class with no fields or methods.
 */
package com.huawei.android.klt.core.system;

public class NavigationBarHelper {}
