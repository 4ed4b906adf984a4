/*
 * Binds a short video list item: a ConstraintLayout with a cover image, an included tag view, and
 * count and title labels. bind looks up each id in that order, wraps the tag include in its own
 * binding and builds this object. The small video binding in turn binds this list item as its
 * single child.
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

public final class HomeListItemResponsiveShortVideoCardListItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final HomeListItemResponsiveTagViewBinding layoutTagView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views and the tag binding as given. No lookup or null check happens here.
     */
    public HomeListItemResponsiveShortVideoCardListItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivCover, @NonNull HomeListItemResponsiveTagViewBinding layoutTagView,
            @NonNull TextView tvCount, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.layoutTagView = layoutTagView;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveShortVideoCardListItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a break reports exactly that view.
        int id;
        missingId:
        {
            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.layout_tag_view;
            View layoutTagView = ViewBindings.findChildViewById(rootView, id);
            if (layoutTagView == null) {
                break missingId;
            }
            // The tag view binding checks iv_blur, iv_living and tv_status under the included
            // view. If one of those is missing, the exception comes from there before tv_count is
            // looked up here.
            HomeListItemResponsiveTagViewBinding binding_layoutTagView = HomeListItemResponsiveTagViewBinding.bind(layoutTagView);

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after the fourth lookup succeeds. The root cast fails with
            // ClassCastException if the root is not a ConstraintLayout.
            return new HomeListItemResponsiveShortVideoCardListItemBinding((ConstraintLayout) rootView, ivCover,
                    binding_layoutTagView, tvCount, tvTitle);
        }
        // The message uses the root's Resources to turn the numeric id into its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
