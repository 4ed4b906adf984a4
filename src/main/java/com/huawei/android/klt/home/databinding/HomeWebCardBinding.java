/*
 * Binds the FrameLayout root of the web card layout to its web view and its loading-state view.
 * inflate creates the tree from the layout and hands the root to bind. bind looks up the two
 * children by id and throws at the first one that is missing. Once both are found, it passes them,
 * with the root cast to FrameLayout, to the constructor, which keeps them in final fields.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.web.KltJsWebview;

public final class HomeWebCardBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final KltJsWebview homeWebCard;

    @NonNull
    public final SimpleStateView loadingView;

    public HomeWebCardBinding(@NonNull FrameLayout rootView, @NonNull KltJsWebview homeWebCard,
        @NonNull SimpleStateView loadingView) {
        this.rootView = rootView;
        this.homeWebCard = homeWebCard;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeWebCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must place the returned
        // root in a hierarchy.
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it
     * directly.
     */
    @NonNull
    public static HomeWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Passing parent while attachRoot is false gives the root layout params from parent
        // without adding it. Attaching is done by the step below.
        View root = inflater.inflate(R.layout.home_web_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a complete binding or throws. The web view is checked before the loading view, so if
     * both are absent the error names the web view.
     */
    @NonNull
    public static HomeWebCardBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it holding the id that failed.
            id = R.id.home_web_card;
            KltJsWebview homeWebCard = ViewBindings.findChildViewById(rootView, id);
            if (homeWebCard == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // The cast requires the bound view to be a FrameLayout. Another type raises
            // ClassCastException here.
            return new HomeWebCardBinding((FrameLayout) rootView, homeWebCard, loadingView);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
