package com.huawei.android.klt.live.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LiveFragmentLlistBinding implements ViewBinding {
    /**
     * There is no bind or inflate here, so getRoot returns null until rootView is assigned.
     */
    public ConstraintLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
