/*
 * Holds a FrameLayout root in a public field; getRoot returns it, or null until a caller assigns
 * it.
 */
package com.huawei.android.klt.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class HostLearningMapItemViewBinding implements ViewBinding {

    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

}
