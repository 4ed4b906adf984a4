/*
 * Holds a RelativeLayout in a public, non-final rootLayout field and returns it from getRoot as
 * the binding's root view.
 */
package com.huawei.android.klt.center.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The type Center view resource status binding.
 */
public final class CenterViewResourceStatusBinding implements ViewBinding {
    public RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
