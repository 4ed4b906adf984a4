/*
 * Exposes the RelativeLayout held in the public rootView field as the root of this binding.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeSelectGroupItemBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
