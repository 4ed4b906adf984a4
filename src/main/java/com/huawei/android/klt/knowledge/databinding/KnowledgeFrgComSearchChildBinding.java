/*
 * Binds the knowledge_frg_com_search_child layout to a ConstraintLayout root holding a
 * RecyclerView, a SimpleStateView and a SmartRefreshLayout. inflate creates the views and forwards
 * the root to bind, which checks each child by id before building the binding. A child that cannot
 * be found makes bind throw instead of returning a partly filled binding.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class KnowledgeFrgComSearchChildBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SimpleStateView simpleStateView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Assigns the views as passed; nothing here checks for null, so the non-null guarantee holds
     * only for bindings built by bind.
     */
    public KnowledgeFrgComSearchChildBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView simpleStateView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeFrgComSearchChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view, while parent still provides
        // layout parameters. The manual addView runs only when attachToParent is true and then
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.knowledge_frg_com_search_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeFrgComSearchChildBinding bind(@NonNull View rootView) {
        // Each lookup first records its id, so the exception below reports whichever of
        // recyclerView, simpleStateView or smartRefreshLayout was the first missing one.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.simpleStateView;
            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
            if (simpleStateView != null) {
                id = R.id.smartRefreshLayout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    // Casting the root assumes the layout's top view is a ConstraintLayout; any
                    // other root type throws ClassCastException here.
                    return new KnowledgeFrgComSearchChildBinding((ConstraintLayout) rootView, recyclerView, simpleStateView, smartRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
