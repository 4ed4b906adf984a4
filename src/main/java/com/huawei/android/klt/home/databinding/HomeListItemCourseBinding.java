/*
 * Exposes a CourseCardView as the course item's root; getRoot returns the public rootView field,
 * null until code assigns it.
 */
package com.huawei.android.klt.home.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.home.index.ui.home.widget.CourseCardView;

public final class HomeListItemCourseBinding implements ViewBinding {
    public CourseCardView rootView;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public CourseCardView getRoot() {
        return this.rootView;
    }
}
