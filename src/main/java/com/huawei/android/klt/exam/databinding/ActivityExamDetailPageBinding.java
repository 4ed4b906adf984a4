/*
 * Wraps the inflated activity_exam_detail_page layout, whose root view is also its only bound
 * view. Both inflate overloads end in bind, which does no child lookup, so the only failures are a
 * null root or a root that is not a FrameLayout.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.exam.R;

/**
 * Holds activity_exam_detail_page: a single frame (exam_detail_layout) that hosts the detail fragment.
 */
public final class ActivityExamDetailPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout examDetailLayout;

    private ActivityExamDetailPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout examDetailLayout) {
        this.rootView = rootView;
        this.examDetailLayout = examDetailLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExamDetailPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExamDetailPageBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params for the
        // root. The view is attached by hand only when asked, so attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_exam_detail_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExamDetailPageBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The root itself is exam_detail_layout.
        FrameLayout examDetailLayout = (FrameLayout) rootView;
        // Both fields hold the same object, so getRoot() and examDetailLayout are interchangeable.
        // A root of another class throws ClassCastException at the cast above.
        return new ActivityExamDetailPageBinding(examDetailLayout, examDetailLayout);
    }
}
