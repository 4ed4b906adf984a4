/*
 * Binds community ranking cards: refreshData loads the top list from a CommunityBean, convert
 * fills each card, and the payload overload of onBindViewHolder redraws only the view-count label.
 * Card padding and background depend on the layout position. A tap opens the community detail
 * page, raises the entity's viewCount in place and reports the click to Tracker, so later full or
 * partial binds show the raised count.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityBean;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.KltOpenPageHelper;
import com.huawei.android.klt.sdk.Tracker;

import java.util.List;

/**
 * 排行榜-全部
 */
public class ComBottomAllFrgTopAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {

    /**
     * 有 payload 时只刷新浏览量
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full bind through the two-argument overload. Any payload
        // at all, whatever its content, only rewrites the view-count text from the current entity
        // at that position.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            CommunityEntity data = getData().get(position);
            holder.setText(R.id.tv_artical, getContext().getString(R.string.knowledge_view_count) + " " + NumUtils.formatLargeCount(data.viewCount));
        }
    }

    public ComBottomAllFrgTopAdapter() {
        super(R.layout.knowledge_item_frg_com_top_item);
    }

    @Override
    public void convert(BaseViewHolder holder, CommunityEntity data) {
        // 名称
        holder.setText(R.id.tv_name, data.getCommunityName());
        // 简介
        holder.setText(R.id.tv_summary, data.communityIntroduction);
        // 背景
        ConstraintLayout clRoot = holder.getView(R.id.clRoot);
        // Only position 0 gets a left padding equal to the breakpoint margin, while every card
        // gets the breakpoint gutter on its right.
        int position = holder.getLayoutPosition();
        if (position == 0) {
            holder.itemView.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getGutterPx(), 0);
        } else {
            holder.itemView.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);
        }
        // Backgrounds cycle by position: 0 is blue, 1 is orange and 2 is purple, then the cycle
        // repeats, so position 4 gives 4 % 3 = 1 and is orange. A negative position such as
        // RecyclerView's NO_POSITION (-1) gives -1 in Java, falls to default and keeps whatever
        // background the view already had.
        switch (position % 3) {
            case 0:
                clRoot.setBackground(getContext().getDrawable(R.drawable.knowledge_ranking_bg_blue));
                break;
            case 1:
                clRoot.setBackground(getContext().getDrawable(R.drawable.knowledge_ranking_bg_orange));
                break;
            case 2:
                clRoot.setBackground(getContext().getDrawable(R.drawable.knowledge_ranking_bg_purple));
                break;
            default:
                break;
        }
        // 成员
        holder.setText(R.id.tv_menber, getContext().getString(R.string.knowledge_member_count) + " " + NumUtils.formatLargeCount(data.memberCount));
        // 浏览量
        holder.setText(R.id.tv_artical, getContext().getString(R.string.knowledge_view_count) + " " + NumUtils.formatLargeCount(data.viewCount));
        // 图片
        ImageView ivCover = holder.getView(R.id.iv_cover);
        KImageLoader.loadPlaceholderImage(ivCover, data.communityCover);
        // 加入按钮
        ComJoinStateView flJoin = holder.getView(R.id.fl_join);
        flJoin.bind(data, true);
        // 点击事件
        holder.getView(R.id.lsView).setOnClickListener(v -> onCommunityClick(data, holder, v));
    }

    /**
     * 点击
     */
    public final void onCommunityClick(CommunityEntity data, BaseViewHolder holder, View v) {
        // data is the entity captured when the card was bound, so the increment below lands on
        // that list element.
        KltOpenPageHelper.openCommunityDetail(getContext(), data.id);
        // The pre-increment raises the stored count by one, then shows the raised count. Later
        // binds and payload refreshes show the raised value.
        holder.setText(R.id.tv_artical, getContext().getString(R.string.knowledge_view_count) + " " + NumUtils.formatLargeCount(++data.viewCount));
        Tracker.getInstance().trackClick("0801041108", holder.itemView);
    }

    public void refreshData(CommunityBean bean) {
        // A null bean is ignored and the current list stays on screen.
        if (bean == null) {
            return;
        }
        // setList swaps in the bean's top list, and notifyDataSetChanged then redraws every row,
        // reapplying the position-based padding and colours.
        setList(bean.getTopList());
        notifyDataSetChanged();
    }

}
