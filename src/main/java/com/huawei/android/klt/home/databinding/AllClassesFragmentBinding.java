/*
 * Binds the all_classes_fragment layout to typed fields for a loading state view, a list and a
 * refresh layout, with no title bar. inflate creates the tree and calls bind on its root. bind
 * resolves the three children by ID and either returns a holder with every field set or throws
 * NullPointerException naming the missing ID.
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
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class AllClassesFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerBoutiqueLive;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public AllClassesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerBoutiqueLive, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerBoutiqueLive = recyclerBoutiqueLive;
        this.refreshLayout = refreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AllClassesFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static AllClassesFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup is passed with attach false, so it only shapes layout params, and the method
        // returns the layout root rather than the parent.
        View root = layoutInflater.inflate(R.layout.all_classes_fragment, viewGroup, false);
        // A caller asking to attach must pass a non-null viewGroup, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AllClassesFragmentBinding bind(@NonNull View view) {
        // Lookup order is loadingView, recycler_boutique_live, then refresh_layout. id is updated
        // before each one, so it holds the failing ID if a check falls through.
        int id = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
        if (simpleStateView != null) {
            id = R.id.recycler_boutique_live;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (smartRefreshLayout != null) {
                    // Constructed only when all three were found; the cast throws
                    // ClassCastException if the root is not a ConstraintLayout.
                    return new AllClassesFragmentBinding((ConstraintLayout) view, simpleStateView, recyclerView, smartRefreshLayout);
                }
            }
        }
        // Example: a tree holding loadingView and refresh_layout but not recycler_boutique_live
        // fails at the second check. The message therefore names recycler_boutique_live, and
        // refresh_layout is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
