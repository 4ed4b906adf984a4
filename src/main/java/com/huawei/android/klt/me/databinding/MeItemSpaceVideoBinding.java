/*
 * Binds an already-inflated video item. bind looks up three image views, four text views and a
 * ShapeTextView flag under the root in a fixed order, and builds the binding only once all eight
 * are found. The first absent ID ends the process with an exception carrying its resource name.
 */
package com.huawei.android.klt.me.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class MeItemSpaceVideoBinding implements ViewBinding {

    /**
     * This is the root given to bind, cast to RelativeLayout; the other eight fields are children
     * found beneath it.
     */
    public final RelativeLayout rootLayout;

    public final ImageView ivLeft;

    public final ImageView ivVideo;

    public final ImageView ivVisibleRange;

    public final TextView tvNumber;

    public final TextView tvTime;

    public final ShapeTextView tvTopFlag;

    public final TextView tvValidityPeriod;

    public final TextView tvValidityPeriodTop;

    /**
     * Stores all nine references as given, so callers using it directly skip the null checks that
     * bind performs.
     */
    public MeItemSpaceVideoBinding(RelativeLayout rootLayout, ImageView ivLeft, ImageView ivVideo,
                                   ImageView ivVisibleRange, TextView tvNumber, TextView tvTime,
                                   ShapeTextView tvTopFlag, TextView tvValidityPeriod, TextView tvValidityPeriodTop) {
        this.rootLayout = rootLayout;
        this.ivLeft = ivLeft;
        this.ivVideo = ivVideo;
        this.ivVisibleRange = ivVisibleRange;
        this.tvNumber = tvNumber;
        this.tvTime = tvTime;
        this.tvTopFlag = tvTopFlag;
        this.tvValidityPeriod = tvValidityPeriod;
        this.tvValidityPeriodTop = tvValidityPeriodTop;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MeItemSpaceVideoBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each of the eight lookups, so after a break it names the lookup
        // that returned null.
        missingId:
        {
            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivVideo == null) {
                break missingId;
            }

            // The ID keeps its camel-case part, iv_visibleRange, and the layout has to declare
            // exactly that name.
            id = R.id.iv_visibleRange;
            ImageView ivVisibleRange = ViewBindings.findChildViewById(rootView, id);
            if (ivVisibleRange == null) {
                break missingId;
            }

            id = R.id.tv_number;
            TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvNumber == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // This lookup is assigned to a ShapeTextView. A plain TextView under this ID would
            // make the assignment throw ClassCastException instead of reaching the missing-ID
            // path.
            id = R.id.tv_top_flag;
            ShapeTextView tvTopFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvTopFlag == null) {
                break missingId;
            }

            id = R.id.tv_validity_period;
            TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityPeriod == null) {
                break missingId;
            }

            id = R.id.tv_validity_period_top;
            TextView tvValidityPeriodTop = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityPeriodTop == null) {
                break missingId;
            }

            // All eight children were found, so none of the fields passed here is null.
            return new MeItemSpaceVideoBinding((RelativeLayout) rootView, ivLeft, ivVideo, ivVisibleRange, tvNumber,
                    tvTime, tvTopFlag, tvValidityPeriod, tvValidityPeriodTop);
        }
        // For example, if tv_validity_period and tv_validity_period_top are both missing, the
        // break happens at tv_validity_period and only that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
