/*
 * Binds the child-level classification layout: a back icon, two divider views, a parent
 * LinearLayout, a RecyclerView, sure and title texts, plus three included rows. bind looks up ten
 * ids in a fixed order. It turns the search include into a
 * KnowledgeDialogClassificationItemSearchBinding, and the tv_all and tv_all_child includes into
 * two separate KnowledgeDialogClassificationItemBinding instances. Any absent id stops the chain
 * with a NullPointerException that names it. The root is cast to ConstraintLayout only once all
 * ten are found.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;

public final class KnowledgeDialogClassificationChildBinding implements ViewBinding {
    public final ImageView goBack;
    public final View line;
    public final LinearLayout llParent;
    public final RecyclerView recyclerView;
    public final KnowledgeDialogClassificationItemSearchBinding search;
    /**
     * tvAll and tvAllChild share one binding type but wrap different included views, so each has
     * its own flBac and tvTitle.
     */
    public final KnowledgeDialogClassificationItemBinding tvAll;
    public final KnowledgeDialogClassificationItemBinding tvAllChild;
    public final TextView tvSure;
    public final TextView tvTitle;
    public final View vLine;
    public final ConstraintLayout root;

    /**
     * After the root come ten arguments in bind's lookup order. The two plain View parameters map
     * to line and vLine, and the two item bindings map to tvAll and then tvAllChild. Swapping
     * either pair would cross the fields without any error.
     */
    public KnowledgeDialogClassificationChildBinding(ConstraintLayout rootView, ImageView imageView, View view, LinearLayout linearLayout, RecyclerView recyclerView2, KnowledgeDialogClassificationItemSearchBinding knowledgeDialogClassificationItemSearchBinding, KnowledgeDialogClassificationItemBinding knowledgeDialogClassificationItemBinding, KnowledgeDialogClassificationItemBinding knowledgeDialogClassificationItemBinding2, TextView textView, TextView textView2, View view2) {
        this.root = rootView;
        this.goBack = imageView;
        this.line = view;
        this.llParent = linearLayout;
        this.recyclerView = recyclerView2;
        this.search = knowledgeDialogClassificationItemSearchBinding;
        this.tvAll = knowledgeDialogClassificationItemBinding;
        this.tvAllChild = knowledgeDialogClassificationItemBinding2;
        this.tvSure = textView;
        this.tvTitle = textView2;
        this.vLine = view2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates R.layout.knowledge_dialog_classification_child without attaching so bind sees the
     * layout root. viewGroup must be non-null when attatchToParent is true.
     */
    public static KnowledgeDialogClassificationChildBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attatchToParent) {
        View view = layoutInflater.inflate(R.layout.knowledge_dialog_classification_child, viewGroup, false);
        if (attatchToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static KnowledgeDialogClassificationChildBinding bind(View view) {
        int i = R.id.go_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.line;
            // line is kept as a plain View with no cast, so a view of any type with this id is
            // accepted.
            View findChildViewById = ViewBindings.findChildViewById(view, i);
            if (findChildViewById != null) {
                i = R.id.ll_parent;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView2 != null) {
                        i = R.id.search;
                        View findChildViewById2 = ViewBindings.findChildViewById(view, i);
                        if (findChildViewById2 != null) {
                            // Each nested bind runs as soon as its include is found. An error
                            // inside the search row is therefore reported before tv_all is
                            // checked.
                            KnowledgeDialogClassificationItemSearchBinding bind = KnowledgeDialogClassificationItemSearchBinding.bind(findChildViewById2);
                            i = R.id.tv_all;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, i);
                            if (findChildViewById3 != null) {
                                KnowledgeDialogClassificationItemBinding bind2 = KnowledgeDialogClassificationItemBinding.bind(findChildViewById3);
                                i = R.id.tv_all_child;
                                View findChildViewById4 = ViewBindings.findChildViewById(view, i);
                                if (findChildViewById4 != null) {
                                    // A second, independent binding over the same item layout. A
                                    // missing fl_bac or tv_title inside either include throws from
                                    // the nested bind and names that inner id.
                                    KnowledgeDialogClassificationItemBinding bind3 = KnowledgeDialogClassificationItemBinding.bind(findChildViewById4);
                                    i = R.id.tv_sure;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = R.id.tv_title;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            i = R.id.v_line;
                                            View findChildViewById5 = ViewBindings.findChildViewById(view, i);
                                            if (findChildViewById5 != null) {
                                                return new KnowledgeDialogClassificationChildBinding((ConstraintLayout) view, imageView, findChildViewById, linearLayout, recyclerView2, bind, bind2, bind3, textView, textView2, findChildViewById5);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i tracks the id in progress. For example, if v_line is absent after every other view is
        // found, the message names R.id.v_line.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
