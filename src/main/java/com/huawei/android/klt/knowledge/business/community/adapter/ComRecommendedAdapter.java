/*
 * Binds community cards for one of two slices of a CommunityBean: a listType of 0 shows the
 * preview communities, and any other value shows the communities after the preview. convert fills
 * each card and sets a click that opens the detail page, raises the item's viewCount and tracks
 * the click.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityBean;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;

/**
 * The type Com recommended adapter.
 */

public class ComRecommendedAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {

    public int listType;

    public ComRecommendedAdapter(int type) {
        super(R.layout.knowledge_item_fragment_community);
        this.listType = type;
    }

    @Override
    public void convert(BaseViewHolder helper, CommunityEntity item) {
        ImageView ivCover = helper.getView(R.id.community_icon);
        KImageLoader.loadPlaceholderImage(ivCover, item.communityCover);
        helper.setText(R.id.tv_title, item.getCommunityName());
        helper.setText(R.id.tv_summary, item.communityIntroduction);
        // Both labels are overwritten below with the member and view prefixes added, so the
        // prefixed texts are what the card shows.
        helper.setText(R.id.tv_browse, NumUtils.formatLargeCount(item.viewCount));
        helper.setText(R.id.tv_people, NumUtils.formatLargeCount(item.memberCount));
        ComJoinStateView flJoin = helper.getView(R.id.fl_join);
        flJoin.bind(item, true);

        helper.setText(R.id.tv_people, AppUtils.getString(R.string.knowledge_member_count) + " " + NumUtils.formatLargeCount(item.memberCount));
        helper.setText(R.id.tv_browse, AppUtils.getString(R.string.knowledge_view_count) + " " + NumUtils.formatLargeCount(item.viewCount));
        helper.itemView.setOnClickListener(view -> onItemClick(item, helper, view));

    }

    private void onItemClick(CommunityEntity item, BaseViewHolder helper, View view) {
        // Taps that FastClickUtil reports as too quick return early, so they neither open the page
        // again nor raise the count a second time.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KltOpenPageHelper.openCommunityDetail(getContext(), item.id);
        // The pre-increment raises the stored count by one and puts the raised count into the label,
        // which later binds also show.
        helper.setText(R.id.tv_browse, AppUtils.getString(R.string.knowledge_view_count) + " " + NumUtils.formatLargeCount(++item.viewCount));
        Tracker.getInstance().trackClick("0801041108", helper.itemView);
    }

    public void refreshData(CommunityBean bean) {
        if (bean == null) {
            return;
        }
        // For example, an adapter built with type 1, or with any other nonzero type, takes
        // getCommunitiesAfterPreview, and a null bean leaves the current list untouched.
        if (listType == 0) {
            setList(bean.getPreviewCommunities());
        } else {
            setList(bean.getCommunitiesAfterPreview());
        }
        // notifyDataSetChanged redraws every card after setList swaps in the new list.
        notifyDataSetChanged();
    }

}
