/*
 * Binds the me_works_visitor_dialog layout: a RelativeLayout root holding a close ImageView and a
 * FrameLayout container. inflate builds the tree detached and calls bind. bind looks up both
 * children and constructs the binding, or throws naming the missing ID.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;

public final class MeWorksVisitorDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final FrameLayout webFragment;

    public MeWorksVisitorDialogBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView,
            @NonNull FrameLayout frameLayout) {
        this.rootView = relativeLayout;
        this.closeButton = imageView;
        this.webFragment = frameLayout;
    }

    @NonNull
    public static MeWorksVisitorDialogBinding bind(@NonNull View view) {
        // The close button's ID is iv_close and the container's is web_fragment; i keeps the ID of
        // the latest lookup, so the exception reports whichever one was not found first.
        int i = R.id.iv_close;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.web_fragment;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                // The root is cast to RelativeLayout, so any other root type ends in
                // ClassCastException.
                return new MeWorksVisitorDialogBinding((RelativeLayout) view, imageView, frameLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static MeWorksVisitorDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MeWorksVisitorDialogBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated with attachToRoot false, so a given parent only supplies layout
        // params; when z is true, viewGroup must be non-null for the addView call.
        View inflate = layoutInflater.inflate(R.layout.me_works_visitor_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
