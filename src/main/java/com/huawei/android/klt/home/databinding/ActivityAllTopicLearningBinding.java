/*
 * Gives typed access to the views of the activity_all_topic_learning layout: a recycler view, a
 * refresh container, a state view and a title bar, plus the ConstraintLayout root. inflate builds
 * the tree and hands it to bind. bind checks the ids in a fixed order and builds the binding once
 * all four resolve. Otherwise it throws a NullPointerException naming the first absent id, so no
 * partly filled binding is ever returned.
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
 * Five final view references assigned once; getRoot returns the same root object for the binding's
 * whole life.
 */
public final class ActivityAllTopicLearningBinding implements ViewBinding {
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

    public ActivityAllTopicLearningBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView homeAllRecyclerView, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull SimpleStateView ssvEmpty, @NonNull KltTitleBar titleBar) {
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
    public static ActivityAllTopicLearningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllTopicLearningBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the call returns the inflated layout itself. The optional parent
        // only shapes its layout params, and the manual addView below performs any attachment.
        View root = inflater.inflate(R.layout.activity_all_topic_learning, parent, false);
        // A true flag needs a non-null parent, since the view is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires a ConstraintLayout root holding the four ids below; a different root class fails at
     * the cast after every lookup has passed.
     */
    @NonNull
    public static ActivityAllTopicLearningBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Ids are tried in argument order. For example, with home_all_recycler_view and
        // smartRefreshLayout present but ssv_empty absent, id stops at R.id.ssv_empty and
        // title_bar is not looked up.
        missingId : {
            id = R.id.home_all_recycler_view;
            RecyclerView homeAllRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (homeAllRecyclerView == null) {
                break missingId;
            }

            // The refreshLayout field is read from the id smartRefreshLayout, so keep the layout
            // id and this constant in agreement.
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

            return new ActivityAllTopicLearningBinding((ConstraintLayout) rootView, homeAllRecyclerView, refreshLayout,
                ssvEmpty, titleBar);
        }
        // The int id is resolved to its resource name only here, on failure, to make the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
