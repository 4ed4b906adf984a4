/*
 * Holds a single public, non-final FrameLayout root and returns that field unchanged from
 * ViewBinding's getRoot; nothing else is bound.
 */
package com.huawei.android.klt.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 校部切换页 item
 */
public final class HostGridSchoolSwitchItemViewBinding implements ViewBinding {
    @NonNull
    public FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
