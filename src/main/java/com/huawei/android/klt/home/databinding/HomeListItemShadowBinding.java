/*
 * Wraps a LocalShadowLayout as a list item root; getRoot returns whatever the public, mutable
 * rootView field currently holds.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.widget.custom.LocalShadowLayout;

public final class HomeListItemShadowBinding implements ViewBinding {
    public LocalShadowLayout rootView;

    @Override
    @NonNull
    public LocalShadowLayout getRoot() {
        return rootView;
    }
}
