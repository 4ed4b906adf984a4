/*
 * Binds the classification dialog layout: a bottom bar with reset and sure shadow buttons, a close
 * icon, a title, a RecyclerView and an included search row. inflateAndAttach inflates
 * R.layout.knowledge_dialog_classification detached and hands the root to bind. bind resolves each
 * id in turn and delegates the search include to
 * KnowledgeDialogClassificationItemSearchBinding.bind. The root must be a ConstraintLayout, and it
 * is cast only after every child is found.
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
import com.lihang.ShadowLayout;

public final class KnowledgeDialogClassificationBinding implements ViewBinding {
    public final LinearLayout bottom;
    public final ImageView ivClose;
    public final RecyclerView recyclerView;
    /**
     * A nested binding for the included search row, built from the include's root view rather than
     * held as a plain view reference.
     */
    public final KnowledgeDialogClassificationItemSearchBinding search;
    public final ShadowLayout slReset;
    public final ShadowLayout slSure;
    public final ConstraintLayout root;
    public final TextView tvTitle;

    public KnowledgeDialogClassificationBinding(ConstraintLayout rootView, LinearLayout linearLayout, ImageView imageView, RecyclerView recyclerView2, KnowledgeDialogClassificationItemSearchBinding knowledgeDialogClassificationItemSearchBinding, ShadowLayout shadowLayout, ShadowLayout shadowLayout2, TextView textView) {
        this.root = rootView;
        this.bottom = linearLayout;
        this.ivClose = imageView;
        this.recyclerView = recyclerView2;
        this.search = knowledgeDialogClassificationItemSearchBinding;
        this.slReset = shadowLayout;
        this.slSure = shadowLayout2;
        this.tvTitle = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * The view is inflated with attach set to false so bind receives the layout root. When
     * attatchToParent is true it is then added to viewGroup, which must be non-null.
     */
    public static KnowledgeDialogClassificationBinding inflateAndAttach(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attatchToParent) {
        View view = layoutInflater.inflate(R.layout.knowledge_dialog_classification, viewGroup, false);
        if (attatchToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static KnowledgeDialogClassificationBinding bind(View view) {
        int i = R.id.bottom;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                if (recyclerView2 != null) {
                    i = R.id.search;
                    // The include is fetched as a plain View because its own binding does the
                    // typed lookups. That nested bind can itself throw for a child missing inside
                    // the search row, and it does so before sl_reset is checked.
                    View findChildViewById = ViewBindings.findChildViewById(view, i);
                    if (findChildViewById != null) {
                        KnowledgeDialogClassificationItemSearchBinding bind = KnowledgeDialogClassificationItemSearchBinding.bind(findChildViewById);
                        i = R.id.sl_reset;
                        ShadowLayout shadowLayout = (ShadowLayout) ViewBindings.findChildViewById(view, i);
                        if (shadowLayout != null) {
                            i = R.id.sl_sure;
                            ShadowLayout shadowLayout2 = (ShadowLayout) ViewBindings.findChildViewById(view, i);
                            if (shadowLayout2 != null) {
                                i = R.id.tv_title;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView != null) {
                                    // The root cast happens only here, after all seven lookups
                                    // succeed. A wrong root type therefore shows up as
                                    // ClassCastException rather than the missing-view message.
                                    return new KnowledgeDialogClassificationBinding((ConstraintLayout) view, linearLayout, imageView, recyclerView2, bind, shadowLayout, shadowLayout2, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // i names the first id not found; for example, if sl_sure is absent the message carries
        // the resource name of R.id.sl_sure.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
