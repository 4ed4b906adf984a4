/*
 * Binds the home_fragment_all_post layout: a ConstraintLayout root with a LinearLayout filter bar,
 * three filter TextViews, a SmartRefreshLayout around a RecyclerView, a SimpleStateView and a
 * cover view. inflate builds the root, optionally attaches it, and passes it to bind. bind looks
 * up the eight children in order and either constructs the binding or throws on the first absent
 * id. Every field is final and set once in the constructor.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeFragmentAllPostBinding implements ViewBinding {
    /**
     * The view bind received, cast to ConstraintLayout; getRoot returns this same reference.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutFilter;

    /**
     * Same type as the stateView field in HomeFilterSearchResultActivityBinding, but found under
     * the camelCase id loadingView.
     */
    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerPost;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * This field and the next two are the filter TextViews, found by the ids tv_filter_most,
     * tv_filter_special and tv_filter_time.
     */
    @NonNull
    public final TextView tvFilterMost;

    @NonNull
    public final TextView tvFilterSpecial;

    @NonNull
    public final TextView tvFilterTime;

    @NonNull
    public final View vCover;

    public HomeFragmentAllPostBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout layoutFilter, @NonNull SimpleStateView loadingView,
            @NonNull RecyclerView recyclerPost, @NonNull SmartRefreshLayout refreshLayout,
            @NonNull TextView tvFilterMost, @NonNull TextView tvFilterSpecial,
            @NonNull TextView tvFilterTime, @NonNull View vCover) {
        this.rootView = rootView;
        this.layoutFilter = layoutFilter;
        this.loadingView = loadingView;
        this.recyclerPost = recyclerPost;
        this.refreshLayout = refreshLayout;
        this.tvFilterMost = tvFilterMost;
        this.tvFilterSpecial = tvFilterSpecial;
        this.tvFilterTime = tvFilterTime;
        this.vCover = vCover;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentAllPostBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // id holds each target before its lookup, so after a break it names the failing view;
            // if layout_filter is found but loadingView is not, the message reports loadingView.
            id = R.id.layout_filter;
            // The generic return type is fixed by this assignment, so a match of the wrong class
            // throws ClassCastException instead of yielding null.
            LinearLayout layoutFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recycler_post;
            RecyclerView recyclerPost = ViewBindings.findChildViewById(rootView, id);
            if (recyclerPost == null) {
                break missingId;
            }

            // refresh_layout and v_cover are also looked up by
            // HomeFilterSearchResultActivityBinding; each search covers only its own root, so the
            // shared ids do not collide.
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_filter_most;
            TextView tvFilterMost = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterMost == null) {
                break missingId;
            }

            id = R.id.tv_filter_special;
            TextView tvFilterSpecial = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterSpecial == null) {
                break missingId;
            }

            id = R.id.tv_filter_time;
            TextView tvFilterTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTime == null) {
                break missingId;
            }

            id = R.id.v_cover;
            View vCover = ViewBindings.findChildViewById(rootView, id);
            if (vCover == null) {
                break missingId;
            }

            // The root cast comes after all eight lookups, so a root of the wrong class fails with
            // ClassCastException, not the missing-view error.
            return new HomeFragmentAllPostBinding((ConstraintLayout) rootView, layoutFilter, loadingView,
                    recyclerPost, refreshLayout, tvFilterMost, tvFilterSpecial, tvFilterTime, vCover);
        }
        // Reached only through a break; the numeric id is resolved to its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HomeFragmentAllPostBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attach yields a detached root without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentAllPostBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; attaching, if asked for, happens in the
        // next step so that bind always receives the layout's root.
        View root = inflater.inflate(R.layout.home_fragment_all_post, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
