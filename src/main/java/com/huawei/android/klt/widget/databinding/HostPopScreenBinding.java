/*
 * Exposes a ShapeConstraintLayout root through ViewBinding; getRoot returns the public field,
 * which is null until a caller assigns it.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class HostPopScreenBinding implements ViewBinding {
    public ShapeConstraintLayout root;

    @Override
    public ShapeConstraintLayout getRoot() {
        return root;
    }
}
