/*
 * Exposes the FrameLayout held in the public rootView field as the root of this binding.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeSearchNoDataFooterBinding implements ViewBinding {
    public FrameLayout rootView;

    @Override// androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
