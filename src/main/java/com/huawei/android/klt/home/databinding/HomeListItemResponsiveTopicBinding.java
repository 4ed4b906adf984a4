/*
 * Binds a topic item whose ConstraintLayout root contains one included long-card layout. bind
 * finds that include by id and wraps it in its own binding, so a missing id either here or inside
 * the include throws at once. The root is stored twice: as rootView, which getRoot returns, and as
 * root.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveTopicBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeListItemResponsiveLongCardViewBinding kltLongCardView;

    @NonNull
    public final ConstraintLayout root;

    public HomeListItemResponsiveTopicBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeListItemResponsiveLongCardViewBinding kltLongCardView, @NonNull ConstraintLayout root) {
        this.rootView = rootView;
        this.kltLongCardView = kltLongCardView;
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveTopicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.klt_long_card_view;
            View kltLongCardView = ViewBindings.findChildViewById(rootView, id);
            if (kltLongCardView == null) {
                break missingId;
            }
            // The nested bind checks the include's own children, so a missing inner view throws
            // from there, with that view's id.
            HomeListItemResponsiveLongCardViewBinding binding_kltLongCardView = HomeListItemResponsiveLongCardViewBinding.bind(kltLongCardView);

            // root needs no lookup; it is the given root view itself, cast. rootView and root
            // therefore always refer to one and the same instance.
            ConstraintLayout root = (ConstraintLayout) rootView;

            return new HomeListItemResponsiveTopicBinding((ConstraintLayout) rootView, binding_kltLongCardView, root);
        }
        // Reached only through the break, so id still holds R.id.klt_long_card_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
