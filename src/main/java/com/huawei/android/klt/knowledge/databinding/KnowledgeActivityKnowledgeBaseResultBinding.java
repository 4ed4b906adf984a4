/*
 * Binds the knowledge_activity_knowledge_base_result layout, whose ConstraintLayout root holds a
 * FrameLayout container and a KltTitleBar. Both inflate forms end in bind, which finds
 * fl_container first and titlebar second, so when both are missing the error names fl_container.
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

import com.huawei.android.klt.widget.custom.KltTitleBar;


public final class KnowledgeActivityKnowledgeBaseResultBinding implements ViewBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final KltTitleBar titleBar;

    public KnowledgeActivityKnowledgeBaseResultBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout frameLayout, @NonNull KltTitleBar title) {
        this.rootLayout = rootView;
        this.container = frameLayout;
        this.titleBar = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static KnowledgeActivityKnowledgeBaseResultBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with a null parent and false, leaving the
        // root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeActivityKnowledgeBaseResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean isAttachToParent) {
        // Detached inflation keeps root as the layout's own top view; with attachToRoot true the
        // inflater would return parent instead, and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.knowledge_activity_knowledge_base_result, parent, false);
        if (isAttachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeActivityKnowledgeBaseResultBinding bind(@NonNull View rootView) {
        int id = R.id.fl_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            // id is reassigned before the second lookup so the final throw names titlebar when
            // only the title bar is missing.
            id = R.id.titlebar;
            KltTitleBar title = (KltTitleBar) ViewBindings.findChildViewById(rootView, id);
            if (title != null) {
                return new KnowledgeActivityKnowledgeBaseResultBinding((ConstraintLayout) rootView, frameLayout, title);
            }
        }
        // Reached when either lookup returns null; the message carries the full resource name of
        // the id that failed, e.g. one ending in id/titlebar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
