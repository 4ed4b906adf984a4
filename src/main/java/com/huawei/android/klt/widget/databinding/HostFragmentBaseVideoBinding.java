/*
 * Holds a RelativeLayout root for ViewBinding; with no inflate or bind step, getRoot yields
 * whatever value a caller put in rootView.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_fragment_base_video
 *
 */
public final class HostFragmentBaseVideoBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
