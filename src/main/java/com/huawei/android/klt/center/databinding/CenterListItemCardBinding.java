/*
 * Binds a list item whose whole layout is a single CourseExamCardView, exposing that view both as
 * the root and as card.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.center.widget.CourseExamCardView;

public final class CenterListItemCardBinding implements ViewBinding {
    @NonNull
    public final CourseExamCardView rootView;

    @NonNull
    public final CourseExamCardView card;

    public CenterListItemCardBinding(@NonNull CourseExamCardView rootView,
                                     @NonNull CourseExamCardView card) {
        this.rootView = rootView;
        this.card = card;
    }

    @Override
    @NonNull
    public CourseExamCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterListItemCardBinding bind(@NonNull View rootView) {
        // This explicit null check throws a NullPointerException with the message rootView before
        // the cast is attempted.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the card itself, so no child lookup happens; a root of any other type throws
        // ClassCastException here.
        CourseExamCardView card = (CourseExamCardView) rootView;

        return new CenterListItemCardBinding((CourseExamCardView) rootView, card);
    }
}
