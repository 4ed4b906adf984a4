/*
 * Binds an already-inflated visitor item. bind resolves a follow button, an avatar, a VIP icon and
 * two text views below the root, and returns a binding only when all five exist. Otherwise it
 * throws, naming the first missing ID.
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

public final class MeItemVisitorBinding implements ViewBinding {

    /**
     * bind sets this from rootView with a cast, so the item layout's top view must be a
     * RelativeLayout.
     */
    public final RelativeLayout rootLayout;

    public final ShapeTextView btnFollow;

    public final ShapeableImageView ivHeader;

    public final ImageView ivVipIcon;

    public final TextView tvName;

    public final TextView tvTime;

    public MeItemVisitorBinding(RelativeLayout rootLayout, ShapeTextView btnFollow, ShapeableImageView ivHeader,
                                ImageView ivVipIcon, TextView tvName, TextView tvTime) {
        this.rootLayout = rootLayout;
        this.btnFollow = btnFollow;
        this.ivHeader = ivHeader;
        this.ivVipIcon = ivVipIcon;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeItemVisitorBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and lands on the error path, with id
        // set to the lookup that failed.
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

            // This camel-case ID, tvName, must match the layout exactly.
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            return new MeItemVisitorBinding((RelativeLayout) rootView, btnFollow, ivHeader, ivVipIcon, tvName,
                    tvTime);
        }
        // getResourceName turns the int ID into its package:type/entry name, so if tv_time is
        // missing the message ends in id/tv_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
