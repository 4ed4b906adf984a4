/*
 * Shows knowledge items as KnowledgeCardView cards, three per section, and opens the knowledge
 * detail page for a tapped card. bindItemView fills each card in one chained call from the item's
 * fields. Taps go through openDetail, which drops rapid repeats, records a tracking event and
 * routes by the item id.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.KnowledgeCardView;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 知识卡
 */
public class HomeKnowledgeAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {


    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_knowledge;
    }

    @Override
    public int getDataSize() {
        // Fixed count of three items for this section.
        return 3;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, int pos, int bindPos) {
        KnowledgeCardView cardView = holder.getView(R.id.card_knowledge);
        // viewCount feeds both setViewCount and setHeadViewCount, and the position goes to
        // setBackgroundColor3.
        cardView.setStatusText(ContextCompat.getColor(context, com.huawei.android.klt.widget.R.color.host_white),
                        context.getString(R.string.home_category_knowledge))
                .setTitle(itemData.name)
                .setBackgroundColor3(pos)
                .setViewCount(itemData.viewCount)
                .setHeadViewCount(itemData.viewCount)
                .setCover(itemData.coverUrl)
                .setAvatar(itemData.avatar)
                .setAuthor(itemData.author);
        cardView.setOnClickListener(v -> openDetail(context, itemData, v));
    }

    /**
     * 跳转知识力详情
     */
    private void openDetail(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, View v) {
        // A repeat tap inside the rapid-click window is dropped before any tracking or navigation.
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        try {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010433.first, v);
            // The route carries only the item id, as the IdKey query parameter.
            Route.getApi().open(context, "ui://klt.knowledge/findDetail?IdKey=" + item.id);
        } catch (Exception e) {
            // Failures in tracking or routing are logged with the class name and message and then
            // swallowed, so a bad item cannot crash the list on tap.
            LogTool.logError(getClass().getSimpleName(), e.getMessage());
        }
    }
}
