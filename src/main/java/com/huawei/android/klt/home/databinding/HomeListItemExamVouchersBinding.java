/*
 * Exposes an ExamVouchersCardView as the item's root; getRoot returns the public rootView field,
 * which any caller may reassign.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.ExamVouchersCardView;

public final class HomeListItemExamVouchersBinding implements ViewBinding {
    public ExamVouchersCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ExamVouchersCardView getRoot() {
        return this.rootView;
    }
}
