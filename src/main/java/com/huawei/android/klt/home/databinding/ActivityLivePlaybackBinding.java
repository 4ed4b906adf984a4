/*
 * Binds the activity_live_playback layout to typed fields: a loading state view, a list, its
 * refresh layout and a title bar. inflate turns the layout into a view tree, optionally adds it to
 * a parent, and passes the root to bind. bind gathers the four required children by ID into one
 * immutable holder, or throws NullPointerException naming the first missing one.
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

public final class ActivityLivePlaybackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerBoutiqueLive;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final KltTitleBar titleBar;

    public ActivityLivePlaybackBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerBoutiqueLive, @NonNull SmartRefreshLayout refreshLayout, @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerBoutiqueLive = recyclerBoutiqueLive;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityLivePlaybackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // False is passed for attaching so that viewGroup is used only for layout params;
        // attaching follows explicitly, keeping the return value the inflated root.
        View root = layoutInflater.inflate(R.layout.activity_live_playback, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException at addView.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLivePlaybackBinding bind(@NonNull View view) {
        // The checks are nested, so a later lookup runs only after every earlier one found its
        // view, and id always tracks the lookup currently being tried.
        int id = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
        if (simpleStateView != null) {
            id = R.id.recycler_boutique_live;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (smartRefreshLayout != null) {
                    id = R.id.title_bar;
                    KltTitleBar kltTitleBar = (KltTitleBar) ViewBindings.findChildViewById(view, id);
                    if (kltTitleBar != null) {
                        // All four children exist at this point. Casting the root to
                        // ConstraintLayout throws ClassCastException if the layout's root is some
                        // other type.
                        return new ActivityLivePlaybackBinding((ConstraintLayout) view, simpleStateView, recyclerView, smartRefreshLayout, kltTitleBar);
                    }
                }
            }
        }
        // Example: with loadingView and recycler_boutique_live present but refresh_layout absent,
        // id is R.id.refresh_layout and the exception message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
