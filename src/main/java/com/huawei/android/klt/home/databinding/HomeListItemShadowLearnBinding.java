/*
 * Wraps a LearnCircleCardView as a list item root; getRoot returns whatever the public, mutable
 * rootView field currently holds.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.LearnCircleCardView;

public final class HomeListItemShadowLearnBinding implements ViewBinding {
    public LearnCircleCardView rootView;

    @Override
    @NonNull
    public LearnCircleCardView getRoot() {
        return rootView;
    }
}
