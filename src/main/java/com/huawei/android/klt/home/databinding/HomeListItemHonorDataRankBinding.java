/*
 * Exposes a LinearLayout as the honor data rank item's root; getRoot returns the public rootView
 * field exactly as assigned.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeListItemHonorDataRankBinding implements ViewBinding {
    public LinearLayout rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
