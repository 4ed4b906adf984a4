/*
 * Binds a list item whose only required child is a long card view, under a ConstraintLayout root.
 * bind looks up that child, builds its nested binding and stores the root twice: once as root and
 * once as container. The nested long card binding in turn requires the card's cover, right-hand
 * view and content layout.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveComplexBinding implements ViewBinding {
    @NonNull
    public final HomeListItemResponsiveLongCardViewBinding longCardView;

    /**
     * Always the same object as root, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout container;
    public final ConstraintLayout root;

    public HomeListItemResponsiveComplexBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeListItemResponsiveLongCardViewBinding longCardView,
        @NonNull ConstraintLayout container) {
        this.root = rootView;
        this.longCardView = longCardView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveComplexBinding bind(@NonNull View rootView) {
        int id = R.id.klt_long_card_view;
        View longCardView = ViewBindings.findChildViewById(rootView, id);
        if (longCardView != null) {
            HomeListItemResponsiveLongCardViewBinding bindingLongCardView =
                HomeListItemResponsiveLongCardViewBinding.bind(longCardView);
            // The root is cast twice, once for root and once for container, so binding.container
            // == binding.getRoot() holds.
            return new HomeListItemResponsiveComplexBinding((ConstraintLayout) rootView, bindingLongCardView,
                (ConstraintLayout) rootView);
        }
        // The only failing lookup here is klt_long_card_view, so the message always names it;
        // errors from deeper layouts throw inside the nested bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
