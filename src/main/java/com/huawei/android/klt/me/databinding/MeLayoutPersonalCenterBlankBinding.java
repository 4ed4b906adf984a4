/*
 * Holds a FrameLayout root in a public, assignable field; getRoot returns whatever was stored
 * there, null until set.
 */
package com.huawei.android.klt.me.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class MeLayoutPersonalCenterBlankBinding implements ViewBinding {

    public FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
