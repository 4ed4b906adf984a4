/*
 * Exposes a LinearLayout as the binding's root; getRoot returns whatever the public, non-final
 * rootLayout field holds when called.
 */
package com.huawei.android.klt.home.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomePanoramicLevel1IndicatorBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootLayout;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
