/*
 * Binds a small video list item: a ConstraintLayout root containing one included short video card
 * list item. bind finds the include, binds it with its own binding class and stores the root under
 * both rootView and rootConstraintLayout.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveSmallVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeListItemResponsiveShortVideoCardListItemBinding kltShortVideoCardListItem;

    /**
     * Holds the same object as rootView, because bind passes the one cast root for both arguments.
     */
    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    public HomeListItemResponsiveSmallVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeListItemResponsiveShortVideoCardListItemBinding kltShortVideoCardListItem,
            @NonNull ConstraintLayout rootConstraintLayout) {
        this.rootView = rootView;
        this.kltShortVideoCardListItem = kltShortVideoCardListItem;
        this.rootConstraintLayout = rootConstraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveSmallVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.klt_short_video_card_list_item;
            View kltShortVideoCardListItem = ViewBindings.findChildViewById(rootView, id);
            if (kltShortVideoCardListItem == null) {
                break missingId;
            }
            // The nested bind checks the cover image, tag view, count and title under the include.
            // Any missing one among them throws from there.
            HomeListItemResponsiveShortVideoCardListItemBinding binding_kltShortVideoCardListItem = HomeListItemResponsiveShortVideoCardListItemBinding.bind(kltShortVideoCardListItem);

            return new HomeListItemResponsiveSmallVideoBinding((ConstraintLayout) rootView,
                    binding_kltShortVideoCardListItem, (ConstraintLayout) rootView);
        }
        // The only id this method reports itself is klt_short_video_card_list_item.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
