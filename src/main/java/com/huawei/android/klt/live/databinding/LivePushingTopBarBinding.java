/*
 * Binds six child views under a ConstraintLayout root. inflate builds the layout without attaching
 * it, optionally adds the root to parent, and hands it to bind. bind looks up btn_close,
 * count_layout, info_layout, iv_avatar, tv_name and tv_seen_count in that order. It throws a
 * NullPointerException naming the first one that is absent.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Views of layout live_pushing_top_bar, the host's top bar while pushing: avatar and name in
 * infoLayout, the seen count in countLayout, and the close button.
 */
public final class LivePushingTopBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Here btn_close is typed ImageView, whereas the same id name in LivePushOverBinding is a
     * plain View; lookups stay under each binding's own root, so the two do not clash.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final View countLayout;

    @NonNull
    public final View infoLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvSeenCount;

    public LivePushingTopBarBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView btnClose,
        @NonNull View countLayout, @NonNull View infoLayout, @NonNull ImageView ivAvatar, @NonNull TextView tvName,
        @NonNull TextView tvSeenCount) {
        this.rootLayout = rootLayout;
        this.btnClose = btnClose;
        this.countLayout = countLayout;
        this.infoLayout = infoLayout;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvSeenCount = tvSeenCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Without a parent the root is not attached and gets no container layout params.
     */
    @NonNull
    public static LivePushingTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePushingTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Inflated unattached, so the binding receives this layout's root view whether or not a
        // parent is given.
        View root = inflater.inflate(R.layout.live_pushing_top_bar, parent, false);
        // parent must be non-null whenever attachToParent is true, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePushingTopBarBinding bind(@NonNull View rootView) {
        // The same labeled-block pattern is used: id is written before each lookup, so on break it
        // names the view that was missing.
        int id;
        missingId: {
            id = R.id.btn_close;
            // The generic lookup result is cast at assignment, so a non-ImageView at btn_close
            // throws ClassCastException rather than counting as missing.
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.count_layout;
            View countLayout = ViewBindings.findChildViewById(rootView, id);
            if (countLayout == null) {
                break missingId;
            }
            id = R.id.info_layout;
            View infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }
            id = R.id.iv_avatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tv_seen_count;
            TextView tvSeenCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSeenCount == null) {
                break missingId;
            }
            // Reached only after all six views are found; the ConstraintLayout cast fails on any
            // other root type.
            return new LivePushingTopBarBinding((ConstraintLayout) rootView, btnClose, countLayout, infoLayout,
                ivAvatar, tvName, tvSeenCount);
        }
        // getResourceName converts the int id into a package:id/name string for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
