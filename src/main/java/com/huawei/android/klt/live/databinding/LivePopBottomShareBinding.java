/*
 * Binds the views of the live_pop_bottom_share layout to typed final fields. inflate creates the
 * layout and passes its root to bind, which checks five child views, one image, one Layer and
 * three texts, in a fixed order. If any is missing, bind throws and names it; if all are present,
 * it returns a binding whose rootView and rootViewLayout share the one root.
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

public final class LivePopBottomShareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivWelink;
    @NonNull
    public final Layer lWelink;
    /**
     * Not a separate child: bind assigns the cast root to both this field and rootView.
     */
    @NonNull
    public final ConstraintLayout rootViewLayout;
    @NonNull
    public final TextView topTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvWelink;

    /**
     * Plain assignment of already resolved views; callers bypassing bind must ensure none is null.
     */
    public LivePopBottomShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWelink, @NonNull Layer lWelink, @NonNull ConstraintLayout rootViewLayout, @NonNull TextView topTitle, @NonNull TextView tvCancel, @NonNull TextView tvWelink) {
        this.rootView = rootView;
        this.ivWelink = ivWelink;
        this.lWelink = lWelink;
        this.rootViewLayout = rootViewLayout;
        this.topTitle = topTitle;
        this.tvCancel = tvCancel;
        this.tvWelink = tvWelink;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates detached and with no parent, so the caller decides where the returned root goes.
     */
    @NonNull
    public static LivePopBottomShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopBottomShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation so the method still returns the layout
        // root; parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.live_pop_bottom_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopBottomShareBinding bind(@NonNull View rootView) {
        // i tracks the id of the lookup in progress; the chain exits at the first null and leaves
        // i on that id.
        int i = R.id.iv_welink;
        ImageView ivWelink = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivWelink != null) {
            i = R.id.l_welink;
            Layer lWelink = (Layer) ViewBindings.findChildViewById(rootView, i);
            if (lWelink != null) {
                // The root serves as the layout container and is cast, not looked up; any root
                // other than a ConstraintLayout throws ClassCastException.
                ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;
                i = R.id.topTitle;
                TextView topTitle = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (topTitle != null) {
                    i = R.id.tv_cancel;
                    TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (tvCancel != null) {
                        i = R.id.tv_welink;
                        TextView tvWelink = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (tvWelink != null) {
                            return new LivePopBottomShareBinding((ConstraintLayout) rootView, ivWelink, lWelink, rootViewLayout, topTitle, tvCancel, tvWelink);
                        }
                    }
                }
            }
        }
        // Example: if topTitle alone is missing, i was last set to R.id.topTitle, so the exception
        // message ends with package:id/topTitle.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
