package com.huawei.android.klt.knowledge.business.community.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;

import org.jetbrains.annotations.NotNull;

import unnamed.DimenUtils;
import unnamed.IdRes2;
import unnamed.ImageLoaderUtils;
import unnamed.LayoutRes;

/**
 * List of communities with an optional join-state control.
 */
public class ComMoreAcAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {
    public boolean hideJoin = false;

    public ComMoreAcAdapter() {
        super(LayoutRes.knowledge_item_ac_com_more);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, CommunityEntity item) {
        final int position = helper.getLayoutPosition();
        final CommunityEntity entity = item;

        // 设置顶部和底部
        helper.itemView.setPadding(0, DimenUtils.dp2px(getContext(), position == 0 ? 12f : 0f), 0,
                DimenUtils.dp2px(getContext(), position == getData().size() - 1 ? 12f : 0f));
        // 设置图标
        ImageLoaderUtils.loadCover((ImageView) helper.getView(IdRes2.iv_cover), entity.communityCover);
        // 设置标题
        helper.setText(IdRes2.tv_name, entity.getCommunityName());
        // hideJoin only hides the join control; it is still bound below.
        helper.setGone(IdRes2.fl_join, hideJoin);
        // 设置加入状态
        ComJoinStateView stateView = helper.getView(IdRes2.fl_join);
        stateView.setData(entity, true);
        // 设置监听
        helper.itemView.setOnClickListener(view -> onItemClick(entity, view));
    }

    /**
     * This does not refresh rows; set it before binding or notify afterwards.
     */
    public void setHideJoin(boolean hideJoin) {
        this.hideJoin = hideJoin;
    }

    private void onItemClick(CommunityEntity entity, View view) {
        Intent intent = new Intent(getContext(), ComPreviewActivity.class);
        // The preview screen reads the community id under "community_id_key".
        intent.putExtra("community_id_key", entity.id);
        getContext().startActivity(intent);
    }
}
