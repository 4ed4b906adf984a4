/*
 * Binds the views of the home_sort_activity layout to typed, final fields. inflate and
 * inflateWithParent inflate the layout and pass it to bind. bind treats the given view as the root
 * ConstraintLayout and then requires two children, title_bar and web_fragment, throwing with the
 * resource name of the first one it cannot find.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

public final class HomeSortActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout parentLayout;
    @NonNull
    public final KltTitleBar titleBar;
    @NonNull
    public final FrameLayout webFragmentContainer;
    /**
     * Holds the same object as parentLayout, because bind passes the root view for both
     * constructor parameters.
     */
    @NonNull
    public final ConstraintLayout rootView;

    public HomeSortActivityBinding(@NonNull ConstraintLayout constraintLayout,
                                   @NonNull ConstraintLayout constraintLayout2,
                                   @NonNull KltTitleBar kltTitleBar,
                                   @NonNull FrameLayout frameLayout) {
        this.rootView = constraintLayout;
        this.parentLayout = constraintLayout2;
        this.titleBar = kltTitleBar;
        this.webFragmentContainer = frameLayout;
    }

    @NonNull
    public static HomeSortActivityBinding bind(@NonNull View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException instead of the missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i tracks the id being looked up, so the throw names the missing one: if title_bar is
        // found but web_fragment is not, the message names web_fragment.
        int i = R.id.title_bar;
        KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, i);
        if (kltTitleBar != null) {
            i = R.id.web_fragment;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                // The root is passed twice, so rootView and parentLayout refer to one view.
                return new HomeSortActivityBinding(constraintLayout, constraintLayout, kltTitleBar, frameLayout);
            }
        }
        // Reached only when one of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static HomeSortActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static HomeSortActivityBinding inflateWithParent(@NonNull LayoutInflater layoutInflater,
                                                            @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, and the view is added manually only when z is true; in that case
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.home_sort_activity, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
