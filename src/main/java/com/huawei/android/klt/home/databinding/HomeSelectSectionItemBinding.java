/*
 * Exposes the LinearLayout held in the public rootView field as the root of this binding.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeSelectSectionItemBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
