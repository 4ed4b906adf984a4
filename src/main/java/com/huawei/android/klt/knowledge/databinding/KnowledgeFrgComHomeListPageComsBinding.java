/*
 * Gives typed access to the two views of the knowledge_frg_com_home_list_page_coms layout, a
 * RecyclerView and a tips TextView, under a ConstraintLayout root. inflate builds the layout,
 * optionally attaches it, and calls bind. bind looks up both ids in order and throws naming
 * whichever is missing first.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;

public final class KnowledgeFrgComHomeListPageComsBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public final TextView tipsText;

    public KnowledgeFrgComHomeListPageComsBinding(ConstraintLayout rootLayout, RecyclerView recyclerView, TextView tipsText) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.tipsText = tipsText;
    }

    /**
     * If recyclerView is found but tvTips is not, i = R.id.tvTips when control falls through, so
     * the message ends with a package:id/tvTips string.
     */
    public static KnowledgeFrgComHomeListPageComsBinding bind(View rootView) {
        int i = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, i);
        if (recyclerView != null) {
            i = R.id.tvTips;
            TextView tipsText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (tipsText != null) {
                // The cast requires rootView to be this layout's ConstraintLayout root.
                return new KnowledgeFrgComHomeListPageComsBinding((ConstraintLayout) rootView, recyclerView, tipsText);
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static KnowledgeFrgComHomeListPageComsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // The layout is inflated unattached so that bind gets the layout root. parent must be
        // non-null when attachToRoot is true.
        View view = inflater.inflate(R.layout.knowledge_frg_com_home_list_page_coms, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
