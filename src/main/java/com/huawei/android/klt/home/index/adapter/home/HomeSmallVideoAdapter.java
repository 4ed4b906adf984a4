/*
 * Home-page short-video strip: each bound row sizes a SmallVideoCard to a fixed 152 by 224 dp,
 * fills it from one ContentsBean and wires its click to openVideoPortal. That method debounces the
 * tap, records a tracking click and routes to the video portal with a query string built from the
 * bean.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.ui.home.widget.SmallVideoCard;
import com.huawei.android.klt.sdk.Tracker;

/**
 * 首页短视频
 */
public class HomeSmallVideoAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    public HomeSmallVideoAdapter(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_small_video_list_item;
    }

    @Override
    public int getDataSize() {
        return 4;
    }

    /**
     * 启动短视频
     *
     * @param currentPosition 点击的视频坐标
     * @param videoInfo       视频信息
     */
    public final void openVideoPortal(Context context, int currentPosition, HomePageBean.DataBean.PageDetailsBean.ContentsBean videoInfo, View view) {
        // A rapid repeat tap returns here, before tracking, so a burst of taps opens the portal
        // and records the click only once.
        if (FastClickUtils.isRapidClick()) return;
        Tracker.getInstance().trackClick(BuildConfig.trackCode010445.first, view);
        try {
            // The query is plain string concatenation, so a null field appears as the text "null";
            // position 2 and id "v1" give page=2&videoId=v1. videoType is 1 only when updateType
            // equals the literal "手动更新", and any other value, null included, gives 2.
            Route.getApi().openUrl(context, "ui://klt.video/VideoPortalToStartActivity?page=" + currentPosition +
                    "&videoId=" + videoInfo.id +
                    "&pageDetailsUuid=" + videoInfo.pageDetailsUuid +
                    "&cardId=" + videoInfo.cardId +
                    "&videoType=" + (TextUtils.equals(videoInfo.updateType, "手动更新") ? 1 : 2) +
                    "&orderBy=" + videoInfo.orderBy);
        } catch (Exception e) {
            // Any exception from building the URL or routing, such as one from a null videoInfo,
            // is logged under this class's simple name and the click ends there.
            LogTool.error(getClass().getSimpleName(), e.getMessage());
        }
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean bean, int position, int itemType) {
        // The fixed card size is converted from dp to px and written into the card's existing
        // layout params before the card is cast and filled.
        holder.getView(R.id.small_video_card_view).getLayoutParams().width = dpToPx(context, 152.0F);
        holder.getView(R.id.small_video_card_view).getLayoutParams().height = dpToPx(context, 224.0F);

        SmallVideoCard cardView = (SmallVideoCard) holder.getView(R.id.small_video_card_view);
        cardView.setContent(bean.name)
                .setCover(bean.cover)
                .setDuration(bean.duration)
                .setLoveCount(bean.likeCount)
                .setPlayCount(bean.viewCount);
        // The listener captures this bind's position and bean, so the portal opens at the index
        // the row had when it was last bound.
        cardView.setOnClickListener(view -> openVideoPortal(context, position, bean, view));
    }
}
