/*
 * Holds typed references for the knowledge_ac_comment layout: a comment reply view, a web view, a
 * state view and a title bar. The inflate methods inflate detached, optionally attach to the
 * parent, then call bind. bind looks up the four children in order and throws on the first missing
 * one.
 */
package com.huawei.android.klt.knowledge.databinding;

import com.huawei.android.klt.knowledge.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.compre.comment.ui.view.CommentReplyView;
import com.huawei.android.klt.knowledge.business.h5page.base.KWebView;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;


public final class KnowledgeAcCommentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CommentReplyView replyView;

    @NonNull
    public final KWebView webView;

    @NonNull
    public final SimpleStateView stateView;

    @NonNull
    public final KltTitleBar titleBar;

    public KnowledgeAcCommentBinding(@NonNull ConstraintLayout rootView, @NonNull CommentReplyView replyView,
        @NonNull KWebView webView, @NonNull SimpleStateView stateView, @NonNull KltTitleBar titleBar) {
        this.rootView = rootView;
        this.replyView = replyView;
        this.webView = webView;
        this.stateView = stateView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KnowledgeAcCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeAcCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Never attached during inflation. Attachment is done only by the addView call below.
        View root = inflater.inflate(R.layout.knowledge_ac_comment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeAcCommentBinding bind(@NonNull View rootView) {
        // Records which id is being resolved, so the error names the missing view.
        int id;
        // A null lookup breaks to the exception below. All four found returns the binding from
        // inside.
        missingId: {
            id = R.id.commentReplyView;
            CommentReplyView replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                break missingId;
            }

            // The web view comes from the knowledge_webview id.
            id = R.id.knowledge_webview;
            KWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.simpleStateView;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            // This layout uses the lowercase titlebar id for its title bar.
            id = R.id.titlebar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout fails if the layout root is another type.
            return new KnowledgeAcCommentBinding((ConstraintLayout) rootView, replyView, webView, stateView,
                titleBar);
        }
        // Looks up the id's resource name to build a readable exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
