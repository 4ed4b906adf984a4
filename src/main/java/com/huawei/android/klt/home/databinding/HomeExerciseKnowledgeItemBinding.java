/*
 * Exposes a ShapeLinearLayout kept in a public, mutable field as the binding root, and getRoot
 * returns null until rootView is assigned.
 */
package com.huawei.android.klt.home.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class HomeExerciseKnowledgeItemBinding implements ViewBinding {
    public ShapeLinearLayout rootView;

    @Override
    public ShapeLinearLayout getRoot() {
        return rootView;
    }
}
