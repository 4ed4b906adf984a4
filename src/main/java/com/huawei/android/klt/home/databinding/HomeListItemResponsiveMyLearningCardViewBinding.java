/*
 * Binds a ConstraintLayout card that nests two included layouts, a cover and a learning-card
 * bottom, each wrapped in its own binding. bind finds the container view for each include and then
 * calls that child binding's bind on it. The result is a tree of bindings rooted here, and a
 * caller reaches inner views through the two nested fields.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveMyLearningCardViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeListItemResponsiveCardCoverViewBinding layoutCardCoverView;

    @NonNull
    public final HomeListItemResponsiveMyLearningCardBottomViewBinding layoutMyLearningCardBottomView;

    public HomeListItemResponsiveMyLearningCardViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeListItemResponsiveCardCoverViewBinding layoutCardCoverView,
            @NonNull HomeListItemResponsiveMyLearningCardBottomViewBinding layoutMyLearningCardBottomView) {
        this.rootView = rootView;
        this.layoutCardCoverView = layoutCardCoverView;
        this.layoutMyLearningCardBottomView = layoutMyLearningCardBottomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveMyLearningCardViewBinding bind(@NonNull View rootView) {
        // Tracks the current lookup id so the message below names the include that was absent.
        int id;
        missingId:
        {
            id = R.id.layout_card_cover_view;
            View layoutCardCoverView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardCoverView == null) {
                break missingId;
            }
            // Any exception from the nested bind propagates at once. A broken cover layout is
            // therefore reported before the bottom view is even looked up.
            HomeListItemResponsiveCardCoverViewBinding binding_layoutCardCoverView = HomeListItemResponsiveCardCoverViewBinding.bind(layoutCardCoverView);

            id = R.id.layout_my_learning_card_bottom_view;
            View layoutMyLearningCardBottomView = ViewBindings.findChildViewById(rootView, id);
            if (layoutMyLearningCardBottomView == null) {
                break missingId;
            }
            // This nested bind runs against the included view itself, so its six ids are looked up
            // under that view rather than under this card's root. If one of them is missing, the
            // message names that inner id, not layout_my_learning_card_bottom_view.
            HomeListItemResponsiveMyLearningCardBottomViewBinding binding_layoutMyLearningCardBottomView = HomeListItemResponsiveMyLearningCardBottomViewBinding.bind(layoutMyLearningCardBottomView);

            return new HomeListItemResponsiveMyLearningCardViewBinding((ConstraintLayout) rootView,
                    binding_layoutCardCoverView, binding_layoutMyLearningCardBottomView);
        }
        // Reached only through a break. The id left in id is the first include found missing,
        // checked in the order cover, then bottom.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
