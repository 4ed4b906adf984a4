/*
 * Binds a series item: a RelativeLayout root with a rounded cover image, a shaped container and a
 * Lottie loading animation. bind looks up cover, layoutView and lottie_video_loading in that
 * order, stops at the first one missing and throws with its resource name. When all three exist,
 * it casts the root to RelativeLayout and stores everything in final fields.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.takephoto.view.RoundImageView;

public final class VideoSeriesItemBinding implements ViewBinding
{
    public final RoundImageView cover;
    public final ShapeRelativeLayout layoutView;
    /**
     * Holds the Lottie animation view only as a reference; this binding neither starts nor
     * configures any animation.
     */
    public final LottieAnimationView lottieVideoLoading;
    public final RelativeLayout rootView;
    
    public VideoSeriesItemBinding(final RelativeLayout rootView, final RoundImageView cover, final ShapeRelativeLayout layoutView, final LottieAnimationView lottieVideoLoading) {
        this.rootView = rootView;
        this.cover = cover;
        this.layoutView = layoutView;
        this.lottieVideoLoading = lottieVideoLoading;
    }
    
    /**
     * Each lookup searches the descendants of view, and a null result skips the remaining lookups
     * so that control reaches the throw.
     */
    public static VideoSeriesItemBinding bind(final View view) {
        // id holds the view currently looked up, so the error names the missing one
        int id = R.id.cover;
        final RoundImageView roundImageView = (RoundImageView)ViewBindings.findChildViewById(view, id);
        if (roundImageView != null) {
            id = R.id.layoutView;
            final ShapeRelativeLayout shapeRelativeLayout = (ShapeRelativeLayout)ViewBindings.findChildViewById(view, id);
            if (shapeRelativeLayout != null) {
                id = R.id.lottie_video_loading;
                final LottieAnimationView lottieAnimationView = (LottieAnimationView)ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView != null) {
                    return new VideoSeriesItemBinding((RelativeLayout)view, roundImageView, shapeRelativeLayout, lottieAnimationView);
                }
            }
        }
        // For example, if cover and layoutView exist but the loading view does not, id is
        // lottie_video_loading when this line runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
