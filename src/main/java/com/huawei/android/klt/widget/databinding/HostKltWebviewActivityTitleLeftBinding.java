/*
 * Offers a LinearLayout through ViewBinding; getRoot returns the object currently assigned to the
 * public rootView field.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HostKltWebviewActivityTitleLeftBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
