/*
 * Binds an already-inflated navigation option view. bind finds an image, a TextView under
 * iv_in_use, a select icon, a tip and a title below a ShapeLinearLayout root, then builds the
 * binding. A missing ID stops it with an exception naming that ID.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class MeLayoutNavigationBinding implements ViewBinding {

    /**
     * This root is cast from the view given to bind, so any other root class fails with
     * ClassCastException.
     */
    public final ShapeLinearLayout rootLayout;

    public final ShapeableImageView ivImg;

    /**
     * Declared as a TextView despite its iv prefix; bind assigns the lookup to a TextView, so the
     * layout view under iv_in_use must be one.
     */
    public final TextView ivInUse;

    public final ImageView ivSelectIcon;

    public final TextView tvTip;

    public final TextView tvTitle;

    public MeLayoutNavigationBinding(ShapeLinearLayout rootLayout, ShapeableImageView ivImg, TextView ivInUse,
                                     ImageView ivSelectIcon, TextView tvTip, TextView tvTitle) {
        this.rootLayout = rootLayout;
        this.ivImg = ivImg;
        this.ivInUse = ivInUse;
        this.ivSelectIcon = ivSelectIcon;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @Override
    public ShapeLinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeLayoutNavigationBinding bind(@NonNull View rootView) {
        int id;
        // Five lookups run in the order iv_img, iv_in_use, iv_select_icon, tv_tip, tv_title, and
        // the first one that returns null decides the reported ID.
        missingId:
        {
            id = R.id.iv_img;
            ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }

            id = R.id.iv_in_use;
            TextView ivInUse = ViewBindings.findChildViewById(rootView, id);
            if (ivInUse == null) {
                break missingId;
            }

            id = R.id.iv_select_icon;
            ImageView ivSelectIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectIcon == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // This is reached only when all five children are non-null.
            return new MeLayoutNavigationBinding((ShapeLinearLayout) rootView, ivImg, ivInUse, ivSelectIcon, tvTip,
                    tvTitle);
        }
        // The thrown NullPointerException carries the resource name, for example one ending in
        // id/tv_tip when only tv_tip is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
