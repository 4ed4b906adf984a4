/*
 * Wraps an already inflated filter popup, rooted at a ShapeConstraintLayout, in one object whose
 * public final fields point straight at its views. The caller hands the root to bind, which looks
 * up eleven children by id in a fixed order. If every lookup succeeds, bind casts the root and
 * passes all twelve views to the constructor; otherwise it throws, naming the first id it could
 * not find. getRoot then returns that same root object, and since bind is the entry point, the
 * root must exist before it is called.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class HomeFilterPopViewBinding implements ViewBinding {
    /**
     * The very view passed to bind, narrowed to ShapeConstraintLayout; getRoot returns this
     * reference rather than doing a fresh lookup.
     */
    @NonNull
    public final ShapeConstraintLayout rootView;

    /**
     * This field and the eight after it form three matching sets named hot, intelligent and new,
     * each made of an ImageView, a RelativeLayout and a TextView.
     */
    @NonNull
    public final ImageView ivHotSelected;

    @NonNull
    public final ImageView ivIntelligentSelected;

    @NonNull
    public final ImageView ivNewSelected;

    @NonNull
    public final RelativeLayout lHot;

    @NonNull
    public final RelativeLayout lIntelligent;

    @NonNull
    public final RelativeLayout lNew;

    @NonNull
    public final TextView tvHot;

    @NonNull
    public final TextView tvIntelligent;

    @NonNull
    public final TextView tvNew;

    @NonNull
    public final View viewFirst;

    @NonNull
    public final View viewLast;

    /**
     * Only stores what it receives and checks nothing; bind is the path that makes sure each
     * argument was really found under rootView.
     */
    public HomeFilterPopViewBinding(@NonNull ShapeConstraintLayout rootView,
            @NonNull ImageView ivHotSelected, @NonNull ImageView ivIntelligentSelected,
            @NonNull ImageView ivNewSelected, @NonNull RelativeLayout lHot,
            @NonNull RelativeLayout lIntelligent, @NonNull RelativeLayout lNew, @NonNull TextView tvHot,
            @NonNull TextView tvIntelligent, @NonNull TextView tvNew, @NonNull View viewFirst,
            @NonNull View viewLast) {
        this.rootView = rootView;
        this.ivHotSelected = ivHotSelected;
        this.ivIntelligentSelected = ivIntelligentSelected;
        this.ivNewSelected = ivNewSelected;
        this.lHot = lHot;
        this.lIntelligent = lIntelligent;
        this.lNew = lNew;
        this.tvHot = tvHot;
        this.tvIntelligent = tvIntelligent;
        this.tvNew = tvNew;
        this.viewFirst = viewFirst;
        this.viewLast = viewLast;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFilterPopViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id that
            // failed: with iv_hot_selected present and iv_intelligent_selected absent, the second
            // check breaks and leaves id equal to R.id.iv_intelligent_selected.
            id = R.id.iv_hot_selected;
            // The generic result type is fixed by this assignment, so a child with the right id
            // but a different class fails with ClassCastException here instead of coming back as
            // null.
            ImageView ivHotSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivHotSelected == null) {
                break missingId;
            }

            id = R.id.iv_intelligent_selected;
            ImageView ivIntelligentSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivIntelligentSelected == null) {
                break missingId;
            }

            id = R.id.iv_new_selected;
            ImageView ivNewSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivNewSelected == null) {
                break missingId;
            }

            id = R.id.l_hot;
            RelativeLayout lHot = ViewBindings.findChildViewById(rootView, id);
            if (lHot == null) {
                break missingId;
            }

            id = R.id.l_intelligent;
            RelativeLayout lIntelligent = ViewBindings.findChildViewById(rootView, id);
            if (lIntelligent == null) {
                break missingId;
            }

            id = R.id.l_new;
            RelativeLayout lNew = ViewBindings.findChildViewById(rootView, id);
            if (lNew == null) {
                break missingId;
            }

            id = R.id.tv_hot;
            TextView tvHot = ViewBindings.findChildViewById(rootView, id);
            if (tvHot == null) {
                break missingId;
            }

            id = R.id.tv_intelligent;
            TextView tvIntelligent = ViewBindings.findChildViewById(rootView, id);
            if (tvIntelligent == null) {
                break missingId;
            }

            id = R.id.tv_new;
            TextView tvNew = ViewBindings.findChildViewById(rootView, id);
            if (tvNew == null) {
                break missingId;
            }

            id = R.id.view_first;
            View viewFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewFirst == null) {
                break missingId;
            }

            id = R.id.view_last;
            View viewLast = ViewBindings.findChildViewById(rootView, id);
            if (viewLast == null) {
                break missingId;
            }

            // The root is cast only after all eleven children are found, so a root that is not a
            // ShapeConstraintLayout fails here with ClassCastException rather than with the
            // missing-view message.
            return new HomeFilterPopViewBinding((ShapeConstraintLayout) rootView, ivHotSelected,
                    ivIntelligentSelected, ivNewSelected, lHot, lIntelligent, lNew, tvHot, tvIntelligent,
                    tvNew, viewFirst, viewLast);
        }
        // Reached only through a break. The label and this String share a name without clashing,
        // because Java keeps labels apart from variables, and getResourceName turns the numeric id
        // into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
