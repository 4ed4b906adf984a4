/*
 * Bare ViewBinding whose public RelativeLayout rootView starts null; getRoot returns it as
 * assigned.
 */
package com.huawei.android.klt.me.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class MeEntranceAdapterItemBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
