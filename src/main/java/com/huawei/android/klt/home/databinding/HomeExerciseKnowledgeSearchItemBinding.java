/*
 * Exposes a LinearLayout kept in a public, mutable field as the binding root, and getRoot returns
 * null until rootView is assigned.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HomeExerciseKnowledgeSearchItemBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
