/*
 * Exposes a LearningMapCardView as this item's root; getRoot returns the public rootView field
 * directly, with no lookup or check.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.LearningMapCardView;

public final class HomeListItemLearningMapBinding implements ViewBinding {
    public LearningMapCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LearningMapCardView getRoot() {
        return this.rootView;
    }
}
