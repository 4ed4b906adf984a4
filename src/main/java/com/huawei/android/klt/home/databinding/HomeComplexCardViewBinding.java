package com.huawei.android.klt.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes a ConstraintLayout root via a public mutable field; getRoot returns null until something
 * assigns it.
 */
public final class HomeComplexCardViewBinding implements ViewBinding {
    public ConstraintLayout root;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
