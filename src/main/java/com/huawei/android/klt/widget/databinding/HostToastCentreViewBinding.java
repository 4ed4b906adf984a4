/*
 * Exposes a custom KltShadowLayout as the binding root; getRoot returns whatever the public root
 * field holds.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.KltShadowLayout;

public final class HostToastCentreViewBinding implements ViewBinding {
    public KltShadowLayout root;

    @Override
    public KltShadowLayout getRoot() {
        return root;
    }
}
