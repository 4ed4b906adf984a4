/*
 * Callback contract that receives the scrolled view with its new and previous horizontal and
 * vertical offsets.
 */
package com.huawei.android.klt.compre.points.widget.minterface;

import android.widget.ScrollView;

public interface OnScrollChangedListener {
    void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
}
