/*
 * Wraps one RelativeLayout held in the public, non-final rootView field, which getRoot returns
 * as-is to meet the ViewBinding interface.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for show crop image.
 */
public final class ActivityShowCropImageBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
