/*
 * Holds a single LinearLayout in the public, non-final rootView field, which getRoot returns
 * unchanged as the root view for ViewBinding.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Layout for decode result.
 */
public final class HostActivityDecodeResultBinding implements ViewBinding {
    /** Root view */
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
