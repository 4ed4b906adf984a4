/*
 * Reply listener for a small video's comment dialog. Image picking does nothing. Submit reads the
 * typed text from the fragment's reply dialog and passes it back to that dialog's setReplyInfo,
 * together with the video id, the "smallVideo" type and the author id.
 */
package com.huawei.android.klt.video.home;

import android.view.View;

import com.huawei.android.klt.compre.comment.ui.view.CommentReplyDialog;
import com.huawei.ilearning.knowledge.entity.video.SmallVideoDataDto;

class SmallVideoPagePlayFragmentReplyListener implements CommentReplyDialog.OnCommentReplyListener {
    /**
     * Both fields are assigned from outside and must be set before onSubmit runs, because it
     * dereferences each of them.
     */
    public SmallVideoDataDto videoData;
    public SmallVideoPagePlayFragment playFragment;

    @Override // com.huawei.android.klt.compre.comment.ui.view.CommentReplyDialog.OnCommentReplyListener
    public void onImagePick(View view) {
    }

    @Override // com.huawei.android.klt.compre.comment.ui.view.CommentReplyDialog.OnCommentReplyListener
    public void onSubmit(View view) {
        SmallVideoPagePlayFragment playFragment = this.playFragment;
        CommentReplyDialog commentReplyDialog = SmallVideoPagePlayFragment.accessCommentReplyDialog(playFragment);
        String content = commentReplyDialog.getContent();
        SmallVideoPagePlayFragment playFragment2 = this.playFragment;
        CommentReplyDialog commentReplyDialog2 = SmallVideoPagePlayFragment.accessCommentReplyDialog(playFragment2);
        String commentId = "";
        String id = this.videoData.getId();
        String authorId = this.videoData.getAuthorId();
        commentReplyDialog2.setReplyInfo(commentId, id, "smallVideo", "", commentId, authorId, content);
    }
}
