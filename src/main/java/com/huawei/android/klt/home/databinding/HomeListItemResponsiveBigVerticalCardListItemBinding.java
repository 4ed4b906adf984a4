/*
 * Wraps an inflated big vertical card list item in typed references to four of its children, so
 * callers can reach them without repeated id lookups. bind searches the root for the bottom view,
 * the cover view, the short-video cover view and the top message row, in that order. It hands each
 * of the first three to its own binding class's bind, so their inner views are checked as well.
 * The constructor only stores what bind found, and getRoot returns the root view it was given.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveBigVerticalCardListItemBinding implements ViewBinding {
    @NonNull
    public final HomeListItemResponsiveBigVerticalCardBottomViewBinding bottomView;

    @NonNull
    public final HomeListItemResponsiveCardCoverViewBinding cardCoverView;

    @NonNull
    public final HomeListItemResponsiveShortVideoCardCoverViewBinding shortVideoCardCoverView;

    @NonNull
    public final ConstraintLayout topMsg;
    /**
     * Not annotated, but always set from the constructor's rootView, which bind fills with the
     * view it was called on.
     */
    public final ConstraintLayout root;

    public HomeListItemResponsiveBigVerticalCardListItemBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeListItemResponsiveBigVerticalCardBottomViewBinding bottomView,
        @NonNull HomeListItemResponsiveCardCoverViewBinding cardCoverView,
        @NonNull HomeListItemResponsiveShortVideoCardCoverViewBinding shortVideoCardCoverView,
        @NonNull ConstraintLayout topMsg) {
        this.root = rootView;
        this.bottomView = bottomView;
        this.cardCoverView = cardCoverView;
        this.shortVideoCardCoverView = shortVideoCardCoverView;
        this.topMsg = topMsg;
    }

    @NonNull
    public static HomeListItemResponsiveBigVerticalCardListItemBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the id of the
        // first missing view, and the error after the nested ifs reports exactly that view.
        int id = R.id.layout_big_vertical_card_bottom_view;
        View bottomView = ViewBindings.findChildViewById(rootView, id);
        if (bottomView != null) {
            // The nested binding is built as soon as its view is found, so a view missing inside
            // the bottom view throws from that call before the cover view is searched for.
            HomeListItemResponsiveBigVerticalCardBottomViewBinding bindingBottomView =
                HomeListItemResponsiveBigVerticalCardBottomViewBinding.bind(bottomView);
            id = R.id.layout_card_cover_view;
            View cardCoverView = ViewBindings.findChildViewById(rootView, id);
            if (cardCoverView != null) {
                HomeListItemResponsiveCardCoverViewBinding bindingCardCoverView =
                    HomeListItemResponsiveCardCoverViewBinding.bind(cardCoverView);
                id = R.id.layout_short_video_card_cover_view;
                View shortVideoCardCoverView = ViewBindings.findChildViewById(rootView, id);
                if (shortVideoCardCoverView != null) {
                    HomeListItemResponsiveShortVideoCardCoverViewBinding bindingShortVideoCardCoverView =
                        HomeListItemResponsiveShortVideoCardCoverViewBinding.bind(shortVideoCardCoverView);
                    id = R.id.layout_top_msg;
                    ConstraintLayout topMsg = ViewBindings.findChildViewById(rootView, id);
                    if (topMsg != null) {
                        // The root must itself be a ConstraintLayout; any other type fails this
                        // cast with a ClassCastException.
                        return new HomeListItemResponsiveBigVerticalCardListItemBinding((ConstraintLayout) rootView,
                            bindingBottomView, bindingCardCoverView, bindingShortVideoCardCoverView, topMsg);
                    }
                }
            }
        }
        // Turns the numeric id into its full resource name, for example
        // "<package>:id/layout_top_msg" when only the top message row is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
