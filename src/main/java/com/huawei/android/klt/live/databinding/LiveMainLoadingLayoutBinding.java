/*
 * Holds a ConstraintLayout root in a public, non-final field; getRoot returns null until a caller
 * sets it.
 */
package com.huawei.android.klt.live.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LiveMainLoadingLayoutBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
