/*
 * Binds a short video card cover: a ConstraintLayout holding an included image component, an
 * included tag view and a video time label. bind checks the three ids in order and binds each
 * include as soon as it is found. The first missing id ends the process with a
 * NullPointerException naming it.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveShortVideoCardCoverViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final HomeListItemResponsiveImageComponentBinding layoutImageComponent;

    @NonNull
    public final HomeListItemResponsiveTagViewBinding layoutTagView;

    @NonNull
    public final TextView tvVideoTime;

    public HomeListItemResponsiveShortVideoCardCoverViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull HomeListItemResponsiveImageComponentBinding layoutImageComponent,
            @NonNull HomeListItemResponsiveTagViewBinding layoutTagView, @NonNull TextView tvVideoTime) {
        this.rootView = rootView;
        this.layoutImageComponent = layoutImageComponent;
        this.layoutTagView = layoutTagView;
        this.tvVideoTime = tvVideoTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveShortVideoCardCoverViewBinding bind(@NonNull View rootView) {
        // Remembers the id under lookup. After a break it identifies which of the three children
        // was missing.
        int id;
        missingId:
        {
            id = R.id.layout_image_component;
            View layoutImageComponent = ViewBindings.findChildViewById(rootView, id);
            if (layoutImageComponent == null) {
                break missingId;
            }
            // Binding the image component here means its own required children are checked before
            // the tag view is looked up.
            HomeListItemResponsiveImageComponentBinding binding_layoutImageComponent = HomeListItemResponsiveImageComponentBinding.bind(layoutImageComponent);

            id = R.id.layout_tag_view;
            View layoutTagView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTagView == null) {
                break missingId;
            }
            // Delegates to the tag view binding, which requires three children of its own. If any
            // of them is absent, that binding's exception propagates and tv_videoTime is never
            // checked.
            HomeListItemResponsiveTagViewBinding binding_layoutTagView = HomeListItemResponsiveTagViewBinding.bind(layoutTagView);

            // This id is spelled with a capital T, unlike the snake-case ids around it, so the
            // field name must match the layout id exactly as written.
            id = R.id.tv_videoTime;
            TextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTime == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three lookups pass. A wrong root type
            // therefore shows up as ClassCastException rather than as a missing-view message.
            return new HomeListItemResponsiveShortVideoCardCoverViewBinding((ConstraintLayout) rootView, binding_layoutImageComponent, binding_layoutTagView, tvVideoTime);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
