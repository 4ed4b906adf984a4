/*
 * Holds a LinearLayout root in a public mutable field, returned unchanged by getRoot for the
 * ViewBinding contract.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HostBottomShareDialogBinding implements ViewBinding {

    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
