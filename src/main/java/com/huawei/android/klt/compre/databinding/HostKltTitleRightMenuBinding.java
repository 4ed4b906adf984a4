package com.huawei.android.klt.compre.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The type Host klt title right menu binding.
 */
public final class HostKltTitleRightMenuBinding implements ViewBinding {
    /**
     * Public, non-final field; getRoot returns it as is, null until assigned.
     */
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
