/*
 * Holds typed references to a RelativeLayout root and twelve child views: TextViews, an ImageView,
 * layouts, a SimpleStateView, a KltRoundProgress, a KltGridRecyclerView and a MediumBoldTextView.
 * The class has no inflate method. Callers must inflate the layout themselves and pass the
 * resulting root to bind. bind looks up each child by resource id in a fixed order and gives them
 * all to the constructor. getRoot then returns that same root.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.dialog.KltRoundProgress;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * All view fields are final and set once in the constructor, so a binding always refers to the
 * views found at bind time. A freshly inflated copy of the layout needs a new binding.
 */
public final class CenterAbilityItemBinding implements ViewBinding {
    /**
     * This is the object bind received, cast to RelativeLayout. It is not looked up by id like the
     * other fields.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView capName;

    @NonNull
    public final TextView courseView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final RelativeLayout llEmpty;

    @NonNull
    public final LinearLayout llUnFold;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final KltRoundProgress progress;

    @NonNull
    public final KltGridRecyclerView resourceList;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final MediumBoldTextView tipView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView viewDescription;

    /**
     * Takes the views in the same order bind finds them and stores them unchanged. It does no null
     * or id checks itself, so the checks in bind are the only validation.
     */
    public CenterAbilityItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView capName,
                                     @NonNull TextView courseView, @NonNull ImageView ivArrow,
                                     @NonNull RelativeLayout llEmpty, @NonNull LinearLayout llUnFold,
                                     @NonNull SimpleStateView loadingView, @NonNull KltRoundProgress progress,
                                     @NonNull KltGridRecyclerView resourceList, @NonNull RelativeLayout rlTitle,
                                     @NonNull MediumBoldTextView tipView, @NonNull TextView titleView,
                                     @NonNull TextView viewDescription) {
        this.rootView = rootView;
        this.capName = capName;
        this.courseView = courseView;
        this.ivArrow = ivArrow;
        this.llEmpty = llEmpty;
        this.llUnFold = llUnFold;
        this.loadingView = loadingView;
        this.progress = progress;
        this.resourceList = resourceList;
        this.rlTitle = rlTitle;
        this.tipView = tipView;
        this.titleView = titleView;
        this.viewDescription = viewDescription;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the stored root, the same object that bind was given.
        return rootView;
    }

    /**
     * Each lookup sets id first and then searches the children of rootView. A non-null result
     * opens the next nested if, so the constructor is reached only when all twelve lookups
     * succeed. The first null leaves the labeled block and falls to the throw, with id still
     * holding the id that failed. For example, if capName and courseView are found but iv_arrow is
     * absent, id is R.id.iv_arrow and the message names that resource.
     */
    @NonNull
    public static CenterAbilityItemBinding bind(@NonNull View rootView) {
        // Declared outside the block so the throw below can read the last id that was tried.
        int id;
        missingId:
        {
            id = R.id.capName;
            // The result type is inferred from the assignment. A child with the right id but
            // another class throws ClassCastException here, not the missing-view exception.
            TextView capName = ViewBindings.findChildViewById(rootView, id);
            if (capName != null) {
                id = R.id.courseView;
                TextView courseView = ViewBindings.findChildViewById(rootView, id);
                if (courseView != null) {
                    id = R.id.iv_arrow;
                    ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
                    if (ivArrow != null) {
                        id = R.id.ll_empty;
                        RelativeLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
                        if (llEmpty != null) {
                            id = R.id.ll_unfold;
                            LinearLayout llUnFold = ViewBindings.findChildViewById(rootView, id);
                            if (llUnFold != null) {
                                id = R.id.loading_view;
                                SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
                                if (loadingView != null) {
                                    id = R.id.progress;
                                    KltRoundProgress progress = ViewBindings.findChildViewById(rootView, id);
                                    if (progress != null) {
                                        id = R.id.resource_list;
                                        KltGridRecyclerView resourceList = ViewBindings.findChildViewById(rootView, id);
                                        if (resourceList != null) {
                                            id = R.id.rl_title;
                                            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
                                            if (rlTitle != null) {
                                                id = R.id.tip_view;
                                                MediumBoldTextView tipView = ViewBindings.findChildViewById(rootView, id);
                                                if (tipView != null) {
                                                    id = R.id.titleView;
                                                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                                                    if (titleView != null) {
                                                        id = R.id.viewDescription;
                                                        TextView viewDescription = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewDescription != null) {
                                                            // rootView is cast only after every child is found.
                                                            // A root that is not a RelativeLayout therefore
                                                            // fails with ClassCastException after the lookups,
                                                            // not before them.
                                                            return new CenterAbilityItemBinding((RelativeLayout) rootView, capName, courseView,
                                                                    ivArrow, llEmpty, llUnFold, loadingView, progress, resourceList, rlTitle,
                                                                    tipView, titleView, viewDescription);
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
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
