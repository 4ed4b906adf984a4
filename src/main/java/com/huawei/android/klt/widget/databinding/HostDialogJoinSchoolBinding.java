/*
 * Binds the join-school dialog layout: inflate builds R.layout.host_dialog_join_school, optionally
 * adds it to a parent, and hands the root to bind. bind looks up a LottieAnimationView, two
 * ShapeTextViews and a MediumBoldTextView under the FrameLayout root. Lookups run in the order
 * lottie_smile, tvApply, tvCancel, tvTips and stop at the first id not found, which bind reports
 * in a NullPointerException. Otherwise all four views and the root go into final fields.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * 代替 R.layout.host_dialog_join_school
 *
 */
public final class HostDialogJoinSchoolBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lottieSmile;

    @NonNull
    public final ShapeTextView tvApply;

    @NonNull
    public final ShapeTextView tvCancel;

    @NonNull
    public final MediumBoldTextView tvTips;

    public HostDialogJoinSchoolBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieSmile,
            @NonNull ShapeTextView tvApply, @NonNull ShapeTextView tvCancel, @NonNull MediumBoldTextView tvTips) {
        this.rootView = rootView;
        this.lottieSmile = lottieSmile;
        this.tvApply = tvApply;
        this.tvCancel = tvCancel;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passing a null parent means no layout params are generated for the root and nothing is
     * attached.
     */
    @NonNull
    public static HostDialogJoinSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostDialogJoinSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; attaching happens
        // afterwards only when requested, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.host_dialog_join_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostDialogJoinSchoolBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the message below can name the missing view; a view
        // found under the right id but of another class fails the cast with ClassCastException
        // instead.
        int id;
        missingId:
        {
            id = R.id.lottie_smile;
            LottieAnimationView lottieSmile = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
            if (lottieSmile == null) {
                break missingId;
            }

            id = R.id.tvApply;
            ShapeTextView tvApply = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvApply == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            ShapeTextView tvCancel = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvTips;
            MediumBoldTextView tvTips = (MediumBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only here, so a differently typed root fails after
            // all four children have been found.
            return new HostDialogJoinSchoolBinding((FrameLayout) rootView, lottieSmile, tvApply, tvCancel,
                tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
