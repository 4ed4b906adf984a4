/*
 * Marker interface with no members, implemented by FloatFragment.
 */
package com.huawei.android.klt.live.ui.fragment;

public interface InFloatingAction {
}
