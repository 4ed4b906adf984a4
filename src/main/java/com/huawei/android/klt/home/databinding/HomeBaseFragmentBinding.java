/*
 * Binds home_base_fragment: a ConstraintLayout root holding a SimpleStateView, a RecyclerView and
 * a SmartRefreshLayout. inflate creates the tree, and bind finds those three by loadingView,
 * recycler_home and refresh_layout, stopping with a NullPointerException that names the first
 * absent ID. HomeBaseFragmentLearnBinding looks up the same three IDs and differs only in the
 * recycler's type and its layout file.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeBaseFragmentBinding implements ViewBinding {
    /**
     * Bound from R.id.loadingView, the one camel-case ID in this layout; the other two IDs are
     * snake case.
     */
    public final SimpleStateView loadingView;
    public final RecyclerView recyclerHome;
    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout root;

    public HomeBaseFragmentBinding(ConstraintLayout root, SimpleStateView loadingView, RecyclerView recyclerHome, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.loadingView = loadingView;
        this.recyclerHome = recyclerHome;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static HomeBaseFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout root, not parent, is returned and bound.
     * attachToParent true then adds it and needs a non-null parent.
     */
    public static HomeBaseFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_base_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup sets id before it runs, so the failure message names the view that was not
     * found. rootView must be a ConstraintLayout for the final cast.
     */
    public static HomeBaseFragmentBinding bind(View rootView) {
        int id = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
        if (simpleStateView != null) {
            id = R.id.recycler_home;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    return new HomeBaseFragmentBinding((ConstraintLayout) rootView, simpleStateView, recyclerView, smartRefreshLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
