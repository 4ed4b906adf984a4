/*
 * Shows a ranked list of discussions in pages of six, with rank computed as page times six plus
 * row position plus one. The first three ranks each get their own number colour, and all other
 * ranks share one colour. Clicking a row opens the discussion detail page, then raises the local
 * view count and rebinds that row.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;

public class ComDiscussFrgHeadItemAdapter extends BaseQuickAdapter<DiscussEntity, BaseViewHolder> {
    public String source;
    /**
     * The zero-based page index. It shifts ranks by six per page.
     */
    public int page;

    public ComDiscussFrgHeadItemAdapter(String source, int page) {
        super(R.layout.knowledge_view_discuss_head_root_item);
        this.source = source;
        this.page = page;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DiscussEntity entity) {
        final int position = helper.getLayoutPosition();
        // Page 0 at position 0 gives rank 1, and page 1 at position 2 gives rank 1*6+2+1 = 9.
        final int rank = page * 6 + position + 1;
        switch (rank) {
            case 1:
                helper.setTextColor(R.id.tv_position, Color.parseColor("#FE2E47"));
                break;
            case 2:
                helper.setTextColor(R.id.tv_position, Color.parseColor("#FF6603"));
                break;
            case 3:
                helper.setTextColor(R.id.tv_position, Color.parseColor("#FBA910"));
                break;
            default:
                helper.setTextColor(R.id.tv_position, Color.parseColor("#CCCCCC"));
                break;
        }
        // The pinned badge is hidden unless isTop equals exactly 1.
        helper.setGone(R.id.tv_pinning, entity.isTop != 1);
        helper.setText(R.id.tv_position, String.valueOf(rank));
        helper.setText(R.id.tv_title, entity.getTitle());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail page opens with the discussion type, this adapter's source and the
                // entry id.
                H5OpenHelper.openDetailPage(getContext(), "discuss_type", source, entity.id);
                // The counter is raised only in the local entity. The rebind uses the position
                // captured when the row was bound.
                entity.viewCount++;
                notifyItemChanged(position);
            }
        });
    }
}
