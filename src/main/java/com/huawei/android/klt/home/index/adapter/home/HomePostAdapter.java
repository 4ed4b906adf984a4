/*
 * Renders knowledge-post items as cards and opens a resource detail page when a card is tapped.
 * Each bind looks up the item's resourceType in valueLabels to decide whether a status tag is
 * shown. It then chains the card setters and installs a click listener. The click handler drops
 * rapid repeat taps and records one of two tracking codes. It then takes the module id from the
 * shadow adapter's first plate selection when a shadow adapter is set, and from pageDetails
 * otherwise. Binding reads valueLabels at bind time, while shadowAdapter and pageDetails are read
 * only when the click happens.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.PostType;
import com.huawei.android.klt.home.index.ui.home.widget.KnowledgeCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.List;

public class HomePostAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {
    /**
     * Chooses which of the two tracking codes onPostClick records.
     */
    public final boolean useAltTrack;
    public HomeShadowAdapter shadowAdapter;
    public HomePageBean.DataBean.PageDetailsBean pageDetails;
    public List valueLabels;

    public HomePostAdapter(boolean useAltTrack, boolean loadMoreEnabled) {
        this.useAltTrack = useAltTrack;
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_knowledge;
    }

    @Override
    public int getDataSize() {
        // A constant 3 that does not depend on how many items are bound.
        return 3;
    }

    public final void onPostClick(HomePageBean.DataBean.PageDetailsBean.ContentsBean item, View view) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (useAltTrack) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010472.first, view);
        } else {
            Tracker.getInstance().trackClick(BuildConfig.trackCode01047301.first, view);
        }
        // Starts from pageDetails, but a set shadow adapter overrides it with its first plate
        // selection, so pageDetails is only a fallback.
        HomePageBean.DataBean.PageDetailsBean pageDetailsBean = pageDetails;
        if (shadowAdapter != null) {
            pageDetailsBean = (HomePageBean.DataBean.PageDetailsBean) shadowAdapter.getFirstPlateSelection().first;
        }
        // A null bean, from either source, yields a null module id rather than a failure.
        String moduleId = pageDetailsBean == null ? null : pageDetailsBean.moduleId;
        KltRouteUtils.openResourceDetail(view.getContext(), item.id, moduleId);
    }

    @Override
    public void bindItemView(Context ctx, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int pos, int total) {
        KnowledgeCardView knowledgeCardView = (KnowledgeCardView) holder.getView(R.id.card_knowledge);
        int white = ContextCompat.getColor(ctx, com.huawei.android.klt.widget.R.color.host_white);
        // Fully transparent default, so an item with no matching label gets a null status text and
        // no visible status colour.
        int statusColor = Color.parseColor("#00000000");
        String statusText = null;

        HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean valueLabel =
            HomePageBean.DataBean.PageDetailsBean.PostValueLabelBean.findBean(valueLabels, item.resourceType);
        if (valueLabel != null) {
            // Reuses the card's own statusColor field, and the title comes from the PostType
            // matched by the label's value.
            statusColor = knowledgeCardView.statusColor;
            statusText = PostType.findType(valueLabel.value).getTitle();
        }

        knowledgeCardView.setStatusWithColor(white, statusColor, statusText)
            .setTitle(item.name)
            .setBackgroundColor3(pos)
            .setViewCount(item.viewCount)
            .setHeadViewCount(item.viewCount)
            .setCover(item.cover)
            .setAvatar(item.avatar)
            .setAuthor(item.author);

        // The lambda captures this item, so each recycled card opens the resource it was last
        // bound to.
        knowledgeCardView.setOnClickListener(view -> onPostClick(item, view));
    }

    public void setShadowAdapter(HomeShadowAdapter shadowAdapter) {
        this.shadowAdapter = shadowAdapter;
    }

    public void setPageDetails(HomePageBean.DataBean.PageDetailsBean pageDetails) {
        this.pageDetails = pageDetails;
    }

    public void setValueLabels(List valueLabels) {
        this.valueLabels = valueLabels;
    }
}
