package com.huawei.android.klt.compre.comment.ui.view;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * Handles the like result. view must be assigned before the first onChanged.
 */
class CommentReplyView$1 implements Observer<FavoriteData> {
    public CommentReplyView view;

    @Override
    public void onChanged(FavoriteData favoriteData) {
        // A null result or any code other than 200 counts as failure, and the like state is left
        // untouched.
        if (favoriteData == null || favoriteData.code != 200) {
            KltToast.makeText(CommentReplyView.getHostContext(this.view), "点赞失败").show();
            return;
        }
        // The request asked for the inverse of liked, so success flips the flag to match.
        CommentReplyView.setLiked(this.view, !CommentReplyView.isLiked(this.view));
        // A negative count is clamped first. For example, -3 followed by a like gives 1, and 0
        // followed by an unlike gives -1, which shows the label.
        CommentReplyView.setLikeCount(this.view, Math.max(CommentReplyView.getLikeCount(this.view), 0));
        String toastText = CommentReplyView.isLiked(this.view) ? "点赞成功" : "操作成功";
        CommentReplyView.setLikeCount(this.view, CommentReplyView.isLiked(this.view) ? CommentReplyView.getLikeCount(this.view) + 1 : CommentReplyView.getLikeCount(this.view) - 1);
        this.view.updateLikeView(CommentReplyView.isLiked(this.view), CommentReplyView.getLikeCount(this.view));
        KltToast.makeTextImgCentre(CommentReplyView.getHostContext(this.view), toastText, BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(R.drawable.common_checkbox_selected_line, com.huawei.android.klt.widget.R.color.host_white))).show();
    }
}
