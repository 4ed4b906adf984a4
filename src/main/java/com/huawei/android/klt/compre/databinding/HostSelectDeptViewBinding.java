package com.huawei.android.klt.compre.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The type Host select dept view binding.
 */
public final class HostSelectDeptViewBinding implements ViewBinding {
    /**
     * Public, non-final field; getRoot returns it as is, null until assigned.
     */
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
