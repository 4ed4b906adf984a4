/*
 * Binds the views of the activity_all_course layout into one object of final, typed references, so
 * callers skip their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind finds six child views by id in a fixed order and hands them to the constructor, with
 * the root cast to ConstraintLayout. It fails fast: the first id with no matching view becomes a
 * NullPointerException naming that resource, so any binding it returns has all seven fields set.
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
 * Holds references only. Every field is final and assigned once in the constructor, and the object
 * does no further work after bind returns it.
 */
public final class ActivityAllCourseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView homeNodataTips;

    @NonNull
    public final RecyclerView homeRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final NestedScrollView searchNest;

    @NonNull
    public final SimpleStateView ssvEmpty;

    @NonNull
    public final KltTitleBar titleBar;

    /**
     * Stores the views as given and checks nothing. bind is the path that guarantees each argument
     * is non-null and comes from one inflated tree.
     */
    public ActivityAllCourseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView homeNodataTips,
        @NonNull RecyclerView homeRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull NestedScrollView searchNest, @NonNull SimpleStateView ssvEmpty, @NonNull KltTitleBar titleBar) {
        this.root = rootView;
        this.homeNodataTips = homeNodataTips;
        this.homeRecyclerView = homeRecyclerView;
        this.refreshLayout = refreshLayout;
        this.searchNest = searchNest;
        this.ssvEmpty = ssvEmpty;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Passes a null parent and no attachment, so the inflated root has no container to build
     * layout params from and stays detached.
     */
    @NonNull
    public static ActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attach is false here even when the caller asks for it. The parent only supplies layout
        // params, and attaching by hand below keeps the inflated view, not the parent, as the root
        // passed to bind.
        View root = inflater.inflate(R.layout.activity_all_course, parent, false);
        // A true flag requires a non-null parent, because the view is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree holding these six ids, but rootView itself must be a ConstraintLayout
     * or the cast in the return line throws ClassCastException.
     */
    @NonNull
    public static ActivityAllCourseBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are tried in constructor-argument order. For example, if home_nodata_tips is found
        // but home_recycler_view is not, id stays R.id.home_recycler_view and the remaining four
        // lookups never run.
        missingId : {
            id = R.id.home_nodata_tips;
            TextView homeNodataTips = ViewBindings.findChildViewById(rootView, id);
            if (homeNodataTips == null) {
                break missingId;
            }

            id = R.id.home_recycler_view;
            RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeRecyclerView == null) {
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

            id = R.id.ssv_empty;
            SimpleStateView ssvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ssvEmpty == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            return new ActivityAllCourseBinding((ConstraintLayout) rootView, homeNodataTips, homeRecyclerView,
                refreshLayout, searchNest, ssvEmpty, titleBar);
        }
        // getResourceName turns the int id into a readable package:type/entry name for the
        // message. It runs only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
