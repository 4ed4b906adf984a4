/*
 * Exposes a ConstraintLayout root through ViewBinding. rootView is a public mutable field, and
 * getRoot returns whatever was last assigned to it.
 */
package com.huawei.android.klt.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeMainWebFragmentBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
