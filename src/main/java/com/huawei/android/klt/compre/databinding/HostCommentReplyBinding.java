/*
 * Resolves the host_comment_reply layout into eleven typed child views and its LinearLayout root.
 * Unlike the other bindings here, the root field and constructor are private, so callers reach the
 * root only through getRoot and get instances only from bind or inflate. inflate always goes
 * through bind, which looks the children up by id in declaration order. The first missing id stops
 * the lookup and throws, so a holder exists only when all eleven views were found.
 */
package com.huawei.android.klt.compre.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.compre.R;

/**
 * Holds the children of host_comment_reply: the reply entry and the comment, like and favorite tools.
 */
public final class HostCommentReplyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout viewReply;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final LinearLayout viewContainer;

    @NonNull
    public final LinearLayout viewComment;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final LinearLayout viewDig;

    @NonNull
    public final LottieAnimationView ivDig;

    @NonNull
    public final TextView tvDig;

    @NonNull
    public final LinearLayout viewFavorite;

    @NonNull
    public final LottieAnimationView ivFavorite;

    @NonNull
    public final TextView tvFavorite;

    private HostCommentReplyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewReply, @NonNull TextView tvReply, @NonNull LinearLayout viewContainer, @NonNull LinearLayout viewComment, @NonNull TextView tvComment, @NonNull LinearLayout viewDig, @NonNull LottieAnimationView ivDig, @NonNull TextView tvDig, @NonNull LinearLayout viewFavorite, @NonNull LottieAnimationView ivFavorite, @NonNull TextView tvFavorite) {
        this.rootView = rootView;
        this.viewReply = viewReply;
        this.tvReply = tvReply;
        this.viewContainer = viewContainer;
        this.viewComment = viewComment;
        this.tvComment = tvComment;
        this.viewDig = viewDig;
        this.ivDig = ivDig;
        this.tvDig = tvDig;
        this.viewFavorite = viewFavorite;
        this.ivFavorite = ivFavorite;
        this.tvFavorite = tvFavorite;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes from the XML are dropped. Use the
        // three-argument form to keep them.
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, since it is dereferenced when
     * attaching.
     */
    @NonNull
    public static HostCommentReplyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is the layout root, not the parent, which is
        // what bind expects.
        View root = inflater.inflate(R.layout.host_comment_reply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HostCommentReplyBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break leaves id naming the first view
        // that was not found.
        missingId:
        {
            id = R.id.view_reply;
            LinearLayout viewReply = ViewBindings.findChildViewById(rootView, id);
            if (viewReply == null) {
                break missingId;
            }
            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }
            id = R.id.view_container;
            LinearLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }
            id = R.id.view_comment;
            LinearLayout viewComment = ViewBindings.findChildViewById(rootView, id);
            if (viewComment == null) {
                break missingId;
            }
            id = R.id.tv_comment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }
            id = R.id.view_dig;
            LinearLayout viewDig = ViewBindings.findChildViewById(rootView, id);
            if (viewDig == null) {
                break missingId;
            }
            id = R.id.iv_dig;
            // The generic lookup casts to the declared type, so the like and favorite icons must
            // be LottieAnimationView in the layout or this assignment fails.
            LottieAnimationView ivDig = ViewBindings.findChildViewById(rootView, id);
            if (ivDig == null) {
                break missingId;
            }
            id = R.id.tv_dig;
            TextView tvDig = ViewBindings.findChildViewById(rootView, id);
            if (tvDig == null) {
                break missingId;
            }
            id = R.id.view_favorite;
            LinearLayout viewFavorite = ViewBindings.findChildViewById(rootView, id);
            if (viewFavorite == null) {
                break missingId;
            }
            id = R.id.iv_favorite;
            LottieAnimationView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }
            id = R.id.tv_favorite;
            TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
            if (tvFavorite == null) {
                break missingId;
            }
            // Casting the root requires the layout to have a LinearLayout at its top.
            return new HostCommentReplyBinding((LinearLayout) rootView, viewReply, tvReply, viewContainer, viewComment, tvComment, viewDig, ivDig, tvDig, viewFavorite, ivFavorite, tvFavorite);
        }
        // The numeric id is turned into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing at bind time means a layout missing any of these views is caught when the item
        // is created, not later when a field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
