/*
 * Binds the classification search dialog: a back icon, a divider, a result RecyclerView, a
 * SimpleStateView, sure and title texts, and an included search bar from the widget module.
 * inflateAndAttach inflates R.layout.knowledge_dialog_classification_search detached and passes it
 * to bind. bind checks seven ids in a fixed order and builds a HostSearchPersonSearchBinding for
 * the search include. The first id not found ends bind with a NullPointerException that names it.
 * The root is cast to ConstraintLayout only after all seven are found.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.widget.databinding.HostSearchPersonSearchBinding;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class KnowledgeDialogClassificationSearchBinding implements ViewBinding {
    public final ImageView goBack;
    public final View line;
    public final RecyclerView recyclerView;
    /**
     * Here the search row is bound with HostSearchPersonSearchBinding from the widget module, not
     * with KnowledgeDialogClassificationItemSearchBinding as in the other classification dialogs.
     */
    public final HostSearchPersonSearchBinding search;
    public final SimpleStateView simpleStateView;
    public final TextView tvSure;
    public final TextView tvTitle;
    public final ConstraintLayout root;

    /**
     * The argument order after the root follows bind's lookup order. The two TextViews go to
     * tvSure and then tvTitle, so swapping them would cross the fields.
     */
    public KnowledgeDialogClassificationSearchBinding(ConstraintLayout rootView, ImageView imageView, View view, RecyclerView recyclerView2, HostSearchPersonSearchBinding hostSearchPersonSearchBinding, SimpleStateView simpleStateView2, TextView textView, TextView textView2) {
        this.root = rootView;
        this.goBack = imageView;
        this.line = view;
        this.recyclerView = recyclerView2;
        this.search = hostSearchPersonSearchBinding;
        this.simpleStateView = simpleStateView2;
        this.tvSure = textView;
        this.tvTitle = textView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * viewGroup may be null only when attatchToParent is false. The view is added after inflation
     * so bind still receives the layout root.
     */
    public static KnowledgeDialogClassificationSearchBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attatchToParent) {
        View view = layoutInflater.inflate(R.layout.knowledge_dialog_classification_search, viewGroup, false);
        if (attatchToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static KnowledgeDialogClassificationSearchBinding bind(View view) {
        int i = R.id.go_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.line;
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    i = R.id.search;
                    View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById2 != null) {
                        // The nested binding is built straight away, so anything it throws
                        // surfaces before simpleStateView is checked.
                        HostSearchPersonSearchBinding bind = HostSearchPersonSearchBinding.bind(findChildViewById2);
                        i = R.id.simpleStateView;
                        SimpleStateView simpleStateView2 = (SimpleStateView) ViewBindings.findChildViewById(view, i);
                        if (simpleStateView2 != null) {
                            i = R.id.tv_sure;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.tv_title;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    return new KnowledgeDialogClassificationSearchBinding((ConstraintLayout) view, imageView, findChildViewById, recyclerView2, bind, simpleStateView2, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id sought at the failing step; for example, if simpleStateView is absent the
        // message carries the resource name of R.id.simpleStateView.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
