/*
 * Binds home_base_fragment_learn, whose ConstraintLayout root holds a SimpleStateView, a
 * KltStaggeredGridRecyclerView and a SmartRefreshLayout. It uses the same three IDs as
 * HomeBaseFragmentBinding, but bind here casts recycler_home to the staggered-grid type. inflate
 * hands the inflated root to bind, which fails with a NullPointerException naming the first absent
 * ID.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.core.recycleview.KltStaggeredGridRecyclerView;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeBaseFragmentLearnBinding implements ViewBinding {
    public final SimpleStateView loadingView;
    /**
     * Typed as KltStaggeredGridRecyclerView. If the layout holds a plain RecyclerView under
     * recycler_home, the cast in bind throws ClassCastException instead of the missing-view error.
     */
    public final KltStaggeredGridRecyclerView recyclerHome;
    public final SmartRefreshLayout refreshLayout;
    public final ConstraintLayout root;

    public HomeBaseFragmentLearnBinding(ConstraintLayout root, SimpleStateView loadingView, KltStaggeredGridRecyclerView recyclerHome, SmartRefreshLayout refreshLayout) {
        this.root = root;
        this.loadingView = loadingView;
        this.recyclerHome = recyclerHome;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static HomeBaseFragmentLearnBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params even when the root is not attached. attachToParent true
     * requires a non-null parent for addView.
     */
    public static HomeBaseFragmentLearnBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_base_fragment_learn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is loadingView, recycler_home, refresh_layout. For example, if only
     * refresh_layout is absent, the first two lookups succeed and the exception names
     * refresh_layout.
     */
    public static HomeBaseFragmentLearnBinding bind(View rootView) {
        int id = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
        if (simpleStateView != null) {
            id = R.id.recycler_home;
            KltStaggeredGridRecyclerView kltStaggeredGridRecyclerView = (KltStaggeredGridRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (kltStaggeredGridRecyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    return new HomeBaseFragmentLearnBinding((ConstraintLayout) rootView, simpleStateView, kltStaggeredGridRecyclerView, smartRefreshLayout);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
