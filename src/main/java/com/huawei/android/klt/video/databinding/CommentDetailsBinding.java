/*
 * Binds the comment details layout. inflate reads video_comment_details and passes its root to
 * bind, which looks up five required children in a fixed order: backView, countView, closeView,
 * webView, replyView. bind builds the binding only when all five are found. Otherwise it throws a
 * NullPointerException naming the first missing id, so a layout change that drops or renames one
 * of these ids fails here at bind time. The root must be a LinearLayout.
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
 * Binding of video_comment_details: a title row (back, comment count, close), the comment page and the reply bar.
 */
public final class CommentDetailsBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final ImageView closeView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final CommentReplyView replyView;

    public CommentDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backView,
            @NonNull TextView countView,
            @NonNull ImageView closeView,
            @NonNull WebView webView,
            @NonNull CommentReplyView replyView) {
        this.rootView = rootView;
        this.backView = backView;
        this.countView = countView;
        this.closeView = closeView;
        this.webView = webView;
        this.replyView = replyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not resolved against one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached, then added to parent only on request. A true
        // attachToParent with a null parent throws.
        View root = inflater.inflate(R.layout.video_comment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentDetailsBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break from the block leaves it naming the view
        // that was not found.
        missingId:
        {
            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                // Lookups stop at the first missing view, and only that one is reported even if
                // later ones are missing too.
                break missingId;
            }

            id = R.id.countView;
            TextView countView = ViewBindings.findChildViewById(rootView, id);
            if (countView == null) {
                break missingId;
            }

            id = R.id.closeView;
            ImageView closeView = ViewBindings.findChildViewById(rootView, id);
            if (closeView == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.replyView;
            CommentReplyView replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new CommentDetailsBinding((LinearLayout) rootView, backView, countView, closeView, webView, replyView);
        }
        // Example: with countView missing, the break comes after backView was found, and the
        // message names R.id.countView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
