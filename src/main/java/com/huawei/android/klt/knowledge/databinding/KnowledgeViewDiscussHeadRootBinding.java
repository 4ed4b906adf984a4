/*
 * Binds the knowledge_view_discuss_head_root layout, whose root is a NestedScrollView containing a
 * RecyclerView. inflate builds the tree and passes the root to bind. bind finds the single
 * required child and throws if it is absent.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class KnowledgeViewDiscussHeadRootBinding implements ViewBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final NestedScrollView rootView;

    public KnowledgeViewDiscussHeadRootBinding(@NonNull NestedScrollView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeViewDiscussHeadRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so parent only supplies layout parameters, then adds the root by
        // hand when attachToParent is true. A null parent with attachToParent true makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.knowledge_view_discuss_head_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeViewDiscussHeadRootBinding bind(@NonNull View rootView) {
        // Only one child is required. If it is missing, the exception names recyclerView. A root
        // that is not a NestedScrollView throws ClassCastException at the cast below.
        int id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            return new KnowledgeViewDiscussHeadRootBinding((NestedScrollView) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
