/*
 * Exposes a FrameLayout root through ViewBinding; getRoot returns the public field, null until a
 * caller assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class HostLoadingFragmentBinding implements ViewBinding {
    public FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
