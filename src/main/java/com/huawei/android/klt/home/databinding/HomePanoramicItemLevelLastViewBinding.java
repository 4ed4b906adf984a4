/*
 * Exposes a ShapeLinearLayout as the binding's root; getRoot returns whatever the public,
 * non-final rootLayout field currently holds when called.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class HomePanoramicItemLevelLastViewBinding implements ViewBinding {
    @NonNull
    public ShapeLinearLayout rootLayout;

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootLayout;
    }
}
