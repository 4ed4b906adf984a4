/*
 * Holds a FrameLayout root in a public mutable field, returned unchanged by getRoot to satisfy
 * ViewBinding.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class HostConventionCancelAgreementDialogBinding implements ViewBinding {

    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
