/*
 * Binds a pinned community row and opens ComPreviewActivity on a tap, passing the community id
 * under community_id_key. Unlike the ordinary row, it formats counts with
 * NumUtils.formatLargeCount and reads its labels through getContext instead of AppUtils.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.KImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * ComBottomAllFrgMultiAdapter中的置顶圈子行（view type 1，占满一整行）：名称、简介、成员数、浏览量、封面、加入按钮
 */
public class TopCommunityItemProvider extends BaseItemProvider<CommunityEntity> {

    @Override
    public int getItemViewType() {
        // Must differ from the ordinary row's type 0, because the multi adapter chooses a provider
        // by this value.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.knowledge_item_frg_com_top_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CommunityEntity entity) {
        holder.setText(R.id.tv_name, entity.getCommunityName());
        holder.setText(R.id.tv_summary, entity.communityIntroduction);
        // Each count line is its string resource, a space, then the formatted number.
        holder.setText(R.id.tv_menber, getContext().getString(R.string.knowledge_member_count) + " "
            + NumUtils.formatLargeCount(entity.memberCount));
        holder.setText(R.id.tv_artical, getContext().getString(R.string.knowledge_view_count) + " "
            + NumUtils.formatLargeCount(entity.viewCount));
        KImageLoader.loadPlaceholderImage((ImageView) holder.getView(R.id.iv_cover), entity.communityCover);
        ComJoinStateView joinStateView = holder.getView(R.id.fl_join);
        // The same join-state binding as the ordinary row, so both kinds of rows show join status
        // the same way.
        joinStateView.bind(entity, true);
        // Set again on each bind so a recycled row opens the community it now shows; the extra key
        // matches the one the ordinary row uses for the same screen.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), ComPreviewActivity.class);
            intent.putExtra("community_id_key", entity.id);
            getContext().startActivity(intent);
        });
    }
}
