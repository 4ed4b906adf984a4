/*
 * Exposes a RelativeLayout root through a public mutable field, which the ViewBinding getRoot
 * method returns unchanged.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HostActivitySharePosterBinding implements ViewBinding {

    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
