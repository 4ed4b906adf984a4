/*
 * Binds a list item that pairs one big vertical card with a RecyclerView of further entries, under
 * a LinearLayout root. bind first finds the card view and binds it through the big vertical card
 * binding. That nested call needs all four of the card's own children. It then looks up the
 * RecyclerView and throws a NullPointerException naming the first id it could not find.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveClassAllBinding implements ViewBinding {
    @NonNull
    public final HomeListItemResponsiveBigVerticalCardListItemBinding bigVerticalCardListItem;

    @NonNull
    public final RecyclerView moreClassList;
    public final LinearLayout root;

    public HomeListItemResponsiveClassAllBinding(@NonNull LinearLayout rootView,
        @NonNull HomeListItemResponsiveBigVerticalCardListItemBinding bigVerticalCardListItem,
        @NonNull RecyclerView moreClassList) {
        this.root = rootView;
        this.bigVerticalCardListItem = bigVerticalCardListItem;
        this.moreClassList = moreClassList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveClassAllBinding bind(@NonNull View rootView) {
        int id = R.id.layout_big_vertical_card_list_item;
        View bigVerticalCardListItem = ViewBindings.findChildViewById(rootView, id);
        if (bigVerticalCardListItem != null) {
            // Failures inside the card's own structure throw from this nested bind, so a missing
            // bottom view is reported before rv_moreClass is ever searched for.
            HomeListItemResponsiveBigVerticalCardListItemBinding bindingBigVerticalCardListItem =
                HomeListItemResponsiveBigVerticalCardListItemBinding.bind(bigVerticalCardListItem);
            id = R.id.rv_moreClass;
            // The RecyclerView is only referenced here; no adapter or layout manager is set up.
            RecyclerView moreClassList = ViewBindings.findChildViewById(rootView, id);
            if (moreClassList != null) {
                // The root must be a LinearLayout, or this cast throws a ClassCastException.
                return new HomeListItemResponsiveClassAllBinding((LinearLayout) rootView, bindingBigVerticalCardListItem,
                    moreClassList);
            }
        }
        // Reached when either lookup returns null; id holds layout_big_vertical_card_list_item or
        // rv_moreClass, whichever failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
