/*
 * Binding whose root is a KltShadowLayout; getRoot returns the public rootView field, which no
 * constructor or method in this class assigns.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.KltShadowLayout;

public final class HostToastForbidShotViewBinding implements ViewBinding {
    public KltShadowLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public KltShadowLayout getRoot() {
        return this.rootView;
    }
}
