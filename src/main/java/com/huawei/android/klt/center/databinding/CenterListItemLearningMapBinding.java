/*
 * Wraps a LearningMapCardView root for ViewBinding; getRoot returns the public rootView field,
 * which is null until something assigns it.
 */
package com.huawei.android.klt.center.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.center.widget.LearningMapCardView;

public final class CenterListItemLearningMapBinding implements ViewBinding {
    public LearningMapCardView rootView;

    @Override
    public LearningMapCardView getRoot() {
        return rootView;
    }
}
