/*
 * Binds the cover area of a card: an image component and a tag view, both searched for under the
 * given root. bind looks up the image component first and the tag view second, handing each to its
 * own binding class. It throws if either is absent. The result is reused inside other card
 * bindings, each of which calls bind on its own cover subtree.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveCardCoverViewBinding implements ViewBinding {
    @NonNull
    public final HomeListItemResponsiveImageComponentBinding imageComponent;

    @NonNull
    public final HomeListItemResponsiveTagViewBinding tagView;

    public HomeListItemResponsiveCardCoverViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull HomeListItemResponsiveImageComponentBinding imageComponent,
        @NonNull HomeListItemResponsiveTagViewBinding tagView) {
        this.root = rootView;
        this.imageComponent = imageComponent;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveCardCoverViewBinding bind(@NonNull View rootView) {
        // The image component is found and bound before the tag view is looked up, so a failure
        // inside the image binding surfaces before the tag view is checked.
        int id = R.id.layout_image_component;
        View imageComponent = ViewBindings.findChildViewById(rootView, id);
        if (imageComponent != null) {
            HomeListItemResponsiveImageComponentBinding bindingImageComponent =
                HomeListItemResponsiveImageComponentBinding.bind(imageComponent);
            id = R.id.layout_tag_view;
            View tagView = ViewBindings.findChildViewById(rootView, id);
            if (tagView != null) {
                HomeListItemResponsiveTagViewBinding bindingTagView =
                    HomeListItemResponsiveTagViewBinding.bind(tagView);
                // Casting the root to ConstraintLayout means this binding only accepts a cover
                // layout of that type.
                return new HomeListItemResponsiveCardCoverViewBinding((ConstraintLayout) rootView, bindingImageComponent,
                    bindingTagView);
            }
        }
        // id still names the lookup that failed; if the image component was found but the tag view
        // was not, the message names layout_tag_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Declared after the methods, but as a final field it is still assigned exactly once, in the
     * constructor.
     */
    public final ConstraintLayout root;
}
