/*
 * Binds the knowledge_activity_detail layout, whose root is a ConstraintLayout, to four typed
 * child views: a RecyclerView, a SimpleStateView, a SmartRefreshLayout and a KltTitleBar. The
 * inflate methods create the layout and pass its root to bind. bind looks up each child by its
 * knowledge_-prefixed id in a fixed order and throws a NullPointerException naming the first one
 * missing.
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


/**
 * The fields are set only by the constructor, which checks nothing itself; bind calls it only
 * after all four lookups return non-null.
 */
public final class KnowledgeActivityDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleStateView simpleStateView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final KltTitleBar titleBar;

    public KnowledgeActivityDetailBinding(@NonNull ConstraintLayout rootView,
             @NonNull RecyclerView recyclerView, @NonNull SimpleStateView simpleStateView,
             @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull KltTitleBar titleBar) {
        this.root = rootView;
        this.recyclerView = recyclerView;
        this.simpleStateView = simpleStateView;
        this.smartRefreshLayout = smartRefreshLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KnowledgeActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout's own root, not parent, is what gets bound.
        // Attaching, when asked, happens separately below and needs a non-null parent.
        View root = inflater.inflate(R.layout.knowledge_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Attaching happens before bind, so a failed lookup throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static KnowledgeActivityDetailBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, so a missing view can be reported by name
        int id;
        // Any null lookup breaks out of this block with id still holding the id that failed, which
        // skips the return.
        missingId: {
            id = R.id.knowledge_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.knowledge_simpleStateView;
            SimpleStateView simpleStateView = ViewBindings.findChildViewById(rootView, id);
            if (simpleStateView == null) {
                break missingId;
            }

            id = R.id.knowledge_smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            id = R.id.knowledge_titlebar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound view is not a ConstraintLayout.
            return new KnowledgeActivityDetailBinding((ConstraintLayout) rootView, recyclerView, simpleStateView,
                 smartRefreshLayout, titleBar);
        }
        // Example: with the refresh layout missing, the first two lookups succeed and id ends as
        // R.id.knowledge_smartRefreshLayout, whose resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
