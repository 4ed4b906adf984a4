/*
 * Provides a RelativeLayout through ViewBinding; getRoot returns the object stored in the public,
 * mutable rootView field.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HostLayoutPagerTabLayoutBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
