/*
 * Binds one ordinary community row. It loads the cover through the placeholder loader and shows
 * the name and a member-count label formatted with NumUtils.formatCount. The join button's state
 * is handed to ComJoinStateView. A tap on the row opens ComPreviewActivity for this community's
 * id. getItemViewType and getLayoutId tie the provider to view type 0 and its row layout.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;

import org.jetbrains.annotations.NotNull;

/**
 * ComBottomAllFrgMultiAdapter中的普通圈子行（view type 0）：封面、名称、成员数、加入按钮
 */
public class CommunityItemProvider extends BaseItemProvider<CommunityEntity> {

    @Override
    public int getItemViewType() {
        // Must differ from the pinned row's type 1, because the multi adapter chooses a provider
        // by this value.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.knowledge_item_ac_com_more;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CommunityEntity entity) {
        KImageLoader.loadPlaceholderImage((ImageView) holder.getView(R.id.iv_cover), entity.communityCover);
        holder.setText(R.id.tv_name, entity.getCommunityName());
        // The label and the number are joined by one space: the member string, a space, then the
        // formatted count.
        holder.setText(R.id.tv_people, AppUtils.getString(R.string.knowledge_member_count) + " "
            + NumUtils.formatCount(entity.memberCount));
        ComJoinStateView joinStateView = holder.getView(R.id.fl_join);
        joinStateView.bind(entity, true);
        // The listener is set again on every bind, so a recycled row opens the community it
        // currently shows.
        holder.itemView.setOnClickListener(v -> {
            // The preview screen reads the community id under "community_id_key".
            Intent intent = new Intent(getContext(), ComPreviewActivity.class);
            intent.putExtra("community_id_key", entity.id);
            getContext().startActivity(intent);
        });
    }
}
