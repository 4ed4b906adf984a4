/*
 * Binds a resource list item made of a ConstraintLayout root with one required included long card.
 * bind looks up that include, binds it through its own binding, and builds this object, filling
 * rootConstraintLayout with the same root view.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveResourceBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeListItemResponsiveLongCardViewBinding kltLongCardView;

    /**
     * Refers to the very same object as rootView, because both constructor arguments come from the
     * one cast of the root in bind.
     */
    @NonNull
    public final ConstraintLayout rootConstraintLayout;

    public HomeListItemResponsiveResourceBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeListItemResponsiveLongCardViewBinding kltLongCardView,
            @NonNull ConstraintLayout rootConstraintLayout) {
        this.rootView = rootView;
        this.kltLongCardView = kltLongCardView;
        this.rootConstraintLayout = rootConstraintLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveResourceBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.klt_long_card_view;
            View kltLongCardView = ViewBindings.findChildViewById(rootView, id);
            if (kltLongCardView == null) {
                break missingId;
            }
            // The long card binding is built from the include's own view, so its child lookups
            // search under that view.
            HomeListItemResponsiveLongCardViewBinding binding_kltLongCardView = HomeListItemResponsiveLongCardViewBinding.bind(kltLongCardView);

            return new HomeListItemResponsiveResourceBinding((ConstraintLayout) rootView, binding_kltLongCardView,
                    (ConstraintLayout) rootView);
        }
        // klt_long_card_view is the only id this method itself can report, since it is the one
        // lookup here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
