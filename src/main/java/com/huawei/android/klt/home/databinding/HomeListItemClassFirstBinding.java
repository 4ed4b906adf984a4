/*
 * Exposes a ClassFirstCardView as this item's root; getRoot returns the public rootView field
 * directly, so it reflects any later reassignment.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.ClassFirstCardView;

public final class HomeListItemClassFirstBinding implements ViewBinding {
    public ClassFirstCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ClassFirstCardView getRoot() {
        return this.rootView;
    }
}
