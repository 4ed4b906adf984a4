/*
 * Gives typed access to the list, refresh container, state view and title bar of the
 * activity_all_package layout. Either inflate path ends in bind, which resolves the four ids one
 * after another and constructs the binding only when all are present. The root must also be a
 * ConstraintLayout. A missing id ends the lookup at once and is reported by resource name in a
 * NullPointerException.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The fields are final and set together in the constructor; the class keeps references and adds no
 * behaviour beyond getRoot.
 */
public final class ActivityAllPackageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView homeAllRecyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SimpleStateView ssvEmpty;

    @NonNull
    public final KltTitleBar titleBar;

    public ActivityAllPackageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView homeAllRecyclerView,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull SimpleStateView ssvEmpty,
        @NonNull KltTitleBar titleBar) {
        this.root = rootView;
        this.homeAllRecyclerView = homeAllRecyclerView;
        this.refreshLayout = refreshLayout;
        this.ssvEmpty = ssvEmpty;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAllPackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflation never attaches; the optional parent only provides layout params. This keeps
        // the inflated root, rather than the parent, as the view handed to bind.
        View root = inflater.inflate(R.layout.activity_all_package, parent, false);
        // Attaching needs a real parent: passing true with a null parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView may come from inflate or from a view the caller already holds. In both cases it
     * must be a ConstraintLayout containing all four ids.
     */
    @NonNull
    public static ActivityAllPackageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookup order is home_all_recycler_view, smartRefreshLayout, ssv_empty, title_bar. If the
        // recycler view is absent, id is still R.id.home_all_recycler_view when the block exits
        // and no other view is searched.
        missingId : {
            id = R.id.home_all_recycler_view;
            RecyclerView homeAllRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeAllRecyclerView == null) {
                break missingId;
            }

            // The layout id smartRefreshLayout feeds the field refreshLayout, so these two names
            // differ on purpose and must be changed together.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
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

            return new ActivityAllPackageBinding((ConstraintLayout) rootView, homeAllRecyclerView, refreshLayout,
                ssvEmpty, titleBar);
        }
        // The message names the first missing view only; a layout lacking several ids reports just
        // the earliest in the order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
