/*
 * Binds a ConstraintLayout root to four children: a Guideline, a nested ConstraintLayout, an
 * ImageView and a TextView. Only bind is provided, so the root comes from a caller that has
 * already inflated the layout. bind finds the children in turn and builds the binding only when
 * all four exist. Otherwise it throws with the name of the first missing id.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class KnowledgeViewKnowledgeDiscussTableBinding implements ViewBinding {
    @NonNull
    public final Guideline centerGuideline;
    @NonNull
    public final ConstraintLayout chooseCatalogLayout;
    @NonNull
    public final ImageView tabImageView;
    @NonNull
    public final TextView tabTextView;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The fields are filled from the arguments unchecked. Only bind ensures that the views are
     * non-null and that they all come from the same root.
     */
    public KnowledgeViewKnowledgeDiscussTableBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline centerGuideline, @NonNull ConstraintLayout chooseCatalogLayout, @NonNull ImageView tabImageView, @NonNull TextView tabTextView) {
        this.rootView = rootView;
        this.centerGuideline = centerGuideline;
        this.chooseCatalogLayout = chooseCatalogLayout;
        this.tabImageView = tabImageView;
        this.tabTextView = tabTextView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static KnowledgeViewKnowledgeDiscussTableBinding bind(@NonNull View rootView) {
        // The Guideline is looked up like any other child view. Lookups run center_line,
        // cl_choose_cata_log, iv_tab, tv_tab, and id tracks the current one for the error message.
        int id = R.id.center_line;
        Guideline centerGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
        if (centerGuideline != null) {
            id = R.id.cl_choose_cata_log;
            ConstraintLayout chooseCatalogLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (chooseCatalogLayout != null) {
                id = R.id.iv_tab;
                ImageView tabImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (tabImageView != null) {
                    id = R.id.tv_tab;
                    TextView tabTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tabTextView != null) {
                        // Reached only after all four lookups succeed. The cast requires the root
                        // itself to be a ConstraintLayout; any other type throws
                        // ClassCastException.
                        return new KnowledgeViewKnowledgeDiscussTableBinding((ConstraintLayout) rootView, centerGuideline, chooseCatalogLayout, tabImageView, tabTextView);
                    }
                }
            }
        }
        // Thrown with the resource name of the first child that could not be found. For example, a
        // root lacking iv_tab gets past center_line and cl_choose_cata_log and reports iv_tab.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
