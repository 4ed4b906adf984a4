/*
 * Holds one LinearLayout in the public, non-final rootView field and returns that same reference
 * from getRoot as the ViewBinding root.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for image grid.
 */
public final class ActivityImageGridBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
