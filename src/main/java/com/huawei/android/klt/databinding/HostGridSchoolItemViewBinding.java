/*
 * Carries only a reassignable public FrameLayout root, and getRoot satisfies ViewBinding by
 * returning that same reference each time.
 */
package com.huawei.android.klt.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 校部列表 item
 */
public final class HostGridSchoolItemViewBinding implements ViewBinding {
    @NonNull
    public FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
