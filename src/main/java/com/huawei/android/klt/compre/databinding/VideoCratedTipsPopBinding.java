/*
 * Provides a ConstraintLayout root through ViewBinding; getRoot returns whatever the public
 * rootView field holds, as no code here assigns it.
 */
package com.huawei.android.klt.compre.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The type Video crated tips pop binding.
 */
public final class VideoCratedTipsPopBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
