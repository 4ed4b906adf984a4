/*
 * Wraps a ConstraintLayout root for ViewBinding. It has no inflate or bind, so rootView stays null
 * until a caller assigns it.
 */
package com.huawei.android.klt.home.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HomeManagerTipsDialogBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
