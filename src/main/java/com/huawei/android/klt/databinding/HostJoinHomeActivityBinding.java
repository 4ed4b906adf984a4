/*
 * Holds a ConstraintLayout root in a public field; getRoot returns that reference, which is null
 * until a caller assigns rootView directly.
 */
package com.huawei.android.klt.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class HostJoinHomeActivityBinding implements ViewBinding {

    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
