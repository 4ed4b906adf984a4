/*
 * Exposes a LinearLayout held in a public, writable field as the ViewBinding root.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class TabItemLayoutBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
