/*
 * Holds a FrameLayout root in a public mutable field, returned unchanged by getRoot for
 * ViewBinding.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class HostCaptureBinding implements ViewBinding {

    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
