package com.huawei.android.klt.compre.comment.ui.view;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * Handles the favorite result. view must be assigned before the first onChanged.
 */
class CommentReplyView$2 implements Observer<FavoriteData> {
    public CommentReplyView view;

    @Override
    public void onChanged(FavoriteData favoriteData) {
        // A null result or any code other than 200 counts as failure, and the favorite state is
        // left untouched.
        if (favoriteData == null || favoriteData.code != 200) {
            KltToast.makeText(CommentReplyView.getHostContext(this.view), "收藏失败").show();
            return;
        }
        // The request asked for the inverse of favorited, so success flips the flag to match.
        CommentReplyView.setFavorited(this.view, !CommentReplyView.isFavorited(this.view));
        // A negative count is clamped first. For example, -2 followed by a favorite gives 1, and 0
        // followed by an unfavorite gives -1, which shows the label.
        CommentReplyView.setFavoriteCount(this.view, Math.max(CommentReplyView.getFavoriteCount(this.view), 0));
        String toastText = CommentReplyView.isFavorited(this.view) ? "收藏成功" : "操作成功";
        CommentReplyView.setFavoriteCount(this.view, CommentReplyView.isFavorited(this.view) ? CommentReplyView.getFavoriteCount(this.view) + 1 : CommentReplyView.getFavoriteCount(this.view) - 1);
        this.view.updateFavoriteView(CommentReplyView.isFavorited(this.view), CommentReplyView.getFavoriteCount(this.view));
        KltToast.makeTextImgCentre(CommentReplyView.getHostContext(this.view), toastText, BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(R.drawable.common_checkbox_selected_line, com.huawei.android.klt.widget.R.color.host_white))).show();
    }
}
