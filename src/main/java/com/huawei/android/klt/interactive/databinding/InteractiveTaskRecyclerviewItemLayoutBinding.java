/*
 * Exposes a ConstraintLayout as a task recycler item's binding; getRoot returns the public root,
 * null until assigned.
 */
package com.huawei.android.klt.interactive.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * InteractiveTaskRecyclerviewItemLayoutBinding
 *
 */
public final class InteractiveTaskRecyclerviewItemLayoutBinding implements ViewBinding {
    public ConstraintLayout root;

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
