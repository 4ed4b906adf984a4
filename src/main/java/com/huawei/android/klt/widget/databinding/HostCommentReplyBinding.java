/*
 * Wraps the inflated host_comment_reply tree in typed references, so callers reach its children
 * without findViewById. Both inflate overloads inflate the layout unattached, add it to the parent
 * when asked, and hand the root to bind. bind looks up the twelve children in a fixed order and
 * stops at the first absent one, throwing with its resource name. Otherwise it casts the root to
 * LinearLayout and builds the binding, whose fields are final.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.widget.R;

/**
 * Holds the children of host_comment_reply, the bar under a commented resource: the input entry
 * (with its picture button) and the comment, like and favorite tools.
 */
public final class HostCommentReplyBinding implements ViewBinding {
    /**
     * The inflated root itself, returned by getRoot.
     */
    public final LinearLayout rootView;

    public final LinearLayout inputLayout;

    public final TextView inputHintText;

    public final ImageView imageView;

    public final LinearLayout toolBarLayout;

    public final TextView commentCountText;

    public final LinearLayout likeLayout;

    public final LottieAnimationView likeAnimView;

    public final TextView likeCountText;

    public final LinearLayout favoriteLayout;

    public final LottieAnimationView favoriteAnimView;

    public final TextView favoriteCountText;

    /**
     * Declared as a plain View, so any widget type with this id satisfies the lookup.
     */
    public final View placeholderView;

    /**
     * Only stores the references; bind is where each one is checked for null.
     */
    public HostCommentReplyBinding(LinearLayout rootView, LinearLayout inputLayout, TextView inputHintText,
                                   ImageView imageView, LinearLayout toolBarLayout, TextView commentCountText,
                                   LinearLayout likeLayout, LottieAnimationView likeAnimView,
                                   TextView likeCountText, LinearLayout favoriteLayout,
                                   LottieAnimationView favoriteAnimView, TextView favoriteCountText,
                                   View placeholderView) {
        this.rootView = rootView;
        this.inputLayout = inputLayout;
        this.inputHintText = inputHintText;
        this.imageView = imageView;
        this.toolBarLayout = toolBarLayout;
        this.commentCountText = commentCountText;
        this.likeLayout = likeLayout;
        this.likeAnimView = likeAnimView;
        this.likeCountText = likeCountText;
        this.favoriteLayout = favoriteLayout;
        this.favoriteAnimView = favoriteAnimView;
        this.favoriteCountText = favoriteCountText;
        this.placeholderView = placeholderView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HostCommentReplyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attachToRoot is false lets the parent build the root's layout
        // params from its layout attributes. addView below then attaches the root with those
        // params.
        View root = inflater.inflate(R.layout.host_comment_reply, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HostCommentReplyBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout attributes have no parent to build layout params from,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    /**
     * The view must be the root of this layout; it is cast to LinearLayout only after every child
     * is found.
     */
    public static HostCommentReplyBinding bind(View view) {
        // Every child is required; the first missing one is reported by its resource name.
        int id;
        // A break missingId jumps past the return to the lines after the block, with id still set
        // to the lookup that failed.
        missingId:
        {
            // findChildViewById searches the root's children and their descendants but not the
            // root itself, so an id set on the root would count as absent.
            id = R.id.view_reply;
            LinearLayout inputLayout = ViewBindings.findChildViewById(view, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.tv_reply;
            TextView inputHintText = ViewBindings.findChildViewById(view, id);
            if (inputHintText == null) {
                break missingId;
            }
            id = R.id.iv_pic;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.view_container;
            LinearLayout toolBarLayout = ViewBindings.findChildViewById(view, id);
            if (toolBarLayout == null) {
                break missingId;
            }
            id = R.id.tv_comment;
            TextView commentCountText = ViewBindings.findChildViewById(view, id);
            if (commentCountText == null) {
                break missingId;
            }
            id = R.id.view_dig;
            LinearLayout likeLayout = ViewBindings.findChildViewById(view, id);
            if (likeLayout == null) {
                break missingId;
            }
            id = R.id.iv_dig;
            LottieAnimationView likeAnimView = ViewBindings.findChildViewById(view, id);
            if (likeAnimView == null) {
                break missingId;
            }
            id = R.id.tv_dig;
            TextView likeCountText = ViewBindings.findChildViewById(view, id);
            if (likeCountText == null) {
                break missingId;
            }
            id = R.id.view_favorite;
            LinearLayout favoriteLayout = ViewBindings.findChildViewById(view, id);
            if (favoriteLayout == null) {
                break missingId;
            }
            id = R.id.iv_favorite;
            LottieAnimationView favoriteAnimView = ViewBindings.findChildViewById(view, id);
            if (favoriteAnimView == null) {
                break missingId;
            }
            id = R.id.tv_favorite;
            TextView favoriteCountText = ViewBindings.findChildViewById(view, id);
            if (favoriteCountText == null) {
                break missingId;
            }
            id = R.id.view_placeholder;
            View placeholderView = ViewBindings.findChildViewById(view, id);
            if (placeholderView == null) {
                break missingId;
            }
            // Reached only when all twelve lookups succeeded.
            return new HostCommentReplyBinding((LinearLayout) view, inputLayout, inputHintText, imageView,
                    toolBarLayout, commentCountText, likeLayout, likeAnimView, likeCountText, favoriteLayout,
                    favoriteAnimView, favoriteCountText, placeholderView);
        }
        // getResourceName returns the full package:type/entry name of the id, so the message names
        // the exact view.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
