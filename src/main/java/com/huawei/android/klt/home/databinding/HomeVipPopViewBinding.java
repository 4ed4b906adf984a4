/*
 * Exposes a ShapeConstraintLayout held in a public, writable field as the ViewBinding root, typed
 * so callers need no cast.
 */
package com.huawei.android.klt.home.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class HomeVipPopViewBinding implements ViewBinding {
    public ShapeConstraintLayout rootView;

    @Override
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }
}
