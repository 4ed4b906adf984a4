/*
 * Keeps a ConstraintLayout root in a public mutable field, which getRoot returns unchanged under
 * the ViewBinding contract.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostCourseTipsPupBinding implements ViewBinding {

    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
