/*
 * Holds a FrameLayout root for ViewBinding; nothing here inflates or assigns rootView, so callers
 * set it before getRoot is read.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 代替 R.layout.host_image_edit_activity
 *
 */
public final class HostImageEditActivityBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
