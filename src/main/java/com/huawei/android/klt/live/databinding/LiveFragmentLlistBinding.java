/*
 * Binds the live_fragment_llist layout to final fields: a ConstraintLayout root holding a
 * SmartRefreshLayout, a RecyclerView and a SimpleStateView. Both inflate overloads end in bind,
 * which resolves the three children in a fixed order and throws if any one is absent. As a result,
 * every instance built through bind holds only non-null views.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Typed handles to the views of live_fragment_llist: the refresh layout around the list of lives, and the state view shown while loading or when the list is empty.
 */
public final class LiveFragmentLlistBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvLiveList;

    @NonNull
    public final SimpleStateView emptyView;

    public LiveFragmentLlistBinding(@NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvLiveList, @NonNull SimpleStateView emptyView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvLiveList = rvLiveList;
        this.emptyView = emptyView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LiveFragmentLlistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveFragmentLlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, with attaching left to addView. Passing
        // attachToParent true with a null parent fails with NullPointerException.
        View root = inflater.inflate(R.layout.live_fragment_llist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveFragmentLlistBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. Because the nested checks stop at the first
        // null, after a failure it names exactly the view that was missing.
        int i;
        i = R.id.refresh_layout;
        SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, i);
        if (refreshLayout != null) {
            i = R.id.rv_live_list;
            RecyclerView rvLiveList = ViewBindings.findChildViewById(rootView, i);
            if (rvLiveList != null) {
                i = R.id.empty_view;
                SimpleStateView emptyView = ViewBindings.findChildViewById(rootView, i);
                if (emptyView != null) {
                    // The root is cast only after all three children are found, so a root of
                    // another type raises ClassCastException here rather than the missing-view
                    // message.
                    return new LiveFragmentLlistBinding((ConstraintLayout) rootView, refreshLayout, rvLiveList, emptyView);
                }
            }
        }
        // For example, if refresh_layout is found but rv_live_list is not, i still holds
        // R.id.rv_live_list, and the message ends in that id's full resource name,
        // package:id/rv_live_list.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
