/*
 * Keeps a single RelativeLayout in the public, non-final rootView field, and getRoot hands back
 * that same reference to satisfy ViewBinding.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for image preview holder.
 */
public final class HolderImagePreviewBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
