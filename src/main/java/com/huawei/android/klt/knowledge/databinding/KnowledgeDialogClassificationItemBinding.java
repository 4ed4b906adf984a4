/*
 * Wraps one classification item row under a ConstraintLayout root: a background FrameLayout and a
 * title TextView. It is bound only from a view that already exists, which is how the child dialog
 * binding builds tvAll and tvAllChild.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;

public final class KnowledgeDialogClassificationItemBinding implements ViewBinding {
    public final FrameLayout flBac;
    public final ConstraintLayout root;
    public final TextView tvTitle;

    public KnowledgeDialogClassificationItemBinding(ConstraintLayout rootView, FrameLayout frameLayout, TextView textView) {
        this.root = rootView;
        this.flBac = frameLayout;
        this.tvTitle = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Checks fl_bac and then tv_title, and the first one absent is named in the
     * NullPointerException. The root cast runs only after both are found, so a
     * non-ConstraintLayout root fails with ClassCastException instead.
     */
    public static KnowledgeDialogClassificationItemBinding bind(View view) {
        int i = R.id.fl_bac;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout != null) {
            i = R.id.tv_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new KnowledgeDialogClassificationItemBinding((ConstraintLayout) view, frameLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
