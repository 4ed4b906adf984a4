/*
 * Binds a layout whose root is a ShapeConstraintLayout; getRoot returns the public rootView field,
 * which nothing in this class assigns.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class HostNavBgBinding implements ViewBinding {
    public ShapeConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }
}
