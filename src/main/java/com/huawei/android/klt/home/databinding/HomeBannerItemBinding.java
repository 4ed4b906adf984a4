/*
 * Exposes a LocalShadowLayout root in a public mutable field; getRoot returns null until something
 * assigns it.
 */
package com.huawei.android.klt.home.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class HomeBannerItemBinding implements ViewBinding {
    public LocalShadowLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public LocalShadowLayout getRoot() {
        return this.root;
    }
}
