/*
 * Binds the me_space_fanlist_fragment layout: a FrameLayout root holding a RecyclerView list, a
 * SimpleStateView state view and a SmartRefreshLayout. inflate builds the tree and calls bind.
 * bind looks up fan_list, loadingView and refresh_layout in that order and throws a
 * NullPointerException naming the first missing id.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MeSpaceFanlistFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final RecyclerView fanList;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public MeSpaceFanlistFragmentBinding(
            @NonNull FrameLayout rootLayout,
            @NonNull RecyclerView fanList,
            @NonNull SimpleStateView loadingView,
            @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.fanList = fanList;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeSpaceFanlistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout attributes have no container
        // to resolve against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeSpaceFanlistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // parent is used here only to generate layout params; attaching happens explicitly below
        // when requested.
        View root = inflater.inflate(R.layout.me_space_fanlist_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeSpaceFanlistFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.fan_list;
            RecyclerView fanList = ViewBindings.findChildViewById(rootView, id);
            if (fanList == null) {
                break missingId;
            }

            // Example: with fan_list present but loadingView absent, id is R.id.loadingView at the
            // break, so the message names loadingView and refresh_layout is never searched.
            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a FrameLayout is only detected after
            // all three children were found.
            return new MeSpaceFanlistFragmentBinding((FrameLayout) rootView, fanList, loadingView, refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
