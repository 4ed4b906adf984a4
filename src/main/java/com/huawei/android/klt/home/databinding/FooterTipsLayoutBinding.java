/*
 * Holds a FrameLayout root in a writable public field that starts null; getRoot returns its
 * current value.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FooterTipsLayoutBinding implements ViewBinding {
    public FrameLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
