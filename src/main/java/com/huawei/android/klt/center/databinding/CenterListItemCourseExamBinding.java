/*
 * Wraps a CourseExamCardView root for ViewBinding; getRoot returns the public rootView field,
 * which is null until something assigns it.
 */
package com.huawei.android.klt.center.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.center.widget.CourseExamCardView;

public final class CenterListItemCourseExamBinding implements ViewBinding {
    public CourseExamCardView rootView;

    @Override
    public CourseExamCardView getRoot() {
        return rootView;
    }
}
