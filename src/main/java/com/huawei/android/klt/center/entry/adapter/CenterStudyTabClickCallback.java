/*
 * Receives the clicked tab view and its index from CenterStudyNavigatorAdapter.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.view.View;

public interface CenterStudyTabClickCallback {
    void onTabClicked(View view, int index);
}
