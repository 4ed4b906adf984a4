/*
 * Wraps a ShapeRelativeLayout root for ViewBinding; rootView is public and mutable, and getRoot
 * hands back the current value unchanged.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;

/**
 * 代替R.layout.host_header_item
 *
 */
public final class HostHeaderItemBinding implements ViewBinding {
    public ShapeRelativeLayout rootView;

    @Override
    @NonNull
    public ShapeRelativeLayout getRoot() {
        return rootView;
    }
}
