/*
 * Holds a FrameLayout root for ViewBinding; getRoot returns the public rootView field unchanged,
 * so a caller must assign it first.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_image_layout_image
 *
 */
public final class HostImageLayoutImageBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
