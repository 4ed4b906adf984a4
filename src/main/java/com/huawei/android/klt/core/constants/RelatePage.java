/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.android.klt.core.constants;

public class RelatePage {
}
