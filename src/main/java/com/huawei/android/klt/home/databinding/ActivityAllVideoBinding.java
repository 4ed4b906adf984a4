/*
 * Gives typed access to the list, refresh container, state view and title bar of the
 * activity_all_video layout. inflate creates the tree and passes its root to bind. bind resolves
 * four ids in a set order and either returns a binding with every field non-null or throws a
 * NullPointerException naming the first id it could not find.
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
 * Holds final references only, set once in the constructor.
 */
public final class ActivityAllVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SimpleStateView ssvEmpty;

    @NonNull
    public final KltTitleBar titleBar;

    public ActivityAllVideoBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull SimpleStateView ssvEmpty,
        @NonNull KltTitleBar titleBar) {
        this.root = rootView;
        this.recyclerView = recyclerView;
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
    public static ActivityAllVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Attachment is never requested from the inflater. The parent, if any, only supplies
        // layout params, and adding the view below keeps the inflated root as the value passed on.
        View root = inflater.inflate(R.layout.activity_all_video, parent, false);
        // Asking to attach without a parent cannot succeed; a parent is required whenever the flag
        // is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout, or the cast in the return line throws
     * ClassCastException even after all four lookups succeed.
     */
    @NonNull
    public static ActivityAllVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups go recycler_view, smartRefreshLayout, ssv_empty, title_bar. If only title_bar is
        // missing, the first three succeed and id ends as R.id.title_bar.
        missingId : {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The layout id here is smartRefreshLayout while the field is refreshLayout; renaming
            // one requires updating the other.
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

            return new ActivityAllVideoBinding((ConstraintLayout) rootView, recyclerView, refreshLayout, ssvEmpty,
                titleBar);
        }
        // Turns the leftover int id into a resource name for the exception text. The success path
        // never reaches this lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
