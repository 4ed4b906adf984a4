/*
 * Exposes a HotExamCardView as the exam list item's root; getRoot returns the public rootView
 * field as is, without validation.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.HotExamCardView;

public final class HomeListItemExamListItemBinding implements ViewBinding {
    public HotExamCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public HotExamCardView getRoot() {
        return this.rootView;
    }
}
