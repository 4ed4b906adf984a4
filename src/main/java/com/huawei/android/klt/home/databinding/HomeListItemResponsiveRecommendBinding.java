/*
 * Binds a recommendation list item whose ConstraintLayout root includes three card layouts: a big
 * vertical card, a long card and a text long card. All three are required. bind locates each
 * include in that order, binds it through its own binding class and only then constructs this
 * object, so a caller holding an instance can use every nested binding without null checks.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveRecommendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeListItemResponsiveBigVerticalCardListItemBinding layoutBigVerticalCardListItem;

    @NonNull
    public final HomeListItemResponsiveLongCardViewBinding layoutLongCardView;

    @NonNull
    public final HomeListItemResponsiveTextLongCardViewBinding layoutTextLongCardView;

    /**
     * Takes child bindings that are already bound. It does no lookup itself, so constructing
     * directly bypasses the id checks in bind.
     */
    public HomeListItemResponsiveRecommendBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeListItemResponsiveBigVerticalCardListItemBinding layoutBigVerticalCardListItem,
            @NonNull HomeListItemResponsiveLongCardViewBinding layoutLongCardView,
            @NonNull HomeListItemResponsiveTextLongCardViewBinding layoutTextLongCardView) {
        this.rootView = rootView;
        this.layoutBigVerticalCardListItem = layoutBigVerticalCardListItem;
        this.layoutLongCardView = layoutLongCardView;
        this.layoutTextLongCardView = layoutTextLongCardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveRecommendBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still holds the id that failed.
        int id;
        missingId:
        {
            id = R.id.layout_big_vertical_card_list_item;
            View layoutBigVerticalCardListItem = ViewBindings.findChildViewById(rootView, id);
            if (layoutBigVerticalCardListItem == null) {
                break missingId;
            }
            // The child is bound before the next lookup starts. A failure inside the big vertical
            // card therefore surfaces as that binding's own exception, not as a missing long card.
            HomeListItemResponsiveBigVerticalCardListItemBinding binding_layoutBigVerticalCardListItem = HomeListItemResponsiveBigVerticalCardListItemBinding.bind(layoutBigVerticalCardListItem);

            id = R.id.layout_long_card_view;
            View layoutLongCardView = ViewBindings.findChildViewById(rootView, id);
            if (layoutLongCardView == null) {
                break missingId;
            }
            // The long card binding is the same type that the resource list item uses for its
            // single child.
            HomeListItemResponsiveLongCardViewBinding binding_layoutLongCardView = HomeListItemResponsiveLongCardViewBinding.bind(layoutLongCardView);

            id = R.id.layout_text_long_card_view;
            View layoutTextLongCardView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextLongCardView == null) {
                break missingId;
            }
            // The last include checked. If it is missing, the two earlier child bindings have
            // already been built and are discarded with the exception.
            HomeListItemResponsiveTextLongCardViewBinding binding_layoutTextLongCardView = HomeListItemResponsiveTextLongCardViewBinding.bind(layoutTextLongCardView);

            return new HomeListItemResponsiveRecommendBinding((ConstraintLayout) rootView,
                    binding_layoutBigVerticalCardListItem, binding_layoutLongCardView, binding_layoutTextLongCardView);
        }
        // For example, if layout_long_card_view is absent, id still holds
        // R.id.layout_long_card_view at the break. getResourceName turns that id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
