/*
 * Holds a ConstraintLayout root in a public mutable field that getRoot returns as is, null until a
 * caller assigns it.
 */
package com.huawei.android.klt.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityManagerNoPermissionBinding implements ViewBinding {
    public ConstraintLayout rootView;
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
