/*
 * Wraps a LinearLayout root; getRoot returns the public rootView field, which stays null until it
 * is set.
 */
package com.huawei.android.klt.center.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CenterLinkTypeItemBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
