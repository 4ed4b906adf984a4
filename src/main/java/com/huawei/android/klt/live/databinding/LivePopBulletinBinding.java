/*
 * Binds the views of the live_pop_bulletin layout, whose root is a ShapeConstraintLayout, to typed
 * final fields. inflate creates the layout and hands its root to bind, which requires four
 * children: an ImageView, two TextViews and a plain View. If one is absent, bind throws and names
 * it. The root is stored twice, as rootView and as contentLayout.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

public final class LivePopBulletinBinding implements ViewBinding {
    @NonNull
    public final ShapeConstraintLayout rootView;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final TextView contentText;
    /**
     * Same object as rootView; bind casts the root once for both.
     */
    @NonNull
    public final ShapeConstraintLayout contentLayout;
    /**
     * Typed only as View, so any view class with that id satisfies bind.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView titleText;

    /**
     * Assigns without checks; only bind verifies that each view exists.
     */
    public LivePopBulletinBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView closeIcon, @NonNull TextView contentText, @NonNull View divider, @NonNull ShapeConstraintLayout contentLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.contentText = contentText;
        this.divider = divider;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LivePopBulletinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePopBulletinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that root is the layout's own top view; if attachToParent
        // is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.live_pop_bulletin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePopBulletinBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so when a lookup returns null it still holds the id
        // that could not be found.
        int i = R.id.live_pop_bulletin_close;
        ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (closeIcon != null) {
            i = R.id.live_pop_bulletin_content;
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (contentText != null) {
                i = R.id.live_pop_bulletin_diver;
                View divider = ViewBindings.findChildViewById(rootView, i);
                if (divider != null) {
                    // The root is the container, so it is cast; a root of another type throws
                    // ClassCastException here, after three lookups succeeded.
                    ShapeConstraintLayout contentLayout = (ShapeConstraintLayout) rootView;
                    i = R.id.live_pop_bulletin_title;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (titleText != null) {
                        return new LivePopBulletinBinding((ShapeConstraintLayout) rootView, closeIcon, contentText, divider, contentLayout, titleText);
                    }
                }
            }
        }
        // Example: if live_pop_bulletin_diver is absent, i stays at that id and the message ends
        // with package:id/live_pop_bulletin_diver.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
