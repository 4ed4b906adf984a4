/*
 * Keeps a single RelativeLayout in the public, non-final rootView field, and getRoot returns that
 * reference unchanged as the binding root.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for image preview.
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
