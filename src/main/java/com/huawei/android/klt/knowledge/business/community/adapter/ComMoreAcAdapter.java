/*
 * Lists communities as rows with a cover, name and join-state view, and opens the preview screen
 * for a community when its row is tapped. The first and last rows get 12dp of extra top or bottom
 * padding, and the join view can be hidden for all rows through hideJoin.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;

public class ComMoreAcAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {
    /**
     * Read on each bind, so a change shows only after rows are rebound.
     */
    public boolean hideJoin = false;

    public ComMoreAcAdapter() {
        super(R.layout.knowledge_item_ac_com_more);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CommunityEntity item) {
        final int position = helper.getLayoutPosition();
        final CommunityEntity entity = item;

        // 设置顶部和底部
        helper.itemView.setPadding(0, DisplayUtils.dp2pxWithContext(getContext(), position == 0 ? 12f : 0f), 0,
                DisplayUtils.dp2pxWithContext(getContext(), position == getData().size() - 1 ? 12f : 0f));
        // 设置图标
        KImageLoader.loadPlaceholderImage((ImageView) helper.getView(R.id.iv_cover), entity.communityCover);
        // 设置标题
        helper.setText(R.id.tv_name, entity.getCommunityName());
        // Even when it is hidden, the join view is still bound below.
        helper.setGone(R.id.fl_join, hideJoin);
        // 设置加入状态
        ComJoinStateView stateView = helper.getView(R.id.fl_join);
        stateView.bind(entity, true);
        // 设置监听
        helper.itemView.setOnClickListener(view -> onItemClick(entity, view));
    }

    public void setHideJoin(boolean hideJoin) {
        // No refresh is triggered here. Rows already bound keep their old visibility until
        // rebound.
        this.hideJoin = hideJoin;
    }

    private void onItemClick(CommunityEntity entity, View view) {
        Intent intent = new Intent(getContext(), ComPreviewActivity.class);
        // The preview activity is started with the community id under this extra key.
        intent.putExtra("community_id_key", entity.id);
        getContext().startActivity(intent);
    }
}
