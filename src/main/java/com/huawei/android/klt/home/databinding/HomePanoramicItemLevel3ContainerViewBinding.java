/*
 * Exposes a RelativeLayout as the binding's root; getRoot returns whatever the public, non-final
 * rootLayout field holds when called.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomePanoramicItemLevel3ContainerViewBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootLayout;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }
}
