/*
 * Wraps a layout whose root is itself a CourseExamCardView. bind casts the given view once and
 * stores that same object as both the root and cardView, with no child lookup by id.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.center.widget.CourseExamCardView;

public final class CenterAbilityRecommendationItemBinding implements ViewBinding {
    @NonNull
    public final CourseExamCardView rootView;

    @NonNull
    public final CourseExamCardView cardView;

    public CenterAbilityRecommendationItemBinding(@NonNull CourseExamCardView rootView,
                                                  @NonNull CourseExamCardView cardView) {
        this.rootView = rootView;
        this.cardView = cardView;
    }

    @Override
    @NonNull
    public CourseExamCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterAbilityRecommendationItemBinding bind(@NonNull View rootView) {
        // Checks the argument explicitly even though it is annotated @NonNull. A null root throws
        // a NullPointerException whose message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here.
        CourseExamCardView cardView = (CourseExamCardView) rootView;

        return new CenterAbilityRecommendationItemBinding(cardView, cardView);
    }
}
