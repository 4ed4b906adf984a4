/*
 * Carries a LinearLayout root in a public mutable field and hands it back unchanged through the
 * ViewBinding getRoot method.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class HostConventionAgreementDialogButtonsVerticalBinding implements ViewBinding {

    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
