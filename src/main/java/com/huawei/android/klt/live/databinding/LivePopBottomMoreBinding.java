/*
 * Binds the views of the live_pop_bottom_more layout to typed final fields. Both inflate overloads
 * inflate that layout and hand the root to bind, which can also be called on a root inflated
 * elsewhere. bind resolves two image views, two Layer helpers and three text views in a fixed
 * order. It builds the binding only when all of them exist and otherwise throws with the name of
 * the first missing id. rootView and rootViewLayout are filled from the same cast root.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePopBottomMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout rootViewLayout;
    @NonNull
    public final ImageView ivBeauty;
    @NonNull
    public final ImageView ivFlip;
    @NonNull
    public final Layer lBeauty;
    @NonNull
    public final Layer lFlip;
    @NonNull
    public final TextView tvBeauty;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvFlip;

    /**
     * Assigns the given views without validation; bind is the path that guarantees none of them is
     * null.
     */
    public LivePopBottomMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBeauty, @NonNull ImageView ivFlip, @NonNull Layer lBeauty, @NonNull Layer lFlip, @NonNull ConstraintLayout rootViewLayout, @NonNull TextView tvBeauty, @NonNull TextView tvCancel, @NonNull TextView tvFlip) {
        this.rootView = rootView;
        this.ivBeauty = ivBeauty;
        this.ivFlip = ivFlip;
        this.lBeauty = lBeauty;
        this.lFlip = lFlip;
        this.rootViewLayout = rootViewLayout;
        this.tvBeauty = tvBeauty;
        this.tvCancel = tvCancel;
        this.tvFlip = tvFlip;
    }

    /**
     * Exposes the inflated root, the same ConstraintLayout that bind received.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Convenience form: null parent and no attachment, equivalent to calling the three-argument
     * overload with (inflater, null, false).
     */
    @NonNull
    public static LivePopBottomMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopBottomMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so root is the layout's own top view; attachment is
        // then done explicitly. A true attachToParent with a null parent reaches addView on null,
        // so callers pairing true with a parent must pass one.
        View root = inflater.inflate(R.layout.live_pop_bottom_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopBottomMoreBinding bind(@NonNull View rootView) {
        // Each assignment to i precedes its lookup so that i names the view that failed if the
        // nested chain breaks off.
        int i = R.id.iv_beauty;
        ImageView ivBeauty = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivBeauty != null) {
            i = R.id.iv_flip;
            ImageView ivFlip = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivFlip != null) {
                i = R.id.l_beauty;
                Layer lBeauty = (Layer) ViewBindings.findChildViewById(rootView, i);
                if (lBeauty != null) {
                    i = R.id.l_flip;
                    Layer lFlip = (Layer) ViewBindings.findChildViewById(rootView, i);
                    if (lFlip != null) {
                        // Cast instead of a lookup because the root is the container; it fails
                        // with ClassCastException if the inflated root is some other view type.
                        ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;
                        i = R.id.tv_beauty;
                        TextView tvBeauty = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvBeauty != null) {
                            i = R.id.tv_cancel;
                            TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                            if (tvCancel != null) {
                                i = R.id.tv_flip;
                                TextView tvFlip = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (tvFlip != null) {
                                    return new LivePopBottomMoreBinding((ConstraintLayout) rootView, ivBeauty, ivFlip, lBeauty, lFlip, rootViewLayout, tvBeauty, tvCancel, tvFlip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup leads here. Example: if tv_cancel is absent while the five earlier
        // views were found, i equals R.id.tv_cancel and getResourceName yields its
        // package:id/tv_cancel form for the message.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
