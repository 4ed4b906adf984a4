/*
 * Shows at most ten communities as icon tiles and turns the tenth tile into a more-communities
 * entry. getItemCount caps the count at ten, and convert decides for each position whether to bind
 * a real community or the more tile. The type string passed at construction picks which list page
 * the more tile opens.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 社区首页列表页
 */
public class ComHomeListPageComsFrgAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {

    public String type;

    public ComHomeListPageComsFrgAdapter(String type) {
        super(R.layout.knowledge_view_com_home_list_page_coms);
        this.type = type;
    }

    @Override
    public int getItemCount() {
        // With 15 communities this returns 10, so positions 0 to 9 exist. With 7 it returns 7,
        // position 9 is never reached, and no more tile appears.
        return Math.min(getData().size(), 10);
    }

    @Override
    public void convert(BaseViewHolder holder, CommunityEntity data) {
        int position = holder.getLayoutPosition();
        ImageView ivIcon = holder.getView(R.id.ivComIcon);
        TextView tvName = holder.getView(R.id.tvComName);
        // Position 9 only exists when the list holds at least ten entries, so the size check
        // always passes there, and the community at index 9 is never shown.
        if (position == 9 && getData().size() >= 9) {
            // 更多社区
            tvName.setText(AppUtils.getString(R.string.knowledge_more_com));
            KImageLoader.loadResourceImage(ivIcon, R.drawable.knowledge_more_community);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type_join and type_admin open a page; any other type just records the
                    // click.
                    if ("type_join".equals(type)) {
                        KltOpenPageHelper.openCommunityListType2(getContext());
                    }
                    if ("type_admin".equals(type)) {
                        KltOpenPageHelper.openCommunityListType1(getContext());
                    }
                    Tracker.getInstance().trackClick("0802020102", holder.itemView);
                }
            });
        } else {
            // 社区
            tvName.setText(data.getCommunityName());
            KImageLoader.loadPlaceholderImage(ivIcon, data.communityCover);
            // Both branches assign a fresh listener, so a recycled holder never keeps the listener
            // of the tile it showed before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KltOpenPageHelper.openCommunityDetail(getContext(), data.id);
                    Tracker.getInstance().trackClick("0801041108", holder.itemView);
                }
            });
        }
    }
}
