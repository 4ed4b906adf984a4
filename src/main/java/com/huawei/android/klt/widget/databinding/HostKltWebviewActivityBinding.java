/*
 * Presents a RelativeLayout as a ViewBinding; getRoot simply returns the view kept in the public
 * rootView field.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HostKltWebviewActivityBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
