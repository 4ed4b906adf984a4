/*
 * Gives typed access to the views of the activity_complex_list layout: a no-data text, a loading
 * state view, a recycler view, a refresh container, a nested scroll view and a title bar. Either
 * inflate overload builds the tree and passes its root to bind. bind searches for the six ids in a
 * fixed order and constructs the binding only when all are found, with the root cast to
 * ConstraintLayout. The first absent id ends the search, and its resource name becomes the message
 * of a NullPointerException.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Every field is final and assigned once. The class exposes views only, and how they are shown or
 * hidden is up to the code that holds the binding.
 */
public final class ActivityComplexListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView homeNodataTips;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerBoutiqueLive;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView searchNest;

    @NonNull
    public final KltTitleBar titleBar;

    /**
     * The parameters follow the order that bind finds the views in. Direct callers must keep the
     * argument order, since no view is checked here.
     */
    public ActivityComplexListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView homeNodataTips,
                                       @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerBoutiqueLive,
                                       @NonNull SmartRefreshLayout refreshLayout, @NonNull NestedScrollView searchNest,
                                       @NonNull KltTitleBar titleBar) {
        this.root = rootView;
        this.homeNodataTips = homeNodataTips;
        this.loadingView = loadingView;
        this.recyclerBoutiqueLive = recyclerBoutiqueLive;
        this.refreshLayout = refreshLayout;
        this.searchNest = searchNest;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityComplexListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityComplexListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // The inflater never attaches, so it returns the layout root itself. The parent, when
        // given, only shapes layout params, and attachment happens on the next lines.
        View root = inflater.inflate(R.layout.activity_complex_list, parent, false);
        // A true flag with no parent cannot be honoured; callers that attach must pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view tree containing all six ids, provided rootView itself is a
     * ConstraintLayout.
     */
    @NonNull
    public static ActivityComplexListBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order is home_nodata_tips, loadingView, recycler_boutique_live, refresh_layout,
        // search_nest, title_bar. For example, if recycler_boutique_live is absent, id stays
        // R.id.recycler_boutique_live and the last three lookups are skipped.
        missingId:
        {
            id = R.id.home_nodata_tips;
            TextView homeNodataTips = ViewBindings.findChildViewById(rootView, id);
            if (homeNodataTips == null) {
                break missingId;
            }

            // The id is loadingView while its type is SimpleStateView, so the field name follows
            // the layout id rather than the class.
            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_boutique_live;
            RecyclerView recyclerBoutiqueLive = ViewBindings.findChildViewById(rootView, id);
            if (recyclerBoutiqueLive == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.search_nest;
            NestedScrollView searchNest = ViewBindings.findChildViewById(rootView, id);
            if (searchNest == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all six lookups returned a view, so each argument is non-null. A
            // root that is not a ConstraintLayout fails at this cast.
            return new ActivityComplexListBinding((ConstraintLayout) rootView, homeNodataTips, loadingView,
                    recyclerBoutiqueLive, refreshLayout, searchNest, titleBar);
        }
        // Only the earliest missing id is reported. A layout lacking several views needs repeated
        // runs to surface each one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
