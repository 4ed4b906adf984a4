/*
 * Exposes a view kept in a public, mutable field as the binding root, and getRoot returns null
 * until rootView is assigned.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class HomeExamCardItemBinding implements ViewBinding {
    public View rootView;

    @Override
    public View getRoot() {
        return rootView;
    }
}
