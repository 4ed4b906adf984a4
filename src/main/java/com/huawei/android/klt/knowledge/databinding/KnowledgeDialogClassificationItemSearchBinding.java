/*
 * Binds the search row used inside the classification dialogs: a TextView named etSearch and its
 * icon, under a ConstraintLayout root. bind takes a view that is already inflated, because other
 * layouts include this row and pass in its root.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;

public final class KnowledgeDialogClassificationItemSearchBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView etSearch;
    public final ImageView ivEtSearch;
    /**
     * This is not a separate child: bind stores the root view here too, so container and root are
     * one object.
     */
    public final ConstraintLayout container;

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    public KnowledgeDialogClassificationItemSearchBinding(ConstraintLayout rootView, TextView textView, ImageView imageView, ConstraintLayout constraintLayout) {
        this.root = rootView;
        this.etSearch = textView;
        this.ivEtSearch = imageView;
        this.container = constraintLayout;
    }

    /**
     * Looks up et_search and then iv_et_search. If either is absent the exception names it, for
     * example with the resource name of R.id.iv_et_search.
     */
    public static KnowledgeDialogClassificationItemSearchBinding bind(View view) {
        int i = R.id.et_search;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.iv_et_search;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                return new KnowledgeDialogClassificationItemSearchBinding(constraintLayout, textView, imageView, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
