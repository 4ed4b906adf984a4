/*
 * Gives typed access to the views of the live_activity_detail layout, under a ConstraintLayout
 * root. The inflate overloads build the view tree from the layout resource and pass it to bind.
 * bind can also be called alone on a tree that already exists. It looks up fifteen child views by
 * id in a fixed order and passes them to the constructor. Callers read the final fields directly
 * and use getRoot as the view to put on screen; no field changes after construction.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.RadiusImageView;
import com.huawei.android.klt.widget.custom.ShapeTextView;


public final class LiveActivityDetailBinding implements ViewBinding {
    /**
     * The layout's top view. It is the same object bind received as rootView, cast to
     * ConstraintLayout, and getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadiusImageView ivBg;

    @NonNull
    public final ImageView ivGif;

    @NonNull
    public final Layer lConfirm;

    @NonNull
    public final Layer lTopBg;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ShapeTextView tvConfirm;

    @NonNull
    public final TextView tvCreateTime;

    @NonNull
    public final TextView tvIntroduction;

    @NonNull
    public final TextView tvIntroductionTitle;

    @NonNull
    public final ShapeTextView tvReservation;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final ShapeTextView tvStatus;

    @NonNull
    public final ShapeTextView tvTag;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the given views without checking them. bind never passes null here, so anyone calling
     * this constructor directly must keep the NonNull annotations true.
     */
    public LiveActivityDetailBinding(@NonNull ConstraintLayout rootView, @NonNull RadiusImageView ivBg,
        @NonNull ImageView ivGif, @NonNull Layer lConfirm, @NonNull Layer lTopBg,
        @NonNull NestedScrollView scrollView, @NonNull KltTitleBar titleBar, @NonNull ShapeTextView tvConfirm,
        @NonNull TextView tvCreateTime, @NonNull TextView tvIntroduction, @NonNull TextView tvIntroductionTitle,
        @NonNull ShapeTextView tvReservation, @NonNull TextView tvStartTime, @NonNull ShapeTextView tvStatus,
        @NonNull ShapeTextView tvTag, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivGif = ivGif;
        this.lConfirm = lConfirm;
        this.lTopBg = lTopBg;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
        this.tvCreateTime = tvCreateTime;
        this.tvIntroduction = tvIntroduction;
        this.tvIntroductionTitle = tvIntroductionTitle;
        this.tvReservation = tvReservation;
        this.tvStartTime = tvStartTime;
        this.tvStatus = tvStatus;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root the layout was inflated or bound from, which is the view to attach to the
     * screen.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from one and is attached nowhere;
     * the caller must add it itself.
     */
    @NonNull
    public static LiveActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so the root's layout params are generated from it.
     * Attaching is never done by the inflater; it happens through the explicit addView below. When
     * attachToParent is true, parent must not be null, or addView throws a NullPointerException.
     */
    @NonNull
    public static LiveActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_activity_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores its id in id before the lookup. When a lookup returns null, the break
     * leaves the block with id still naming that first missing view. For example, if both iv_bg
     * and tv_title are absent, the iv_bg check breaks first and the message names iv_bg only.
     */
    @NonNull
    public static LiveActivityDetailBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left normally only through the return at its end. Reaching the code
        // after it therefore always means a required view was not found.
        missingId:
        {
            id = R.id.iv_bg;
            RadiusImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.iv_gif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.l_confirm;
            Layer lConfirm = ViewBindings.findChildViewById(rootView, id);
            if (lConfirm == null) {
                break missingId;
            }

            id = R.id.l_top_bg;
            Layer lTopBg = ViewBindings.findChildViewById(rootView, id);
            if (lTopBg == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            ShapeTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_create_time;
            TextView tvCreateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTime == null) {
                break missingId;
            }

            id = R.id.tv_introduction;
            TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduction == null) {
                break missingId;
            }

            id = R.id.tv_introduction_title;
            TextView tvIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroductionTitle == null) {
                break missingId;
            }

            id = R.id.tv_reservation;
            ShapeTextView tvReservation = ViewBindings.findChildViewById(rootView, id);
            if (tvReservation == null) {
                break missingId;
            }

            id = R.id.tv_start_time;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }

            id = R.id.tv_status;
            ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTag;
            ShapeTextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast without a check. A tree whose top view is not a ConstraintLayout
            // fails here with ClassCastException, after every child was found.
            return new LiveActivityDetailBinding((ConstraintLayout) rootView, ivBg, ivGif, lConfirm, lTopBg, scrollView,
                titleBar, tvConfirm, tvCreateTime, tvIntroduction, tvIntroductionTitle, tvReservation, tvStartTime,
                tvStatus, tvTag, tvTitle);
        }
        // getResourceName gives the id in package:type/entry form, so the error names the layout
        // id rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time keeps every field of a returned binding non-null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
