/*
 * Binds the full-screen video item, a FrameLayout holding the player controller, cover image, like
 * view, a Lottie like animation, off-shelf and origin layouts, an overlay frame, a state image,
 * and three background or shading views. bind resolves each child by ID in a fixed order. It also
 * takes the root itself as the container, then passes everything to the constructor, which stores
 * each view in a final field. getRoot and container both lead to the same FrameLayout.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.home.widget.ControllerView;
import com.huawei.android.klt.video.home.widget.LikeView;

public final class VideoItemVideoBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final ControllerView controller;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final LikeView likeView;

    @NonNull
    public final LottieAnimationView lottieLikeCenter;

    @NonNull
    public final RelativeLayout offShelfLayout;

    @NonNull
    public final RelativeLayout originLayout;

    @NonNull
    public final FrameLayout overLayout;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView stateImage;

    @NonNull
    public final View viewBottomBg;

    @NonNull
    public final View viewTopBg;

    @NonNull
    public final View viewVideoBlack;

    /**
     * The parameter frameLayout is stored in container. bind passes the root view for it, so
     * container and rootLayout refer to the same object.
     */
    public VideoItemVideoBinding(@NonNull FrameLayout rootView, @NonNull ControllerView controller, @NonNull ImageView ivCover,
                                  @NonNull LikeView likeView, @NonNull LottieAnimationView lottieLikeCenter,
                                  @NonNull RelativeLayout offShelfLayout, @NonNull RelativeLayout originLayout,
                                  @NonNull FrameLayout overLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView stateImage,
                                  @NonNull View viewBottomBg, @NonNull View viewTopBg, @NonNull View viewVideoBlack) {
        this.rootLayout = rootView;
        this.controller = controller;
        this.ivCover = ivCover;
        this.likeView = likeView;
        this.lottieLikeCenter = lottieLikeCenter;
        this.offShelfLayout = offShelfLayout;
        this.originLayout = originLayout;
        this.overLayout = overLayout;
        this.container = frameLayout;
        this.stateImage = stateImage;
        this.viewBottomBg = viewBottomBg;
        this.viewTopBg = viewTopBg;
        this.viewVideoBlack = viewVideoBlack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    /**
     * Eleven children are looked up by ID. The container is not one of them, because it comes from
     * the root view and cannot be reported as missing.
     */
    @NonNull
    public static VideoItemVideoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.controller;
            ControllerView controller = ViewBindings.findChildViewById(rootView, id);
            if (controller == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            // The ID is likeview and the field is likeView. The reference must match the ID
            // exactly as written in the layout.
            id = R.id.likeview;
            LikeView likeView = ViewBindings.findChildViewById(rootView, id);
            if (likeView == null) {
                break missingId;
            }

            id = R.id.lottie_like_center;
            LottieAnimationView lottieLikeCenter = ViewBindings.findChildViewById(rootView, id);
            if (lottieLikeCenter == null) {
                break missingId;
            }

            // This ID is stored in the field offShelfLayout, and the view must be a RelativeLayout
            // for the typed assignment to succeed.
            id = R.id.offShelfRelativeLayout;
            RelativeLayout offShelfLayout = ViewBindings.findChildViewById(rootView, id);
            if (offShelfLayout == null) {
                break missingId;
            }

            // The view with this ID must be a RelativeLayout, because the generic lookup is
            // assigned to a RelativeLayout variable here.
            id = R.id.originFrameLayout;
            RelativeLayout originLayout = ViewBindings.findChildViewById(rootView, id);
            if (originLayout == null) {
                break missingId;
            }

            id = R.id.overFrameLayout;
            FrameLayout overLayout = ViewBindings.findChildViewById(rootView, id);
            if (overLayout == null) {
                break missingId;
            }

            // The root view itself doubles as the container.
            FrameLayout container = (FrameLayout) rootView;

            // By this point rootView has already been cast to FrameLayout for the container. A
            // root of another type has already thrown ClassCastException before this lookup, and
            // id is not changed by that cast.
            id = R.id.state_image;
            ImageView stateImage = ViewBindings.findChildViewById(rootView, id);
            if (stateImage == null) {
                break missingId;
            }

            id = R.id.viewBottomBg;
            View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomBg == null) {
                break missingId;
            }

            id = R.id.viewTopBg;
            View viewTopBg = ViewBindings.findChildViewById(rootView, id);
            if (viewTopBg == null) {
                break missingId;
            }

            // viewVideoBlack is the last required child. If it is missing, every earlier lookup
            // succeeded, and the error reports R.id.viewVideoBlack.
            id = R.id.viewVideoBlack;
            View viewVideoBlack = ViewBindings.findChildViewById(rootView, id);
            if (viewVideoBlack == null) {
                break missingId;
            }

            // rootView appears twice, once as the root and once as the container, both as
            // FrameLayout.
            return new VideoItemVideoBinding((FrameLayout) rootView, controller, ivCover, likeView, lottieLikeCenter,
                    offShelfLayout, originLayout, overLayout, container, stateImage, viewBottomBg,
                    viewTopBg, viewVideoBlack);
        }
        // Example: if state_image is missing, the break happens with id equal to R.id.state_image,
        // and viewBottomBg, viewTopBg and viewVideoBlack are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
