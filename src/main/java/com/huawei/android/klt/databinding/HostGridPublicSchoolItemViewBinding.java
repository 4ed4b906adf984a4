/*
 * Binds nothing beyond a public FrameLayout root field, which getRoot hands back directly as the
 * ViewBinding root view.
 */
package com.huawei.android.klt.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 公共校部列表 item
 */
public final class HostGridPublicSchoolItemViewBinding implements ViewBinding {
    @NonNull
    public FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
