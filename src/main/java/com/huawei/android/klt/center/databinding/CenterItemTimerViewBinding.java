/*
 * Implements ViewBinding over a ConstraintLayout; getRoot returns the mutable public rootView
 * field, which holds null until set.
 */
package com.huawei.android.klt.center.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CenterItemTimerViewBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
