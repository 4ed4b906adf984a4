/*
 * Exposes one mutable ConstraintLayout field, root, through ViewBinding's getRoot, which returns
 * whatever the field holds at call time, unchanged.
 */
package com.huawei.android.klt.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 创建分校部
 */
public final class HostCreateChildSchoolActivityBinding implements ViewBinding {
    @NonNull
    public ConstraintLayout root;

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
