/*
 * Gives view-binding access to a ConstraintLayout root; getRoot returns the public rootView field,
 * which this class never assigns itself.
 */
package com.huawei.android.klt.compre.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The type Host item intearal binding.
 */
public final class HostItemIntearalBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
