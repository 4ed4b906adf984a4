/*
 * Exposes a LiveBackCardView as the live replay item's root; getRoot returns the public rootView
 * field, which callers may replace.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.LiveBackCardView;

public final class HomeListItemLiveBackBinding implements ViewBinding {
    public LiveBackCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LiveBackCardView getRoot() {
        return this.rootView;
    }
}
