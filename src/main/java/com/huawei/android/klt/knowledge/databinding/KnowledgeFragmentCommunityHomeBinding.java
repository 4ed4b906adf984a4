/*
 * Binds the knowledge_fragment_community_home layout to a ConstraintLayout root plus three
 * children: a RecyclerView, a SimpleStateView and a SmartRefreshLayout. inflate builds the view
 * tree and passes its root to bind. Callers that already hold an inflated root can call bind
 * directly. bind looks the children up by id in a fixed order and builds the binding only when all
 * three are found, so every field of a returned binding is set.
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


public final class KnowledgeFragmentCommunityHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SimpleStateView simpleStateView;
    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * Stores the given views without checking them; bind is the path that guarantees they are
     * non-null and belong to one root.
     */
    public KnowledgeFragmentCommunityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView simpleStateView, @NonNull SmartRefreshLayout smartRefreshLayout) {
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
    public static KnowledgeFragmentCommunityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout parameters without adding
        // the view; the view is added by hand below when requested. If attachToParent is true and
        // parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.knowledge_fragment_community_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeFragmentCommunityHomeBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so a failure names the missing view. For example, a
        // root lacking simpleStateView passes the recyclerView check and the message names
        // simpleStateView.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            id = R.id.simpleStateView;
            SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
            if (simpleStateView != null) {
                id = R.id.smartRefreshLayout;
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
                if (smartRefreshLayout != null) {
                    // The root is cast to ConstraintLayout here, so a root of another type throws
                    // ClassCastException even after every child was found.
                    return new KnowledgeFragmentCommunityHomeBinding((ConstraintLayout) rootView, recyclerView, simpleStateView, smartRefreshLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
