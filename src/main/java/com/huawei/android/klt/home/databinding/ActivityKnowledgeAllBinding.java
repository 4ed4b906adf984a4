/*
 * Binds the activity_knowledge_all layout to typed fields: a loading state view, a list, its
 * refresh container and a title bar. inflate creates the view tree and hands its root to bind.
 * bind resolves the four children by ID and builds the instance only when all of them are found;
 * otherwise it throws NullPointerException naming the missing ID.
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

public final class ActivityKnowledgeAllBinding implements ViewBinding {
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

    public ActivityKnowledgeAllBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerBoutiqueLive, @NonNull SmartRefreshLayout refreshLayout, @NonNull KltTitleBar titleBar) {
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
    public static ActivityKnowledgeAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivityKnowledgeAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches here. viewGroup only supplies layout params, and attaching is
        // left to addView, so the method returns the layout root whether or not it is attached.
        View root = layoutInflater.inflate(R.layout.activity_knowledge_all, viewGroup, false);
        // A null viewGroup with attachToParent true makes addView throw NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKnowledgeAllBinding bind(@NonNull View view) {
        // Lookups run in a fixed order (loadingView, recycler_boutique_live, refresh_layout,
        // title_bar) and stop at the first null. Only the first missing ID is reported, even if
        // several are absent.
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
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root type throws ClassCastException after all four children were found.
                        return new ActivityKnowledgeAllBinding((ConstraintLayout) view, simpleStateView, recyclerView, smartRefreshLayout, kltTitleBar);
                    }
                }
            }
        }
        // Because id is set before each lookup, the message names the lookup that failed. For a
        // tree lacking only title_bar, the first three checks pass and the message carries the
        // title_bar resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
