/*
 * Exposes the MyStudyCardView held in the public, mutable rootView field as this binding's root
 * view.
 */
package com.huawei.android.klt.home.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.MyStudyCardView;

public final class HomeStudyRecycleItemBinding implements ViewBinding {
    public MyStudyCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    public MyStudyCardView getRoot() {
        return this.rootView;
    }
}
