/*
 * Wraps a ShapeLinearLayout root; getRoot reads the public field directly, so it returns null
 * until a caller assigns it.
 */
package com.huawei.android.klt.me.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeItemVideoSetBinding implements ViewBinding {

    public ShapeLinearLayout rootLayout;

    @Override
    public ShapeLinearLayout getRoot() {
        return rootLayout;
    }

}
