/*
 * Wraps one FrameLayout kept in the public, non-final rootView field, which getRoot returns
 * unchanged to satisfy the ViewBinding interface.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for image list item.
 */
public final class AdapterImageListItemBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
