/*
 * Wraps a FrameLayout as the activity's view binding; getRoot returns the public root field, which
 * is null until assigned.
 */
package com.huawei.android.klt.interactive.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * InteractiveHomeActivityLayoutBinding
 *
 */
public final class InteractiveHomeActivityLayoutBinding implements ViewBinding {
    public FrameLayout root;

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
