/*
 * Binds a list item with a FrameLayout root that holds one big vertical card. bind finds the card
 * by id and throws right away if it is absent. Otherwise it delegates to the big vertical card
 * binding, which checks that card's four required children, and returns a binding holding the root
 * and the card.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveLearningMapBinding implements ViewBinding {
    /**
     * Holds the root under the name rootView rather than root; getRoot returns it.
     */
    public final FrameLayout rootView;

    @NonNull
    public final HomeListItemResponsiveBigVerticalCardListItemBinding bigVerticalCardListItem;

    public HomeListItemResponsiveLearningMapBinding(@NonNull FrameLayout rootView,
        @NonNull HomeListItemResponsiveBigVerticalCardListItemBinding bigVerticalCardListItem) {
        this.rootView = rootView;
        this.bigVerticalCardListItem = bigVerticalCardListItem;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveLearningMapBinding bind(@NonNull View rootView) {
        int id = R.id.layout_big_vertical_card_list_item;
        View bigVerticalCardListItem = ViewBindings.findChildViewById(rootView, id);
        // With a single required child, the check throws right away instead of nesting the success
        // path, but the error message has the same form as in the other bindings.
        if (bigVerticalCardListItem == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The nested bind can still throw for a child missing inside the card.
        HomeListItemResponsiveBigVerticalCardListItemBinding bindingBigVerticalCardListItem =
            HomeListItemResponsiveBigVerticalCardListItemBinding.bind(bigVerticalCardListItem);
        // The root must be a FrameLayout, or this cast throws.
        return new HomeListItemResponsiveLearningMapBinding((FrameLayout) rootView, bindingBigVerticalCardListItem);
    }
}
