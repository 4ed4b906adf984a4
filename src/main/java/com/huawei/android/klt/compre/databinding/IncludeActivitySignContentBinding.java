/*
 * Wraps one inflated view tree whose root is a ConstraintLayout and exposes nineteen of its
 * descendants as final typed fields. The static bind method looks up each child by resource ID in
 * a fixed order. It stops at the first one that is absent and reports it by resource name in a
 * NullPointerException. Only when all nineteen are found does it call the constructor, which just
 * stores the references. Callers then reach the views through the fields and the whole tree
 * through getRoot.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.R;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.widget.custom.EllipsizeTextView;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.takephoto.view.RoundImageView;


/**
 * Holds references only. It never inflates, attaches or changes a view, so every view it exposes
 * belongs to the hierarchy that was passed to bind.
 */
public final class IncludeActivitySignContentBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RadiusImageView ivMoreCover;
    @NonNull
    public final RadiusImageView ivMoreHead;
    @NonNull
    public final ImageView ivNotTips;
    /**
     * Declared as RoundImageView, unlike the two RadiusImageView fields above. bind casts the
     * found view to this type, so a view of another class under R.id.ivTopicImage makes the cast
     * throw ClassCastException.
     */
    @NonNull
    public final RoundImageView ivTopicImage;
    @NonNull
    public final RelativeLayout layoutMore;
    /**
     * layoutNotData and layoutSignType are required by bind like every other field, whatever
     * visibility they later get at runtime.
     */
    @NonNull
    public final RelativeLayout layoutNotData;
    @NonNull
    public final RelativeLayout layoutSignType;
    @NonNull
    public final RelativeLayout layoutVideoContent;
    @NonNull
    public final RelativeLayout layoutVideoTopContent;
    /**
     * bind casts the view found under R.id.lottieVideoLoading to LottieAnimationView, so it must
     * be that class or a subclass.
     */
    @NonNull
    public final LottieAnimationView lottieVideoLoading;
    /**
     * Both EllipsizeTextView fields are cast to that custom type rather than to plain TextView, so
     * the layout must use it for these two IDs.
     */
    @NonNull
    public final EllipsizeTextView tvMoreContent;
    @NonNull
    public final TextView tvMoreCount;
    @NonNull
    public final TextView tvMoreName;
    @NonNull
    public final TextView tvNotSingTips;
    @NonNull
    public final TextView tvSign;
    @NonNull
    public final TextView tvTitleContent;
    @NonNull
    public final TextView tvToHome;
    @NonNull
    public final EllipsizeTextView tvVideoContent;
    @NonNull
    public final TextView tvVideoTime;

    public IncludeActivitySignContentBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusImageView ivMoreCover, @NonNull RadiusImageView ivMoreHead, @NonNull ImageView ivNotTips, @NonNull RoundImageView ivTopicImage, @NonNull RelativeLayout layoutMore, @NonNull RelativeLayout layoutNotData, @NonNull RelativeLayout layoutSignType, @NonNull RelativeLayout layoutVideoContent, @NonNull RelativeLayout layoutVideoTopContent, @NonNull LottieAnimationView lottieVideoLoading, @NonNull EllipsizeTextView tvMoreContent, @NonNull TextView tvMoreCount, @NonNull TextView tvMoreName, @NonNull TextView tvNotSingTips, @NonNull TextView tvSign, @NonNull TextView tvTitleContent, @NonNull TextView tvToHome, @NonNull EllipsizeTextView tvVideoContent, @NonNull TextView tvVideoTime) {
        this.rootView = rootView;
        this.ivMoreCover = ivMoreCover;
        this.ivMoreHead = ivMoreHead;
        this.ivNotTips = ivNotTips;
        this.ivTopicImage = ivTopicImage;
        this.layoutMore = layoutMore;
        this.layoutNotData = layoutNotData;
        this.layoutSignType = layoutSignType;
        this.layoutVideoContent = layoutVideoContent;
        this.layoutVideoTopContent = layoutVideoTopContent;
        this.lottieVideoLoading = lottieVideoLoading;
        this.tvMoreContent = tvMoreContent;
        this.tvMoreCount = tvMoreCount;
        this.tvMoreName = tvMoreName;
        this.tvNotSingTips = tvNotSingTips;
        this.tvSign = tvSign;
        this.tvTitleContent = tvTitleContent;
        this.tvToHome = tvToHome;
        this.tvVideoContent = tvVideoContent;
        this.tvVideoTime = tvVideoTime;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout
     * rather than View.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Looks up the children of rootView one at a time, each inside the null check of the one
     * before. The first missing ID ends the chain, so no partly filled binding is ever returned.
     */
    @NonNull
    public static IncludeActivitySignContentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read only by the throw at the end, where it
        // names the view that was not found.
        int id = R.id.ivMoreCover;
        // findChildViewById searches the views below rootView, not rootView itself. If a view with
        // this ID has another type, the cast throws ClassCastException before the null check is
        // reached.
        RadiusImageView ivMoreCover = (RadiusImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivMoreCover != null) {
            id = R.id.ivMoreHead;
            RadiusImageView ivMoreHead = (RadiusImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoreHead != null) {
                id = R.id.ivNotTips;
                ImageView ivNotTips = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivNotTips != null) {
                    id = R.id.ivTopicImage;
                    RoundImageView ivTopicImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivTopicImage != null) {
                        id = R.id.layoutMore;
                        RelativeLayout layoutMore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                        if (layoutMore != null) {
                            id = R.id.layoutNotData;
                            RelativeLayout layoutNotData = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                            if (layoutNotData != null) {
                                id = R.id.layoutSignType;
                                RelativeLayout layoutSignType = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutSignType != null) {
                                    id = R.id.layoutVideoContent;
                                    RelativeLayout layoutVideoContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutVideoContent != null) {
                                        id = R.id.layoutVideoTopContent;
                                        RelativeLayout layoutVideoTopContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (layoutVideoTopContent != null) {
                                            id = R.id.lottieVideoLoading;
                                            LottieAnimationView lottieVideoLoading = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                                            if (lottieVideoLoading != null) {
                                                id = R.id.tvMoreContent;
                                                EllipsizeTextView tvMoreContent = (EllipsizeTextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvMoreContent != null) {
                                                    id = R.id.tvMoreCount;
                                                    TextView tvMoreCount = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMoreCount != null) {
                                                        id = R.id.tvMoreName;
                                                        TextView tvMoreName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvMoreName != null) {
                                                            id = R.id.tvNotSingTips;
                                                            TextView tvNotSingTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvNotSingTips != null) {
                                                                id = R.id.tvSign;
                                                                TextView tvSign = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvSign != null) {
                                                                    id = R.id.tvTitleContent;
                                                                    TextView tvTitleContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvTitleContent != null) {
                                                                        id = R.id.tvToHome;
                                                                        TextView tvToHome = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvToHome != null) {
                                                                            id = R.id.tvVideoContent;
                                                                            EllipsizeTextView tvVideoContent = (EllipsizeTextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvVideoContent != null) {
                                                                                id = R.id.tvVideoTime;
                                                                                TextView tvVideoTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                // The nineteenth and last lookup. Reaching the
                                                                                // return means every field argument is non-null.
                                                                                if (tvVideoTime != null) {
                                                                                    // rootView itself is cast to ConstraintLayout here,
                                                                                    // so a root of any other type throws
                                                                                    // ClassCastException even when all children exist.
                                                                                    return new IncludeActivitySignContentBinding((ConstraintLayout) rootView, ivMoreCover, ivMoreHead, ivNotTips, ivTopicImage, layoutMore, layoutNotData, layoutSignType, layoutVideoContent, layoutVideoTopContent, lottieVideoLoading, tvMoreContent, tvMoreCount, tvMoreName, tvNotSingTips, tvSign, tvTitleContent, tvToHome, tvVideoContent, tvVideoTime);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. Example: if ivMoreCover and ivMoreHead are found but
        // ivNotTips is not, id was last set to R.id.ivNotTips, so the message ends with that ID's
        // full resource name from getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
