/*
 * Exposes a FrameLayout held in a public, writable field as the ViewBinding root.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns whatever was last assigned to rootView.
 */
public final class HomeTopBgLayoutBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
