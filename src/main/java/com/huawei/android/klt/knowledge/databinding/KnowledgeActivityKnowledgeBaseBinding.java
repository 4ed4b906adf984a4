/*
 * Binds the knowledge_activity_knowledge_base layout, a ConstraintLayout root holding one
 * FrameLayout with id fl_container. inflate creates the layout detached, optionally adds it to a
 * parent, and passes it to bind, which looks up the container and throws a NullPointerException
 * naming fl_container if it is absent.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class KnowledgeActivityKnowledgeBaseBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout rootLayout;

    public KnowledgeActivityKnowledgeBaseBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout frameLayout) {
        this.rootLayout = rootView;
        this.container = frameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Convenience form with a null parent and no attaching, so the root is created without
     * parent-derived layout params.
     */
    @NonNull
    public static KnowledgeActivityKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeActivityKnowledgeBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean isAttachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root itself;
        // attaching is done by addView below, which requires a non-null parent.
        View root = inflater.inflate(R.layout.knowledge_activity_knowledge_base, parent, false);
        if (isAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeActivityKnowledgeBaseBinding bind(@NonNull View rootView) {
        int id = R.id.fl_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            // rootView is cast only after the container is found, so a root that is not a
            // ConstraintLayout fails with ClassCastException here.
            return new KnowledgeActivityKnowledgeBaseBinding((ConstraintLayout) rootView, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
