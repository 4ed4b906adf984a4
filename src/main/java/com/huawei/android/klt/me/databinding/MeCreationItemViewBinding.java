/*
 * Bare ViewBinding whose public rootView is unset here; getRoot returns null until a caller
 * assigns it.
 */
package com.huawei.android.klt.me.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class MeCreationItemViewBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
