/*
 * Exposes a ConstraintLayout through the ViewBinding interface; getRoot returns whatever view is
 * currently stored in the public, mutable rootView field.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostItemVideoBlockPopupWindowBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
