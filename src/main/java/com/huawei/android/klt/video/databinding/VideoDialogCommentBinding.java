/*
 * Binds the comment dialog layout. inflate reads video_dialog_comment and hands its root to bind.
 * bind looks up five required children in this order: ivBack, tvCommentCount, ivClose, webView,
 * commentReplyView. It builds the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find. The root must be a LinearLayout, and
 * the binding holds the views without other state.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.comment.ui.view.CommentReplyView;

/**
 * Binding of video_dialog_comment: the header (back, comment count, close), the comment page and the reply bar.
 */
public final class VideoDialogCommentBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvCommentCount;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final WebView webView;

    @NonNull
    public final CommentReplyView commentReplyView;

    public VideoDialogCommentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivBack,
            @NonNull TextView tvCommentCount,
            @NonNull ImageView ivClose,
            @NonNull WebView webView,
            @NonNull CommentReplyView commentReplyView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvCommentCount = tvCommentCount;
        this.ivClose = ivClose;
        this.webView = webView;
        this.commentReplyView = commentReplyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's XML layout params are not resolved against a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoDialogCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. It is added to parent afterwards only when asked, so parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.video_dialog_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoDialogCommentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one shared exit, with id left naming the
        // view that was missing.
        missingId:
        {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                // A missing ivBack ends the lookups here, so the later views are not checked.
                break missingId;
            }

            id = R.id.tvCommentCount;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.commentReplyView;
            CommentReplyView commentReplyView = ViewBindings.findChildViewById(rootView, id);
            if (commentReplyView == null) {
                // The last lookup: reaching the constructor below means all five views were found.
                break missingId;
            }

            // The cast throws ClassCastException when the layout's root is not a LinearLayout.
            return new VideoDialogCommentBinding((LinearLayout) rootView, ivBack, tvCommentCount, ivClose, webView, commentReplyView);
        }
        // Example: with ivClose missing, id equals R.id.ivClose and the message names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
