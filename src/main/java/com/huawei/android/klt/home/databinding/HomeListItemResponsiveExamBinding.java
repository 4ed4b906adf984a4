/*
 * Binds a list item that holds one small vertical card under a ConstraintLayout root. bind finds
 * the card by id and passes it to the small vertical card binding, which checks that card's own
 * children. It then stores the root both as root and as container. If the card view is absent, it
 * throws a NullPointerException naming the id.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveExamBinding implements ViewBinding {
    @NonNull
    public final HomeListItemResponsiveSmallVerticalCardListItemBinding smallVerticalCardListItem;

    /**
     * Refers to the root view itself, not to a separate child.
     */
    @NonNull
    public final ConstraintLayout container;
    public final ConstraintLayout root;

    public HomeListItemResponsiveExamBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeListItemResponsiveSmallVerticalCardListItemBinding smallVerticalCardListItem,
        @NonNull ConstraintLayout container) {
        this.root = rootView;
        this.smallVerticalCardListItem = smallVerticalCardListItem;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveExamBinding bind(@NonNull View rootView) {
        int id = R.id.klt_small_vertical_card_list_item;
        View smallVerticalCardListItem = ViewBindings.findChildViewById(rootView, id);
        if (smallVerticalCardListItem != null) {
            // Any missing view inside the small card throws from this call, before this binding is
            // constructed.
            HomeListItemResponsiveSmallVerticalCardListItemBinding bindingSmallVerticalCardListItem =
                HomeListItemResponsiveSmallVerticalCardListItemBinding.bind(smallVerticalCardListItem);
            // Both the root and container arguments receive the same cast root, so the two fields
            // are identical.
            return new HomeListItemResponsiveExamBinding((ConstraintLayout) rootView, bindingSmallVerticalCardListItem,
                (ConstraintLayout) rootView);
        }
        // Only reached when klt_small_vertical_card_list_item is absent, since that is the only
        // lookup this method makes.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
