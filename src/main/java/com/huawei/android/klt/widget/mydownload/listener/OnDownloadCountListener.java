/*
 * Callback carrying a new download count as a single int.
 */
package com.huawei.android.klt.widget.mydownload.listener;

public interface OnDownloadCountListener {
    void onCountChanged(int count);
}
