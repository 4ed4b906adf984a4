/*
 * Holds a FrameLayout root in a public, non-final field that getRoot returns as is, which is null
 * until something assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class HostSubContentBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
