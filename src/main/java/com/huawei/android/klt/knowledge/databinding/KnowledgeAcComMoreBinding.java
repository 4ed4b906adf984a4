/*
 * Holds typed references to the views of the knowledge_ac_com_more layout: a list, a state view, a
 * refresh layout and a title bar. The inflate methods always inflate detached, optionally add the
 * root to the parent, then hand it to bind. bind looks up each required child in a fixed order and
 * fails on the first one missing.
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

import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;


public final class KnowledgeAcComMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleStateView stateView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final KltTitleBar titleBar;

    public KnowledgeAcComMoreBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
        @NonNull SimpleStateView stateView, @NonNull SmartRefreshLayout refreshLayout,
        @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
        this.refreshLayout = refreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KnowledgeAcComMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeAcComMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Always inflated with false, so attaching is done only by the explicit addView below.
        View root = inflater.inflate(R.layout.knowledge_ac_com_more, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeAcComMoreBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error after the block names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block. Only when all four views are found
        // is the binding returned from inside it.
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The field names differ from the layout ids: stateView comes from simpleStateView,
            // refreshLayout from smartRefreshLayout, and titleBar from topbar.
            id = R.id.simpleStateView;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.smartRefreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.topbar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
            return new KnowledgeAcComMoreBinding((ConstraintLayout) rootView, recyclerView, stateView, refreshLayout,
                titleBar);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
