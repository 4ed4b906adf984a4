/*
 * Holds a single androidx ConstraintLayout in the public, non-final rootView field and returns
 * that reference from getRoot as the ViewBinding root.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Layout for camera.
 */
public final class DialogImageCameraBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
