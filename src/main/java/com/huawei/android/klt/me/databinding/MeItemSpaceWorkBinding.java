/*
 * Binds an already-inflated work item. bind looks up an avatar image, a cover, a date container,
 * three text views and a divider under the root, and also records the root itself as
 * rootContainer. It returns a complete binding or throws on the first missing ID.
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
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

public final class MeItemSpaceWorkBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final ImageView ivHead;

    public final ShapeableImageView resourceCover;

    /**
     * This is not a separate child. bind sets it from the same rootView as rootLayout, so both
     * fields refer to one object.
     */
    public final RelativeLayout rootContainer;

    public final RelativeLayout rrDate;

    public final TextView tvDate;

    public final TextView tvSeeNums;

    public final MediumBoldTextView tvTitle;

    public final View viewDivider;

    /**
     * Takes rootLayout and rootContainer as separate parameters, although bind passes the same
     * view for both.
     */
    public MeItemSpaceWorkBinding(RelativeLayout rootLayout, ImageView ivHead, ShapeableImageView resourceCover,
                                  RelativeLayout rootContainer, RelativeLayout rrDate, TextView tvDate,
                                  TextView tvSeeNums, MediumBoldTextView tvTitle, View viewDivider) {
        this.rootLayout = rootLayout;
        this.ivHead = ivHead;
        this.resourceCover = resourceCover;
        this.rootContainer = rootContainer;
        this.rrDate = rrDate;
        this.tvDate = tvDate;
        this.tvSeeNums = tvSeeNums;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeItemSpaceWorkBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_head;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.resource_cover;
            ShapeableImageView resourceCover = ViewBindings.findChildViewById(rootView, id);
            if (resourceCover == null) {
                break missingId;
            }

            // There is no lookup here: the root itself is cast, so this step cannot break out. A
            // root that is not a RelativeLayout throws ClassCastException instead of the
            // missing-ID exception.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.rr_date;
            RelativeLayout rrDate = ViewBindings.findChildViewById(rootView, id);
            if (rrDate == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_see_nums;
            TextView tvSeeNums = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeNums == null) {
                break missingId;
            }

            // tv_title must resolve to a MediumBoldTextView; a view of another class under this ID
            // fails the assignment with ClassCastException.
            id = R.id.tv_title;
            MediumBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            return new MeItemSpaceWorkBinding((RelativeLayout) rootView, ivHead, resourceCover, rootContainer,
                    rrDate, tvDate, tvSeeNums, tvTitle, viewDivider);
        }
        // For example, if rr_date is missing, id holds R.id.rr_date, set in the step after the
        // root cast, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
