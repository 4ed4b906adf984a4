/*
 * Wraps a SmallVideoCard as a list item root; getRoot returns whatever the public, mutable
 * rootView field currently holds.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.SmallVideoCard;

public final class HomeListItemSmallVideoListItemBinding implements ViewBinding {
    public SmallVideoCard rootView;

    @Override
    @NonNull
    public SmallVideoCard getRoot() {
        return rootView;
    }
}
