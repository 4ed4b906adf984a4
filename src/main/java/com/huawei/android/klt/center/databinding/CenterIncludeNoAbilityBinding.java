/*
 * Binds a sub-layout whose RelativeLayout root contains two ShapeTextView buttons, a state image
 * and a text view. It has only bind, with no inflate method, and is used by
 * CenterFragmentAbilityModelBinding.bind on the view found under include_no_ability. bind throws a
 * NullPointerException naming the first ID it cannot find.
 */
package com.huawei.android.klt.center.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class CenterIncludeNoAbilityBinding implements ViewBinding {
    @NonNull
    public final ShapeTextView btnFeedBack;
    @NonNull
    public final ShapeTextView btnMoreJob2;
    @NonNull
    public final RelativeLayout rootView;
    /**
     * Refers to the same object as rootView, because bind passes the cast root view for both
     * parameters.
     */
    @NonNull
    public final RelativeLayout noAbilityLayout;
    @NonNull
    public final ImageView stateImage;
    @NonNull
    public final TextView tvNoRecommend;

    public CenterIncludeNoAbilityBinding(@NonNull RelativeLayout relativeLayout,
                                          @NonNull ShapeTextView shapeTextView,
                                          @NonNull ShapeTextView shapeTextView2,
                                          @NonNull RelativeLayout relativeLayout2, @NonNull ImageView imageView,
                                          @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.btnFeedBack = shapeTextView;
        this.btnMoreJob2 = shapeTextView2;
        this.noAbilityLayout = relativeLayout2;
        this.stateImage = imageView;
        this.tvNoRecommend = textView;
    }

    @NonNull
    public static CenterIncludeNoAbilityBinding bind(@NonNull View view) {
        // btn_feed_back is checked first, then btn_more_job2, state_image and tv_no_recommend; i
        // names the failing ID at the throw.
        int i = R.id.btn_feed_back;
        ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
        if (shapeTextView != null) {
            i = R.id.btn_more_job2;
            ShapeTextView shapeTextView2 = (ShapeTextView) ViewBindings.findChildViewById(view, i);
            if (shapeTextView2 != null) {
                // The root itself is used as noAbilityLayout rather than looked up by ID, since
                // findChildViewById only searches descendants. The cast happens before the
                // remaining lookups, so a root that is not a RelativeLayout fails here with
                // ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                i = R.id.state_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.tv_no_recommend;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView != null) {
                        return new CenterIncludeNoAbilityBinding(relativeLayout, shapeTextView,
                                shapeTextView2, relativeLayout, imageView, textView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
