/*
 * Adapts a LinearLayout to ViewBinding; getRoot yields the view held in the public, non-final
 * rootView field.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HostKltWebviewActivityTitleRightBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
