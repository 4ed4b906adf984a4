package com.huawei.android.klt.home.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes a LinearLayout root through a public mutable field; getRoot returns null until it is
 * assigned.
 */
public final class HomeClassAllPagerTitleBinding implements ViewBinding {
    public LinearLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
