/*
 * Gives typed access to the four child views of the activity_all_exam layout plus its
 * ConstraintLayout root. inflate builds the tree and delegates to bind. bind looks up each child
 * by id, stops at the first that is absent, and throws a NullPointerException naming that id;
 * otherwise it passes the found views to the constructor.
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
 * Immutable after construction: the five final fields keep the views found by bind and nothing
 * else.
 */
public final class ActivityAllExamBinding implements ViewBinding {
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

    public ActivityAllExamBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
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
    public static ActivityAllExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllExamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // The parent only contributes layout params, since attachment is handled below. The view
        // returned here is therefore the layout root, not the parent.
        View root = inflater.inflate(R.layout.activity_all_exam, parent, false);
        // attachToParent true with a null parent cannot work; callers must supply a parent
        // whenever they ask for attachment.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a ConstraintLayout for the final cast to succeed; the four children may sit
     * anywhere beneath it.
     */
    @NonNull
    public static ActivityAllExamBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run recycler_view, smartRefreshLayout, ssv_empty, title_bar. If ssv_empty is
        // absent, id is left at R.id.ssv_empty and title_bar is never searched.
        missingId : {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The field is named refreshLayout but the layout id is smartRefreshLayout, so a
            // change to either name must keep this line in step.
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

            return new ActivityAllExamBinding((ConstraintLayout) rootView, recyclerView, refreshLayout, ssvEmpty,
                titleBar);
        }
        // Converts the numeric id left by the block into its resource name, so the message shows
        // the layout's id rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
