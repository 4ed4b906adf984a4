/*
 * Holds a ShapeLinearLayout root in a public field; getRoot returns that custom layout, which is
 * null until a caller assigns it.
 */
package com.huawei.android.klt.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class HostLoginSelectDialogItemBinding implements ViewBinding {

    public ShapeLinearLayout rootView;

    @Override
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

}
