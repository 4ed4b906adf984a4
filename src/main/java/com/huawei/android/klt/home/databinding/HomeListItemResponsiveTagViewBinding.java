/*
 * Binds a tag view whose root is a ShapeConstraintLayout and which holds two images and a status
 * label. bind requires all three children. The short video cover and short video list item
 * bindings call this bind for their included tag view, so a missing child here makes those outer
 * binds fail too.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class HomeListItemResponsiveTagViewBinding implements ViewBinding {
    /**
     * Typed as ShapeConstraintLayout, so the cast in bind fails for a tag layout with any other
     * root class.
     */
    @NonNull
    public final ShapeConstraintLayout rootView;

    @NonNull
    public final ImageView ivBlur;

    @NonNull
    public final ImageView ivLiving;

    @NonNull
    public final TextView tvStatus;

    public HomeListItemResponsiveTagViewBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivBlur,
            @NonNull ImageView ivLiving, @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.ivBlur = ivBlur;
        this.ivLiving = ivLiving;
        this.tvStatus = tvStatus;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeListItemResponsiveTagViewBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. Lookups run in the order iv_blur, iv_living, tv_status,
        // and the first missing one is reported.
        int id;
        missingId:
        {
            id = R.id.iv_blur;
            ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.iv_living;
            ImageView ivLiving = ViewBindings.findChildViewById(rootView, id);
            if (ivLiving == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed. The root cast happens last.
            return new HomeListItemResponsiveTagViewBinding((ShapeConstraintLayout) rootView, ivBlur, ivLiving, tvStatus);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
