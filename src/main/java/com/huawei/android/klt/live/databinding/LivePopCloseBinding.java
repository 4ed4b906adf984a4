/*
 * Binds the views of the live_pop_close layout to typed final fields. Either inflate overload
 * inflates that layout and calls bind, which casts the root to ConstraintLayout and then requires
 * tv_left, tv_right, tv_title, v_line1 and v_line2 in that order. The first id that cannot be
 * found ends binding with an exception. contentLayout and rootView hold the same root.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePopCloseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Shares its reference with rootView; bind performs no separate lookup for it.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View firstLine;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    /**
     * secondLine, like firstLine, is a plain View; bind checks only presence, not type.
     */
    @NonNull
    public final View secondLine;
    @NonNull
    public final TextView titleText;

    /**
     * Positional parameters: contentLayout comes second and the two line views come last, unlike
     * the field order.
     */
    public LivePopCloseBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView titleText, @NonNull View firstLine, @NonNull View secondLine) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.leftText = leftText;
        this.rightText = rightText;
        this.titleText = titleText;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LivePopCloseBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling inflate(inflater, null, false): nothing is attached and the root gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopCloseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own top view; addView runs only
        // when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.live_pop_close, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopCloseBinding bind(@NonNull View rootView) {
        int i;
        // This cast runs first, so a root of any other class throws ClassCastException before any
        // child is checked.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // i carries the current id through the chain so the failure message can report it.
        i = R.id.tv_left;
        TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (leftText != null) {
            i = R.id.tv_right;
            TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (rightText != null) {
                i = R.id.tv_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (titleText != null) {
                    i = R.id.v_line1;
                    View firstLine = ViewBindings.findChildViewById(rootView, i);
                    if (firstLine != null) {
                        i = R.id.v_line2;
                        View secondLine = ViewBindings.findChildViewById(rootView, i);
                        if (secondLine != null) {
                            return new LivePopCloseBinding((ConstraintLayout) rootView, contentLayout, leftText, rightText, titleText, firstLine, secondLine);
                        }
                    }
                }
            }
        }
        // Example: with v_line1 found and v_line2 absent, i is R.id.v_line2 and the message ends
        // with package:id/v_line2.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
