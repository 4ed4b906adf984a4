/*
 * Holds a RelativeLayout root for ViewBinding; there is no inflate or bind step, so getRoot
 * returns exactly what a caller stored in rootView.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_download_dialog
 *
 */
public final class HostDownloadDialogBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
