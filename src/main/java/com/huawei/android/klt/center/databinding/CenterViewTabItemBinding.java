package com.huawei.android.klt.center.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The type Center view tab item binding.
 */
public final class CenterViewTabItemBinding implements ViewBinding {
    /**
     * This field is public and not final, so getRoot returns whatever was last assigned here.
     */
    public RelativeLayout rootLayout;

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
