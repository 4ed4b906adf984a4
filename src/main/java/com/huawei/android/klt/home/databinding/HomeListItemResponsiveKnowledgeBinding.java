/*
 * Binds a list item that holds both a long card view and a text long card view under one
 * ConstraintLayout root. bind looks up the long card first and the text long card second, and
 * builds each one's nested binding as soon as it is found. The root is stored both as root and as
 * container. When a lookup fails, bind throws a NullPointerException naming the id of the first
 * view it could not find.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveKnowledgeBinding implements ViewBinding {
    @NonNull
    public final HomeListItemResponsiveLongCardViewBinding longCardView;

    @NonNull
    public final HomeListItemResponsiveTextLongCardViewBinding textLongCardView;

    /**
     * Same object as root; bind passes the root for both arguments.
     */
    @NonNull
    public final ConstraintLayout container;
    public final ConstraintLayout root;

    public HomeListItemResponsiveKnowledgeBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeListItemResponsiveLongCardViewBinding longCardView,
        @NonNull HomeListItemResponsiveTextLongCardViewBinding textLongCardView,
        @NonNull ConstraintLayout container) {
        this.root = rootView;
        this.longCardView = longCardView;
        this.textLongCardView = textLongCardView;
        this.container = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveKnowledgeBinding bind(@NonNull View rootView) {
        int id = R.id.klt_long_card_view;
        View longCardView = ViewBindings.findChildViewById(rootView, id);
        if (longCardView != null) {
            // The nested long card binding needs its cover, right view and content layout; any gap
            // there throws before klt_text_long_card_view is searched for.
            HomeListItemResponsiveLongCardViewBinding bindingLongCardView =
                HomeListItemResponsiveLongCardViewBinding.bind(longCardView);
            id = R.id.klt_text_long_card_view;
            View textLongCardView = ViewBindings.findChildViewById(rootView, id);
            if (textLongCardView != null) {
                // The text long card's own requirements are checked inside its bind.
                HomeListItemResponsiveTextLongCardViewBinding bindingTextLongCardView =
                    HomeListItemResponsiveTextLongCardViewBinding.bind(textLongCardView);
                // Both child bindings must exist before construction, so a partly bound object is
                // never returned.
                return new HomeListItemResponsiveKnowledgeBinding((ConstraintLayout) rootView, bindingLongCardView,
                    bindingTextLongCardView, (ConstraintLayout) rootView);
            }
        }
        // id is klt_long_card_view if the first lookup failed, otherwise klt_text_long_card_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
