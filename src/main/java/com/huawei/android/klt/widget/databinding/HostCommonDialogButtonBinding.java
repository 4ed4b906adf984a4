/*
 * Keeps a ConstraintLayout root in a public mutable field and returns it unchanged from getRoot to
 * satisfy ViewBinding.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostCommonDialogButtonBinding implements ViewBinding {

    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
