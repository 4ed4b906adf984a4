/*
 * Wraps a ConstraintLayout root for ViewBinding; nothing here inflates or assigns rootView, so
 * callers must set it before getRoot is read.
 */
package com.huawei.android.klt.widget.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 自定义模糊控件对应视图
 */
public final class HostCustomBlurLayoutBinding implements ViewBinding {
    public ConstraintLayout rootView;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
