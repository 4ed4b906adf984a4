/*
 * Holds typed references to the views of one inflated layout, so callers reach each child through
 * a final field instead of repeated lookups. The inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind then looks up a RecyclerView, a SimpleStateView,
 * a SmartRefreshLayout, a KltStatusBar and an included search bar. It returns a binding only when
 * every one of them is found. Callers show getRoot() as the content view.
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

import com.huawei.android.klt.widget.custom.KltStatusBar;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class KnowledgeAcSearchComBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SimpleStateView simpleStateView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;
    @NonNull
    public final KltStatusBar titleStatus;
    /**
     * The included search bar is kept as its own binding rather than a plain View, so its inner
     * views are reached through that nested object's fields.
     */
    @NonNull
    public final HostSearchPersonSearchBinding viewSearchBar;

    public KnowledgeAcSearchComBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView simpleStateView, @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull KltStatusBar titleStatus, @NonNull HostSearchPersonSearchBinding viewSearchBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleStatus = titleStatus;
        this.viewSearchBar = viewSearchBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeAcSearchComBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeAcSearchComBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when attaching, so parent only supplies layout
        // params. The view is then added by hand below, which means parent must be non-null
        // whenever attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.knowledge_ac_search_com, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeAcSearchComBinding bind(@NonNull View rootView) {
        // Each step reassigns id before searching, so when a lookup fails id still names that
        // exact view. For example, if simpleStateView is absent, the exception below names
        // simpleStateView, not recyclerView.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.simpleStateView;
            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
            if (simpleStateView != null) {
                id = R.id.smartRefreshLayout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    id = R.id.title_status;
                    KltStatusBar kltStatusBar = (KltStatusBar) ViewBindings.findChildViewById(rootView, id);
                    if (kltStatusBar != null) {
                        id = R.id.view_search_bar;
                        View searchBarView = ViewBindings.findChildViewById(rootView, id);
                        if (searchBarView != null) {
                            // The nested bind does its own lookups inside the search bar view and
                            // may throw for a child missing there.
                            HostSearchPersonSearchBinding searchBarBinding = HostSearchPersonSearchBinding.bind(searchBarView);
                            // The cast assumes the layout root is a ConstraintLayout; any other
                            // root type fails with ClassCastException.
                            return new KnowledgeAcSearchComBinding((ConstraintLayout) rootView, recyclerView, simpleStateView, smartRefreshLayout, kltStatusBar, searchBarBinding);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, so a partially filled binding is never
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
