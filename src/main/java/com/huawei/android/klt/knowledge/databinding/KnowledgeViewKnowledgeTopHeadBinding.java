/*
 * Binds an existing RelativeLayout root and its two required children, a ConstraintLayout and a
 * KltStatusBar. There is no inflate method, so besides the public constructor, bind is the only
 * way to build one.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.custom.KltStatusBar;

public final class KnowledgeViewKnowledgeTopHeadBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout coordinator;

    @NonNull
    public final KltStatusBar statusBar;

    public KnowledgeViewKnowledgeTopHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout coordinator, @NonNull KltStatusBar statusBar) {
        this.rootView = rootView;
        this.coordinator = coordinator;
        this.statusBar = statusBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Finds coordinator, then statusBar, throwing a NullPointerException that names the first
     * missing id. A root that is not a RelativeLayout throws ClassCastException once both children
     * are found.
     */
    @NonNull
    public static KnowledgeViewKnowledgeTopHeadBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the error message names the missing view.
        int id;
        missingId:
        {
            id = R.id.coordinator;
            ConstraintLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.statusBar;
            KltStatusBar statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) {
                break missingId;
            }

            return new KnowledgeViewKnowledgeTopHeadBinding((RelativeLayout) rootView, coordinator, statusBar);
        }
        // Resolves the failing id to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
