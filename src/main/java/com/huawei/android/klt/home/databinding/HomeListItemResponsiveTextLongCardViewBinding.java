/*
 * Binds the views of a card item whose root is a ConstraintLayout. The root holds a LinearLayout,
 * two included sub-layouts that are each wrapped in their own binding, a second ConstraintLayout
 * and three text views. The static bind method looks up each child by id under a given root and
 * stops at the first one that is absent. When every lookup succeeds, it passes the found views to
 * the constructor, which only stores them in final fields. getRoot then returns the same root that
 * bind was given.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class HomeListItemResponsiveTextLongCardViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final HomeListItemResponsiveImageComponentBinding layoutImageComponent;

    @NonNull
    public final ConstraintLayout layoutImageComponentParent;

    @NonNull
    public final HomeListItemResponsiveTagViewBinding layoutTagView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvMiddleText;

    @NonNull
    public final MediumBoldTextView tvTitle;

    /**
     * Stores the references as given and checks nothing itself. The NonNull annotations are not
     * enforced here, so only bind guarantees that every argument was actually found.
     */
    public HomeListItemResponsiveTextLongCardViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull LinearLayout layoutContent, @NonNull HomeListItemResponsiveImageComponentBinding layoutImageComponent,
        @NonNull ConstraintLayout layoutImageComponentParent, @NonNull HomeListItemResponsiveTagViewBinding layoutTagView,
        @NonNull TextView tvCount, @NonNull TextView tvMiddleText, @NonNull MediumBoldTextView tvTitle) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutImageComponent = layoutImageComponent;
        this.layoutImageComponentParent = layoutImageComponentParent;
        this.layoutTagView = layoutTagView;
        this.tvCount = tvCount;
        this.tvMiddleText = tvMiddleText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveTextLongCardViewBinding bind(@NonNull View rootView) {
        // Reassigned before every lookup, so that when a lookup fails it still holds the id that
        // was not found. The error path below uses it to report that id.
        int id;
        // The labelled block gives one exit for every failure: each break skips the return at the
        // end and falls through to the exception.
        missingId: {
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_image_component;
            View layoutImageComponent = ViewBindings.findChildViewById(rootView, id);
            if (layoutImageComponent == null) {
                break missingId;
            }
            // The include is found as a plain View and then handed to its own binding's bind,
            // which checks the include's children. A child missing inside it throws from that
            // nested bind, before tv_count or any later id is searched.
            HomeListItemResponsiveImageComponentBinding binding_layoutImageComponent = HomeListItemResponsiveImageComponentBinding.bind(layoutImageComponent);

            id = R.id.layout_image_component_parent;
            ConstraintLayout layoutImageComponentParent = ViewBindings.findChildViewById(rootView, id);
            if (layoutImageComponentParent == null) {
                break missingId;
            }

            id = R.id.layout_tag_view;
            View layoutTagView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTagView == null) {
                break missingId;
            }
            HomeListItemResponsiveTagViewBinding binding_layoutTagView = HomeListItemResponsiveTagViewBinding.bind(layoutTagView);

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_middleText;
            TextView tvMiddleText = ViewBindings.findChildViewById(rootView, id);
            if (tvMiddleText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, so a root of another type throws
            // ClassCastException even after every child was found.
            return new HomeListItemResponsiveTextLongCardViewBinding((ConstraintLayout) rootView, layoutContent,
                binding_layoutImageComponent, layoutImageComponentParent, binding_layoutTagView, tvCount,
                tvMiddleText, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name. For example, a missing
        // tv_title gives a name ending in id/tv_title, which the message then carries.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
