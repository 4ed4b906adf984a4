/*
 * Exposes a CornerLayout as this binding's root: getRoot returns the public, mutable rootView
 * field, which is null until something assigns it.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.CornerLayout;

public final class HomeHonorCardViewBinding implements ViewBinding {
    public CornerLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CornerLayout getRoot() {
        return this.rootView;
    }
}
