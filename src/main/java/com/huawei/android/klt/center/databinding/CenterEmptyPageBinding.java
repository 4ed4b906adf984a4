/*
 * Binds a layout whose root is a ConstraintLayout containing a Guideline, an ImageView and a
 * TextView. Unlike the nested-if bindings, bind checks each child with its own early throw. It
 * also casts the root first, so the root type is checked before any child.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;

public final class CenterEmptyPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final Guideline verticalCenterGuideline;

    @NonNull
    public final TextView titleView;

    public CenterEmptyPageBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout,
                                   @NonNull Guideline verticalCenterGuideline, @NonNull ImageView imageView,
                                   @NonNull TextView titleView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.verticalCenterGuideline = verticalCenterGuideline;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CenterEmptyPageBinding bind(@NonNull View rootView) {
        // The root itself serves as contentLayout, so contentLayout and rootView refer to the same
        // object. A root that is not a ConstraintLayout throws ClassCastException before any
        // lookup.
        ConstraintLayout content_layout = (ConstraintLayout) rootView;

        // Each lookup is followed by its own check. The first missing id throws at once with its
        // resource name, and later ids are not searched.
        int id = R.id.guideline_vertical_center;
        Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
        if (verticalGuideline == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.image_view;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.title_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Arguments follow the constructor order: root, contentLayout, guideline, image, title.
        // The fields are declared in a different order but assigned by name, so only this call
        // order matters.
        return new CenterEmptyPageBinding((ConstraintLayout) rootView, content_layout, verticalGuideline, imageView, textView);
    }
}
