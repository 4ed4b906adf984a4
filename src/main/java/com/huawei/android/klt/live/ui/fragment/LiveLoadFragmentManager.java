/*
 * Declares an empty class with no fields or methods.
 */
package com.huawei.android.klt.live.ui.fragment;

public class LiveLoadFragmentManager {
}
