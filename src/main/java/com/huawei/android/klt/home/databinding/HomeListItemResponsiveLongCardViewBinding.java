/*
 * Binds a long card made of a cover view, a right-hand view and a content ConstraintLayout, all
 * found under a ConstraintLayout root. bind looks them up in that order and binds the cover and
 * the right view through their own classes. Each nested bind searches only inside its own subtree,
 * so layout_image_component resolves separately in the cover and in the right view. In total, a
 * successful bind confirms the cover's image and tag plus the right view's ten children. A missing
 * view at this level throws a NullPointerException naming its id.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveLongCardViewBinding implements ViewBinding {
    /**
     * Shares its binding class with the big vertical card's cover, so both card shapes rely on the
     * same image and tag layout.
     */
    @NonNull
    public final HomeListItemResponsiveCardCoverViewBinding cardCoverView;

    @NonNull
    public final HomeListItemResponsiveLongCardRightViewBinding longCardRightView;

    /**
     * A child found by id, distinct from root, unlike the container fields that other list items
     * set to their root.
     */
    @NonNull
    public final ConstraintLayout longCardContent;
    public final ConstraintLayout root;

    public HomeListItemResponsiveLongCardViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeListItemResponsiveCardCoverViewBinding cardCoverView,
        @NonNull HomeListItemResponsiveLongCardRightViewBinding longCardRightView,
        @NonNull ConstraintLayout longCardContent) {
        this.root = rootView;
        this.cardCoverView = cardCoverView;
        this.longCardRightView = longCardRightView;
        this.longCardContent = longCardContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveLongCardViewBinding bind(@NonNull View rootView) {
        int id = R.id.layout_card_cover_view;
        View cardCoverView = ViewBindings.findChildViewById(rootView, id);
        if (cardCoverView != null) {
            // Searches only under cardCoverView, so its layout_image_component cannot be confused
            // with the one inside the right view.
            HomeListItemResponsiveCardCoverViewBinding bindingCardCoverView =
                HomeListItemResponsiveCardCoverViewBinding.bind(cardCoverView);
            id = R.id.layout_long_card_right_view;
            View longCardRightView = ViewBindings.findChildViewById(rootView, id);
            if (longCardRightView != null) {
                // This nested call runs ten lookups; any gap there throws before long_card_content
                // is searched for.
                HomeListItemResponsiveLongCardRightViewBinding bindingLongCardRightView =
                    HomeListItemResponsiveLongCardRightViewBinding.bind(longCardRightView);
                id = R.id.long_card_content;
                // The result is typed as ConstraintLayout, so the view under long_card_content
                // must be of that class.
                ConstraintLayout longCardContent = ViewBindings.findChildViewById(rootView, id);
                if (longCardContent != null) {
                    return new HomeListItemResponsiveLongCardViewBinding((ConstraintLayout) rootView, bindingCardCoverView,
                        bindingLongCardRightView, longCardContent);
                }
            }
        }
        // id names the first missing child at this level; gaps inside the nested layouts throw
        // earlier, from their own bind calls.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
