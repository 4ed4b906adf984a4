/*
 * Exposes a ConstraintLayout kept in a public, mutable field as the binding root, and getRoot
 * returns null until rootView is assigned.
 */
package com.huawei.android.klt.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeExerciseListItemBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
