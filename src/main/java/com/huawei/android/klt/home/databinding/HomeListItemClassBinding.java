/*
 * Exposes a ClassCardView as this item's root; getRoot hands back the public rootView field, which
 * is non-final and unchecked.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.ClassCardView;

public final class HomeListItemClassBinding implements ViewBinding {
    public ClassCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ClassCardView getRoot() {
        return this.rootView;
    }
}
