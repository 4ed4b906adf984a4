/*
 * Shows certification cards in a horizontal strip or a full-width list, chosen by the fullWidth
 * flag given at construction. The flag decides three things together: how many items are reported,
 * the card width and the tracking code sent on tap. bindItemView fills a ResourceCardView from
 * each content bean and wires the click. onCardClick opens the certification by id and logs any
 * exception instead of letting it escape.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 综合卡片
 */
public class HomeComplexAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {
    /**
     * 是否横向全量显示
     */
    public boolean fullWidth;

    public HomeComplexAdapter(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    @Override
    public int getLayoutId() {
        return R.layout.complex_card_view;
    }

    @Override
    public int getDataSize() {
        // In full-width mode every submitted item is reported; otherwise the size is fixed at 4.
        return fullWidth ? getItems().size() : 4;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, int position, int dataSize) {
        ResourceCardView view = (ResourceCardView) holder.getView(R.id.complexCardView);
        // The layout params are changed in place and set back, so the card width is updated each
        // time a view is rebound.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // 横向全量的宽度占满，其它固定320dp
        layoutParams.width = fullWidth ? ViewGroup.LayoutParams.MATCH_PARENT : DisplayUtils.dp2pxInt(320.0F);
        view.setLayoutParams(layoutParams);
        // The name is parsed with Html.fromHtml, so markup in it is rendered rather than shown as
        // text. The view count passes through HomeUtils.formatCount before being placed into the
        // string resource.
        view.setCardBgColor(position)
            .setHeadVisible(false)
            .setTitle(Html.fromHtml(itemData.name))
            .setCoverUrlWithHolder(itemData.cover, R.drawable.home_complex_card_cover)
            .setStatus(context.getString(R.string.home_complex_approve_title))
            .setViewCount(context.getString(R.string.home_complex_approve_count, HomeUtils.formatCount(itemData.viewCount)));
        view.setOnClickListener(v -> onCardClick(context, itemData, v));
    }

    private void onCardClick(Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, View target) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        try {
            // Navigation runs before tracking, so if opening the page throws, no click event is
            // recorded and the error is only logged.
            KltRouteUtils.openCertificationById(context, itemData.id);
            Tracker.getInstance().trackClick(fullWidth ? "01046201" : "010461", target);
        } catch (Exception e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
    }

}
