/*
 * Exposes the ConstraintLayout held in the public, mutable rootView field as this binding's root.
 */
package com.huawei.android.klt.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeSearchHistoryItemBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override// androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
