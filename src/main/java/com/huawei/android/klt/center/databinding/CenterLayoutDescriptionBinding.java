/*
 * Wraps a NestedScrollView root; getRoot returns the public rootView field, which is null until
 * something assigns it.
 */
package com.huawei.android.klt.center.databinding;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class CenterLayoutDescriptionBinding implements ViewBinding {
    public NestedScrollView rootView;

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
