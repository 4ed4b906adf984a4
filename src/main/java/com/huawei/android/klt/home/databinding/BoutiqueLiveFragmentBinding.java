/*
 * Binds the boutique_live_fragment layout to typed fields for a loading state view, a list and a
 * refresh layout. Calls to inflate reach bind with the inflated root. bind finds the three
 * required children by ID and returns a holder whose fields are all non-null, or throws
 * NullPointerException naming the first child it could not find.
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

public final class BoutiqueLiveFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerBoutiqueLive;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public BoutiqueLiveFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerBoutiqueLive, @NonNull SmartRefreshLayout refreshLayout) {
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
    public static BoutiqueLiveFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BoutiqueLiveFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false means viewGroup contributes only layout params; the optional
        // attach step below keeps the return value the inflated root.
        View root = layoutInflater.inflate(R.layout.boutique_live_fragment, viewGroup, false);
        // attachToParent true needs a non-null viewGroup, since addView is called on it without a
        // check.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoutiqueLiveFragmentBinding bind(@NonNull View view) {
        // The three lookups are nested in the order loadingView, recycler_boutique_live,
        // refresh_layout. Each runs only if the previous one succeeded.
        int id = R.id.loadingView;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(view, id);
        if (simpleStateView != null) {
            id = R.id.recycler_boutique_live;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.refresh_layout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (smartRefreshLayout != null) {
                    // Every child was found here. Casting the root to ConstraintLayout throws
                    // ClassCastException if the layout uses another root type.
                    return new BoutiqueLiveFragmentBinding((ConstraintLayout) view, simpleStateView, recyclerView, smartRefreshLayout);
                }
            }
        }
        // id holds the ID whose lookup failed. Example: if loadingView alone is missing, the first
        // check fails and the message names loadingView, with no later lookups run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
