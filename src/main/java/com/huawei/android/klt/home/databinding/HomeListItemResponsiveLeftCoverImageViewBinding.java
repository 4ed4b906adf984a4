/*
 * Binds a layout made of a cover ImageView and a title TextView under a ConstraintLayout root.
 * bind looks up iv_cover, then tv_title, and returns the binding only when both are found. Neither
 * child has a nested binding, so plain views are stored directly.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeListItemResponsiveLeftCoverImageViewBinding implements ViewBinding {
    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;
    public final ConstraintLayout root;

    public HomeListItemResponsiveLeftCoverImageViewBinding(@NonNull ConstraintLayout rootView,
        @NonNull ImageView coverImage, @NonNull TextView titleText) {
        this.root = rootView;
        this.coverImage = coverImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveLeftCoverImageViewBinding bind(@NonNull View rootView) {
        int id = R.id.iv_cover;
        // findChildViewById returns whatever view has this id, typed to the declared variable, so
        // the layout must put an ImageView under iv_cover.
        ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
        if (coverImage != null) {
            id = R.id.tv_title;
            // Only reached when the cover image exists, so a message naming tv_title means the
            // image was found.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                // The root must be a ConstraintLayout for this cast to succeed.
                return new HomeListItemResponsiveLeftCoverImageViewBinding((ConstraintLayout) rootView, coverImage,
                    titleText);
            }
        }
        // Reports the first of the two ids that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
