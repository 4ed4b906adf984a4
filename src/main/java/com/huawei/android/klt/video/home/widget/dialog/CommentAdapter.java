/*
 * Binds comment rows for a RecyclerView. Each CommentBean fills one inflated video_item_comment
 * row through its view binding, and the bean's type decides whether the row looks like a top-level
 * comment or a reply. The holder binds its views once, when it is created, so onBindItem only
 * updates them.
 */
package com.huawei.android.klt.video.home.widget.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoItemCommentBinding;
import com.huawei.android.klt.video.home.bean.CommentBean;

public class CommentAdapter extends VBaseRvAdapter<CommentBean, CommentAdapter.CommentViewHolderV> {

    @Override
    public void onBindItem(CommentViewHolderV commentViewHolderV, CommentBean commentBean, int position) {
        // Rows of type "sub_comment" show the small head and hide the big head as INVISIBLE, so
        // the big head still takes its space and the text stays indented. Any other type shows the
        // big head and the more button. Each branch sets all three views because a recycled row
        // keeps the visibility from its last bind.
        if (commentBean.type.equals("sub_comment")) {
            commentViewHolderV.getBinding().ivBigHead.setVisibility(View.INVISIBLE);
            commentViewHolderV.getBinding().llSmallHeadIcon.setVisibility(View.VISIBLE);
            commentViewHolderV.getBinding().flMore.setVisibility(View.GONE);
        } else {
            commentViewHolderV.getBinding().ivBigHead.setVisibility(View.VISIBLE);
            commentViewHolderV.getBinding().llSmallHeadIcon.setVisibility(View.GONE);
            commentViewHolderV.getBinding().flMore.setVisibility(View.VISIBLE);
        }
        // Both head images are set on every bind, whichever of them is visible.
        commentViewHolderV.getBinding().ivBigHead.setImageResource(commentBean.getUserBean().getHead());
        commentViewHolderV.getBinding().ivSmallHead.setImageResource(commentBean.getUserBean().getHead());
        commentViewHolderV.getBinding().tvNickname.setText(commentBean.getUserBean().getNickName());
        commentViewHolderV.getBinding().tvContent.setText(commentBean.getContent());
        // The like count is shown in the shortened form that NumUtils.formatLargeCount produces.
        commentViewHolderV.getBinding().tvLikecount.setText(NumUtils.formatLargeCount(commentBean.getLikeCount()));
    }

    @Override
    public CommentViewHolderV onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_item_comment, viewGroup, false);
        return new CommentViewHolderV(itemView);
    }

    protected CommentAdapter() {
        super(null, null);
    }

    /**
     * An inner holder that keeps the row binding, so onBindItem reaches the views without looking
     * them up again.
     */
    public class CommentViewHolderV extends VBaseRvViewHolder {
        public VideoItemCommentBinding binding;

        public CommentViewHolderV(View itemView) {
            super(itemView);
            binding = VideoItemCommentBinding.bind(itemView);
        }

        public VideoItemCommentBinding getBinding() {
            return this.binding;
        }
    }
}
