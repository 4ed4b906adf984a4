/*
 * Exposes a FrameLayout as the binding's root; getRoot returns whatever the public, non-final
 * rootLayout field currently holds.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomePanoramicItemLevel2ViewBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootLayout;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
