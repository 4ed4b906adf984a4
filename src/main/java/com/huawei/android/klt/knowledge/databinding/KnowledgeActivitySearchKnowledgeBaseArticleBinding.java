/*
 * Binds the knowledge_activity_search_knowledge_base_article layout: a ConstraintLayout root with
 * a label, a RecyclerView, a SimpleStateView, a SmartRefreshLayout, a KltStatusBar and an included
 * search bar. inflate builds the tree detached, may attach it, and calls bind, which looks up six
 * ids in order and stops at the first one that is absent. The search bar is not kept as a plain
 * view but wrapped in its own HostSearchPersonSearchBinding, so its inner views are reached
 * through searchBar rather than through fields here.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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


public final class KnowledgeActivitySearchKnowledgeBaseArticleBinding implements ViewBinding {
    @NonNull
    public final TextView label;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SimpleStateView stateView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final KltStatusBar statusBar;
    /**
     * Built from the view found at view_search_bar, so the views under that id are reached through
     * this nested binding object.
     */
    @NonNull
    public final HostSearchPersonSearchBinding searchBar;

    /**
     * Takes the nested binding already built, so a caller constructing this directly must bind the
     * search bar view itself first.
     */
    public KnowledgeActivitySearchKnowledgeBaseArticleBinding(@NonNull ConstraintLayout rootView,
        @NonNull TextView labelView, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView stateView,
        @NonNull SmartRefreshLayout refreshView, @NonNull KltStatusBar statusBarView,
        @NonNull HostSearchPersonSearchBinding searchBarView) {
        this.rootLayout = rootView;
        this.label = labelView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.refreshLayout = refreshView;
        this.statusBar = statusBarView;
        this.searchBar = searchBarView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static KnowledgeActivitySearchKnowledgeBaseArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeActivitySearchKnowledgeBaseArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean isAttachToParent) {
        View root = inflater.inflate(R.layout.knowledge_activity_search_knowledge_base_article, parent, false);
        if (isAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeActivitySearchKnowledgeBaseArticleBinding bind(@NonNull View rootView) {
        // The id holder is named i here; it plays the same role, keeping the last id looked up so
        // the final throw can name it.
        int i = R.id.label;
        TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (labelView != null) {
            i = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
            if (recyclerView != null) {
                i = R.id.simpleStateView;
                SimpleStateView stateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, i);
                if (stateView != null) {
                    i = R.id.smartRefreshLayout;
                    SmartRefreshLayout refreshView = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, i);
                    if (refreshView != null) {
                        i = R.id.title_status;
                        KltStatusBar statusBarView = (KltStatusBar) ViewBindings.findChildViewById(rootView, i);
                        if (statusBarView != null) {
                            i = R.id.view_search_bar;
                            // Looked up as a plain View with no cast, since only
                            // HostSearchPersonSearchBinding.bind below reads it.
                            View searchBarView = ViewBindings.findChildViewById(rootView, i);
                            if (searchBarView != null) {
                                // The nested bind runs only after all six lookups succeed, and any
                                // exception it throws for views inside the search bar propagates
                                // out of this bind unchanged.
                                return new KnowledgeActivitySearchKnowledgeBaseArticleBinding((ConstraintLayout) rootView,
                                    labelView, recyclerView, stateView, refreshView, statusBarView,
                                    HostSearchPersonSearchBinding.bind(searchBarView));
                            }
                        }
                    }
                }
            }
        }
        // Only the six outer ids can appear in this message; e.g. a missing title_status gives one
        // ending in id/title_status.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
