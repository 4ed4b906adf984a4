/*
 * Exposes a LinearLayout as this binding's root. getRoot returns the current value of the public,
 * non-final rootView field.
 */
package com.huawei.android.klt.center.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CenterCardViewNotifyBinding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
