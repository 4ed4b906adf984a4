/*
 * Wraps a LinearLayout for the ViewBinding interface; getRoot returns the view held in the public
 * rootView field.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HostKltTitleLeftBackBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
