/*
 * Binding for the knowledge_ac_lib_article layout, exposing the root and a frame layout used as a
 * container. The inflate methods always inflate detached, optionally add the root to the parent,
 * and then call bind. bind checks the single required child and throws naming its id if it is
 * missing.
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


public final class KnowledgeAcLibArticleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout containerLayout;

    public KnowledgeAcLibArticleBinding(@NonNull ConstraintLayout rootView,
        @NonNull FrameLayout containerLayout) {
        this.rootView = rootView;
        this.containerLayout = containerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KnowledgeAcLibArticleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeAcLibArticleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches. The explicit addView below does it when asked.
        View root = inflater.inflate(R.layout.knowledge_ac_lib_article, parent, false);
        if (attachToParent) {
            // The parent must be non-null if attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeAcLibArticleBinding bind(@NonNull View rootView) {
        int id;
        // The only required view here is the fl_container frame layout. Its absence breaks to the
        // exception.
        missingId: {
            id = R.id.fl_container;
            FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, or this cast throws.
            return new KnowledgeAcLibArticleBinding((ConstraintLayout) rootView, containerLayout);
        }
        // The resource name of the missing id goes into the thrown message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
