/*
 * Exposes a FrameLayout root in a public mutable field; getRoot returns null until a caller
 * assigns it.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FooterLearnTipsLayoutBinding implements ViewBinding {
    public FrameLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.root;
    }
}
