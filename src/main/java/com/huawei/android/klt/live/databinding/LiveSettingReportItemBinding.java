/*
 * Binds a TextView and an ImageView, with ids live_setting_report_des and live_setting_report_img,
 * under a LinearLayout root. bind looks up the text first and throws a NullPointerException naming
 * the first absent id.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveSettingReportItemBinding implements ViewBinding {
    public final TextView descText;
    public final ImageView reportImage;
    public final LinearLayout rootLayout;

    /**
     * The text comes before the image here, matching the order bind resolves them.
     */
    public LiveSettingReportItemBinding(LinearLayout rootLayout, TextView descText, ImageView reportImage) {
        this.rootLayout = rootLayout;
        this.descText = descText;
        this.reportImage = reportImage;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    public static LiveSettingReportItemBinding bind(View rootView) {
        int i;
        TextView descText = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_setting_report_des);
        if (descText == null) {
            i = R.id.live_setting_report_des;
        } else {
            ImageView reportImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.live_setting_report_img);
            if (reportImage != null) {
                // rootView must be a LinearLayout, or the cast throws ClassCastException.
                return new LiveSettingReportItemBinding((LinearLayout) rootView, descText, reportImage);
            }
            i = R.id.live_setting_report_img;
        }
        // When both views are absent, i names the description, since its lookup runs first.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
