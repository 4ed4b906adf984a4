/*
 * Shows ended broadcasts as LiveBackCardView replay cards, four per section, with a fixed "ended"
 * status and a formatted replay view count. loadMoreEnabled starts false; it decides both what
 * isLoadMoreEnabled reports and whether each card uses full width or its default width. A tap
 * notifies onItemClickListener with the id and cover and then opens the broadcast as ended.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.LiveBackCardView;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 直播回看
 */
public class HomeLiveBackAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    public HomeLiveBackAdapter() {
        // Starts with load-more off, so cards use their default width until the flag is changed.
        this.loadMoreEnabled = false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_live_back;
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, int pos, int bindPos) {
        LiveBackCardView cardView = holder.getView(R.id.live_back_card_View);
        // Width is set on every bind because a recycled card may still carry the width from its
        // previous binding.
        if (loadMoreEnabled) {
            cardView.setFullWidth();
        } else {
            cardView.setDefaultWidth();
        }
        cardView.setStatus(-1, context.getString(R.string.center_live_status_ended))
                .setCoverImage(itemData.cover)
                .setCardTitle(itemData.name)
                .setViewCount(context.getString(R.string.home_card_seen_count, HomeUtils.formatCount(itemData.replayViewCount)));
        cardView.setOnClickListener(v -> openReplay(itemData, bindPos, context, v));
    }

    public final void openReplay(HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, int bindPos, Context context, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (onItemClickListener != null) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("id", itemData.id);
            extras.put("cover", itemData.cover);
            onItemClickListener.onItemClick(v, bindPos, title, extras);
        }
        // Always passes "1", the same value HomeLiveAdapter uses for an ended broadcast, and
        // navigation happens even when no listener is set.
        KltRouteUtils.openLive(context, itemData.id, "1", itemData.cover, itemData.getWatchUrl());
    }
}
