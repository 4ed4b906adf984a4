/*
 * Exposes a mutable root ConstraintLayout through getRoot. There is no bind method, so getRoot
 * returns null until rootLayout is assigned.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostShareLearningCircleLiveBinding implements ViewBinding {
    public ConstraintLayout rootLayout;

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
