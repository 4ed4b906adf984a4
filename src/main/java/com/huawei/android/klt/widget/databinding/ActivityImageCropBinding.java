/*
 * Wraps a single LinearLayout kept in the public, non-final rootView field, which getRoot hands
 * back unchanged as the binding's root.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for image crop.
 */
public final class ActivityImageCropBinding implements ViewBinding {
    /** Root view */
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
