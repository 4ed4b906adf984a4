/*
 * Binds an already-inflated fan list item. bind looks up a follow button, an avatar, a VIP icon,
 * three text views and a divider beneath the root, then builds the binding with the root cast to
 * RelativeLayout. Lookups stop at the first missing ID and throw, so bind never returns a partial
 * binding.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class MeItemSpaceFanBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final ShapeTextView btnFollow;

    public final ShapeableImageView ivHeader;

    public final ImageView ivVipIcon;

    public final TextView tvDept;

    public final TextView tvJob;

    public final TextView tvName;

    /**
     * Typed only as View, so a view of any class carrying R.id.view satisfies bind.
     */
    public final View dividerView;

    /**
     * Assigns references as given, with no null checks; bind is the path that guarantees they are
     * non-null.
     */
    public MeItemSpaceFanBinding(RelativeLayout rootLayout, ShapeTextView btnFollow, ShapeableImageView ivHeader,
                                 ImageView ivVipIcon, TextView tvDept, TextView tvJob, TextView tvName, View dividerView ) {
        this.rootLayout = rootLayout;
        this.btnFollow = btnFollow;
        this.ivHeader = ivHeader;
        this.ivVipIcon = ivVipIcon;
        this.tvDept = tvDept;
        this.tvJob = tvJob;
        this.tvName = tvName;
        this.dividerView = dividerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeItemSpaceFanBinding bind(@NonNull View rootView) {
        int id;
        // The seven lookups below run in a fixed order. id is updated before each one, so the
        // error path knows which lookup failed.
        missingId:
        {
            id = R.id.btn_follow;
            ShapeTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
            if (btnFollow == null) {
                break missingId;
            }

            id = R.id.iv_header;
            ShapeableImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.iv_vip_icon;
            ImageView ivVipIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivVipIcon == null) {
                break missingId;
            }

            id = R.id.tv_dept;
            TextView tvDept = ViewBindings.findChildViewById(rootView, id);
            if (tvDept == null) {
                break missingId;
            }

            id = R.id.tv_job;
            TextView tvJob = ViewBindings.findChildViewById(rootView, id);
            if (tvJob == null) {
                break missingId;
            }

            // The ID here is tvName in camel case, and the layout must declare exactly that name.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.view;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            return new MeItemSpaceFanBinding((RelativeLayout) rootView, btnFollow, ivHeader, ivVipIcon,
                    tvDept, tvJob, tvName, dividerView);
        }
        // For example, if iv_vip_icon is missing, the block breaks at the third lookup and the
        // message carries that ID's resource name, even if tv_dept is also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
