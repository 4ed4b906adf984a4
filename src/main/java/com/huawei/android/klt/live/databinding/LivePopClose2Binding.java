/*
 * Binds the views of the live_pop_close2 layout to typed final fields. inflate creates the layout
 * and calls bind, which casts the root and then requires five children in order: three TextViews
 * and two plain Views. The first missing one aborts binding with an exception naming it. The root
 * is kept as both rootView and contentLayout.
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

public final class LivePopClose2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Not a child view: this and rootView are the same root object.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * firstLine and secondLine are typed as plain View, so any view class with ids v_line1 and
     * v_line2 passes the lookups.
     */
    @NonNull
    public final View firstLine;
    @NonNull
    public final TextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final View secondLine;
    @NonNull
    public final TextView titleText;

    /**
     * Parameter order differs from field order; arguments are matched by position, so callers must
     * follow this signature, not the field list.
     */
    public LivePopClose2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView titleText, @NonNull View firstLine, @NonNull View secondLine) {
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
    public static LivePopClose2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopClose2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and attaches afterwards only on request, so root is always the
        // layout's top view; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.live_pop_close2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopClose2Binding bind(@NonNull View rootView) {
        int i;
        // Cast before any lookup, so a root of the wrong type throws ClassCastException before any
        // missing-view check runs.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        // Each id is stored in i before its lookup, so on a null result i identifies the missing
        // view.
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
                            return new LivePopClose2Binding((ConstraintLayout) rootView, contentLayout, leftText, rightText, titleText, firstLine, secondLine);
                        }
                    }
                }
            }
        }
        // Example: if tv_title is missing but tv_left and tv_right were found, i equals
        // R.id.tv_title and the message ends in package:id/tv_title.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
