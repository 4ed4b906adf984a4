/*
 * Exposes a RelativeLayout as the ViewBinding root; rootView is only read here, so a caller must
 * assign it before use.
 */
package com.huawei.android.klt.widget.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * 体验提示弹窗 对应视图
 */
public final class HostExperienceTipsDialogBinding implements ViewBinding {
    public RelativeLayout rootView;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
