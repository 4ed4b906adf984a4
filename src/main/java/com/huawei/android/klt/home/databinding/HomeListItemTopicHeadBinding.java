/*
 * Wraps a ShapeConstraintLayout as a list item root; getRoot returns whatever the public, mutable
 * rootView field currently holds.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class HomeListItemTopicHeadBinding implements ViewBinding {
    public ShapeConstraintLayout rootView;

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }
}
