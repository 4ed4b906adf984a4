/*
 * Binds a study list item whose ConstraintLayout root holds one included learning card view. That
 * include in turn binds a cover and a bottom view, so a single bind here builds three levels of
 * bindings.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveStudyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeListItemResponsiveMyLearningCardViewBinding layoutMyLearningCardView;

    /**
     * Holds the same object as rootView, because bind passes the one cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    public HomeListItemResponsiveStudyBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeListItemResponsiveMyLearningCardViewBinding layoutMyLearningCardView,
            @NonNull ConstraintLayout rootConstraintLayout) {
        this.rootView = rootView;
        this.layoutMyLearningCardView = layoutMyLearningCardView;
        this.rootConstraintLayout = rootConstraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveStudyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.layout_my_learning_card_view;
            View layoutMyLearningCardView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyLearningCardView == null) {
                break missingId;
            }
            // Triggers the learning card's bind, which binds its cover and bottom. A missing view
            // at either inner level throws from that deeper binding.
            HomeListItemResponsiveMyLearningCardViewBinding binding_layoutMyLearningCardView = HomeListItemResponsiveMyLearningCardViewBinding.bind(layoutMyLearningCardView);

            return new HomeListItemResponsiveStudyBinding((ConstraintLayout) rootView, binding_layoutMyLearningCardView,
                    (ConstraintLayout) rootView);
        }
        // The id named here can only be layout_my_learning_card_view. Inner misses report their
        // own ids.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
