package com.huawei.android.klt.center.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The type Center task item time binding.
 */
public final class CenterTaskItemTimeBinding implements ViewBinding {
    /**
     * This field is public and not final, so getRoot returns whatever was last assigned here.
     */
    public LinearLayout rootLayout;

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
