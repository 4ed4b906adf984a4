/*
 * Binds a layout whose ConstraintLayout root holds a MaxHeightRecyclerView and a
 * SmartRefreshLayout. Only bind is offered, so callers pass in a root they have inflated
 * themselves. bind reuses the root as the content layout and then finds both children by id.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.widget.MaxHeightRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class KnowledgeViewHomePopwindowKnowledgeBaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final MaxHeightRecyclerView recyclerView;
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * contentLayout and rootView may be the same object, as bind passes them, so the constructor
     * keeps both references as given.
     */
    public KnowledgeViewHomePopwindowKnowledgeBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull MaxHeightRecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeViewHomePopwindowKnowledgeBaseBinding bind(@NonNull View rootView) {
        // The root view doubles as the content layout
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // The root cast above runs before any lookup. A root that is not a ConstraintLayout
        // therefore fails with ClassCastException before any id is checked.
        int id = R.id.recyclerView;
        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout != null) {
                // The same object fills both rootView and contentLayout, so getRoot() and
                // contentLayout return one view and changes made through either field affect it.
                return new KnowledgeViewHomePopwindowKnowledgeBaseBinding(contentLayout, contentLayout, recyclerView, smartRefreshLayout);
            }
        }
        // Reached when recyclerView or smartRefreshLayout is missing. id holds the one that failed
        // first, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
