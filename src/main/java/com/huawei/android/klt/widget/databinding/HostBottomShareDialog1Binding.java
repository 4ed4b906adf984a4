/*
 * Carries a RelativeLayout root in a public mutable field, which getRoot returns unchanged to
 * satisfy ViewBinding.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HostBottomShareDialog1Binding implements ViewBinding {

    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
