/*
 * Exposes a FrameLayout as the binding root; getRoot returns the current value of the public root
 * field.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class HostUserHeaderViewBinding implements ViewBinding {
    public FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
