/*
 * Exposes a RankingNonNormalCardView as this item's root; getRoot returns the public rootView
 * field, which is null until it is assigned and may be reassigned.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.RankingNonNormalCardView;

public final class HomeListItemNonNormalRankBinding implements ViewBinding {
    public RankingNonNormalCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RankingNonNormalCardView getRoot() {
        return this.rootView;
    }
}
