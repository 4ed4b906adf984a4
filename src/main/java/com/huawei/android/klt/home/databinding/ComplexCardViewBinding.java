/*
 * Holds a ResourceCardView as the binding root; the public field starts null and getRoot returns
 * whatever was last assigned.
 */
package com.huawei.android.klt.home.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;

public final class ComplexCardViewBinding implements ViewBinding {
    public ResourceCardView root;

    @Override // androidx.viewbinding.ViewBinding
    public ResourceCardView getRoot() {
        return this.root;
    }
}
