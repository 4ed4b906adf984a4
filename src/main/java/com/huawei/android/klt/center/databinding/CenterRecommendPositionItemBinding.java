/*
 * Gives typed access to a ConstraintLayout-rooted item with one ImageView and four TextViews. bind
 * resolves their five ids in a fixed order and stops at the first one missing, reporting it in a
 * NullPointerException. Otherwise it passes the views and the cast root to the constructor.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;

public final class CenterRecommendPositionItemBinding implements ViewBinding {
    public final ImageView hotCover;
    public final TextView joinStudy;
    public final TextView positionName;
    public final TextView recommendPosition;
    public final ConstraintLayout rootView;
    public final TextView tvHot;

    /**
     * The order is the ImageView, then the tv_hot, tv_join_study, tv_position_name and
     * tv_recommend_position TextViews, matching bind. Since four parameters share the TextView
     * type, swapping two still compiles but binds the wrong views.
     */
    public CenterRecommendPositionItemBinding(ConstraintLayout rootView2, ImageView hotCover2, TextView tvHot2, TextView joinStudy2, TextView positionName2, TextView recommendPosition2) {
        this.rootView = rootView2;
        this.hotCover = hotCover2;
        this.tvHot = tvHot2;
        this.joinStudy = joinStudy2;
        this.positionName = positionName2;
        this.recommendPosition = recommendPosition2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * This class has no inflate method, so callers must supply an already inflated root whose
     * children carry these five ids.
     */
    public static CenterRecommendPositionItemBinding bind(View rootView2) {
        int i = R.id.iv_hot_cover;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView2, i);
        if (imageView != null) {
            i = R.id.tv_hot;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView2, i);
            if (textView != null) {
                i = R.id.tv_join_study;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                if (textView2 != null) {
                    i = R.id.tv_position_name;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                    if (textView3 != null) {
                        i = R.id.tv_recommend_position;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView2, i);
                        if (textView4 != null) {
                            // Casting the root throws ClassCastException if the item's top view is
                            // not a ConstraintLayout.
                            return new CenterRecommendPositionItemBinding((ConstraintLayout) rootView2, imageView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // Example: if tv_position_name is missing, i was set to it just before its lookup returned
        // null, so that name appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(i)));
    }
}
