package com.huawei.android.klt.compre.comment.ui.view;

import android.view.View;

import com.huawei.android.klt.sdk.Tracker;

/**
 * Forwards a dialog submit as onReplyClick, then tracks it. Image pick does nothing here.
 */
class CommentReplyView$3 implements CommentReplyDialog.OnCommentReplyListener {
    public CommentReplyView view;

    @Override
    public void onSubmit(View v) {
        if (CommentReplyView.getListener(this.view) != null) {
            CommentReplyView.getListener(this.view).onReplyClick(v);
        }
        Tracker.getInstance().trackClick("120203", v);// 发布评论埋点
    }

    @Override
    public void onImagePick(View v) {

    }
}
