package com.huawei.android.klt.compre.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The type Host select person item binding.
 */
public final class HostSelectPersonItemBinding implements ViewBinding {
    /**
     * Public, non-final field; getRoot returns it as is, null until assigned.
     */
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
