/*
 * Binds a small vertical card list item: a ConstraintLayout root with an included cover and an
 * included small vertical card bottom. bind resolves the cover first and the bottom second,
 * delegating each to its own binding. The finished object exposes both sub-bindings plus the root.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveSmallVerticalCardListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The same cover binding type is used by the learning card. Only the bottom part differs
     * between the two cards.
     */
    @NonNull
    public final HomeListItemResponsiveCardCoverViewBinding layoutCardCoverView;

    @NonNull
    public final HomeListItemResponsiveSmallVerticalCardBottomViewBinding layoutSmallVerticalCardBottomView;

    public HomeListItemResponsiveSmallVerticalCardListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeListItemResponsiveCardCoverViewBinding layoutCardCoverView,
            @NonNull HomeListItemResponsiveSmallVerticalCardBottomViewBinding layoutSmallVerticalCardBottomView) {
        this.rootView = rootView;
        this.layoutCardCoverView = layoutCardCoverView;
        this.layoutSmallVerticalCardBottomView = layoutSmallVerticalCardBottomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveSmallVerticalCardListItemBinding bind(@NonNull View rootView) {
        // Holds whichever include id is being looked up when the block is left.
        int id;
        missingId:
        {
            id = R.id.layout_card_cover_view;
            View layoutCardCoverView = ViewBindings.findChildViewById(rootView, id);
            if (layoutCardCoverView == null) {
                break missingId;
            }
            // A failure inside the cover's own bind propagates from here, before the bottom
            // include is looked up.
            HomeListItemResponsiveCardCoverViewBinding binding_layoutCardCoverView = HomeListItemResponsiveCardCoverViewBinding.bind(layoutCardCoverView);

            id = R.id.layout_small_vertical_card_bottom_view;
            View layoutSmallVerticalCardBottomView = ViewBindings.findChildViewById(rootView, id);
            if (layoutSmallVerticalCardBottomView == null) {
                break missingId;
            }
            // The bottom binding requires seven children of its own. A gap there throws from
            // inside that binding and names the inner id rather than this include.
            HomeListItemResponsiveSmallVerticalCardBottomViewBinding binding_layoutSmallVerticalCardBottomView = HomeListItemResponsiveSmallVerticalCardBottomViewBinding.bind(layoutSmallVerticalCardBottomView);

            return new HomeListItemResponsiveSmallVerticalCardListItemBinding((ConstraintLayout) rootView,
                    binding_layoutCardCoverView, binding_layoutSmallVerticalCardBottomView);
        }
        // Reached only through a break. The id named is either the cover or the bottom include.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
