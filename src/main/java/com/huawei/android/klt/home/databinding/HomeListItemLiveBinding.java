/*
 * Binds the live list item, whose ConstraintLayout root contains a nested big vertical card
 * layout. bind finds that nested root by ID and hands its own child lookups to
 * HomeListItemResponsiveBigVerticalCardListItemBinding.bind. It then keeps that nested binding
 * next to the root, which is also exposed as container.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemLiveBinding implements ViewBinding {
    @NonNull
    public final HomeListItemResponsiveBigVerticalCardListItemBinding bigVerticalCard;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ConstraintLayout rootView;

    public HomeListItemLiveBinding(@NonNull ConstraintLayout rootView, @NonNull HomeListItemResponsiveBigVerticalCardListItemBinding bigVerticalCard, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.bigVerticalCard = bigVerticalCard;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HomeListItemLiveBinding bind(@NonNull View rootView) {
        int id = R.id.layout_big_vertical_card_list_item;
        // Only the nested card's root is checked here; a failure inside it comes from the nested
        // bind, not from the throw below.
        View bigVerticalCard = ViewBindings.findChildViewById(rootView, id);
        if (bigVerticalCard != null) {
            HomeListItemResponsiveBigVerticalCardListItemBinding bigVerticalCardBinding = HomeListItemResponsiveBigVerticalCardListItemBinding.bind(bigVerticalCard);
            // container and rootView are the same cast root object, so no lookup is needed and
            // none can fail for it.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new HomeListItemLiveBinding((ConstraintLayout) rootView, bigVerticalCardBinding, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
