/*
 * Binds each recommendation item into one of three card widgets that share a single row layout,
 * and shows only the card that matches the item's type code. bindItemView hides all three cards,
 * then switches on the type to pick a binder. The binder fills that card from the bean's fields,
 * makes it visible and attaches a click handler. Each click handler drops rapid repeat clicks
 * through FastClickUtils, then records a click with tracking code 010439 and opens the target
 * page. It logs any exception from the open call and does not rethrow it.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.Html;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.index.ui.home.widget.KnowledgeCardView;
import com.huawei.android.klt.home.index.ui.home.widget.RecommendVideoCard;
import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 首页-为你精选-推荐模块适配器
 */
public class HomeRecommendAdapter extends HomeBaseAdapter<PageDetailsBean.ContentsBean> {
    @Override
    public int getLayoutId() {
        // The row layout holds the resource card, the knowledge card and the video card together,
        // so every row carries all three views.
        return R.layout.home_list_item_recommend;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, PageDetailsBean.ContentsBean bean, int position,
            int viewType) {
        // The three views come from a recycled holder on every bind, so a card shown for an
        // earlier item of another type may still be visible until it is hidden below.
        ResourceCardView mResourceCard = holder.getView(R.id.resource_card);
        KnowledgeCardView mKnowledgeCard = holder.getView(R.id.card_knowledge);
        RecommendVideoCard mRecommendVideoCard = holder.getView(R.id.card_video);
        // 先隐藏为你精选所有卡片
        mResourceCard.setCardVisible(false);
        mKnowledgeCard.setCardVisible(false);
        mRecommendVideoCard.setCardVisible(false);
        // Only the codes "1", "2", "3", "6" and "7" are handled. Any other code, for example "4",
        // matches no case and leaves all three cards hidden, so the row shows no card.
        switch (bean.type) {
            // 课程卡片
            case "1":
                bindCourseCard(context, bean, position, mResourceCard);
                break;
            // 考试卡片
            case "2":
                bindExamCard(context, bean, position, mResourceCard);
                break;
            // 知识卡片
            case "3":
                bindKnowledgeCard(context, bean, position, mKnowledgeCard);
                break;
            // 单课
            case "6":
                bindVideoCard(context, bean, position, mRecommendVideoCard);
                break;
            // 系列课
            case "7":
                bindSeriesCard(context, bean, position, mRecommendVideoCard);
                break;
        }
    }

    /**
     * bindSeriesCard :系列视频卡片
     */
    public final void bindSeriesCard(Context context, PageDetailsBean.ContentsBean bean, int position, RecommendVideoCard card) {
        // The video card is shared with bindVideoCard. Here false is passed to setDuration and
        // setCounts, where the single-video binder passes true. likeCount is joined with "" to
        // pass it as a string, while viewCount is passed as is.
        card.setCardBgColor(position)
                .setContent(bean.name)
                .setCoverImage(bean.imageUrl)
                .setDuration(bean.duration, false)
                .setCounts(bean.viewCount, bean.likeCount + "", false)
                .setCardVisible(true);
        // The lambda captures this bean, so the handler opens the series of the item that was
        // bound last.
        card.setOnClickListener(v -> openVideoSeries(context, bean, v));
    }

    public final void bindVideoCard(Context context, PageDetailsBean.ContentsBean bean, int position, RecommendVideoCard card) {
        card.setCardBgColor(position)
                .setContent(bean.name)
                .setCoverImage(bean.imageUrl)
                .setDuration(bean.duration, true)
                .setCounts(bean.viewCount, bean.likeCount + "", true)
                .setCardVisible(true);
        card.setOnClickListener(v -> openVideoPortal(context, bean, v));
    }

    public final void bindKnowledgeCard(Context context, PageDetailsBean.ContentsBean bean, int position, KnowledgeCardView card) {
        card.setCardVisible(true);
        // The status label uses the host white colour and the knowledge category string. viewCount
        // is fed both to the body count and to the header count.
        card.setStatusText(ContextCompat.getColor(context, com.huawei.android.klt.widget.R.color.host_white), context.getString(R.string.home_category_knowledge))
                .setTitle(bean.name)
                .setBackgroundColor3(position)
                .setViewCount(bean.viewCount)
                .setHeadViewCount(bean.viewCount)
                .setCover(bean.imageUrl)
                .setAvatar(bean.avatar)
                .setAuthor(bean.author);
        card.setOnClickListener(v -> openKnowledgeDetail(context, bean, v));
    }

    public final void bindCourseCard(Context context, PageDetailsBean.ContentsBean bean, int position, ResourceCardView mResourceCard) {
        mResourceCard.setCardVisible(true);
        // The header is hidden and the label is the course tag. setStudyOrPurchasedCount gets
        // viewCount and purchaseCount with a false flag. The status visibility follows
        // existMember.
        mResourceCard.setCardBgColor(position)
                .setHeadVisible(false)
                .setStatus(context.getString(R.string.course_tag))
                .setCoverUrl(bean.imageUrl)
                .setTitleText(bean.name)
                .setStudyOrPurchasedCount(bean.viewCount, bean.purchaseCount, false)
                .setStatusVisible(bean.existMember);
        mResourceCard.setOnClickListener(v -> openCourseApplication(context, bean, v));
    }

    public final void bindExamCard(Context context, PageDetailsBean.ContentsBean bean, int position, ResourceCardView mResourceCard) {
        mResourceCard.setCardVisible(true);
        // Passing the name through Html.fromHtml renders any markup in it as styled text instead
        // of literal tags. The count shown is viewCount.
        mResourceCard.setCardBgColor(position)
                .setHeadVisible(false)
                .setStatus(context.getString(R.string.home_label_exams))
                .setCoverUrl(bean.imageUrl)
                .setAuthorName(bean.deptName)
                .setTitle(Html.fromHtml(bean.name))
                .setTestedCount(bean.viewCount);
        // Although named openCourseDetail, the handler opens the exam info page for bean.id.
        mResourceCard.setOnClickListener(v -> openCourseDetail(context, bean, v));
    }

    public final void openVideoSeries(Context context, PageDetailsBean.ContentsBean bean, View v) {
        // The rapid-click check returns before tracking, so a double tap neither records two
        // clicks nor opens the page twice.
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010439.first, v);
        try {
            // The route URI appends the bean id as seriesId and authorId as userId, exactly as
            // they are, with isRequestSeries fixed to true.
            Route.getApi().open(context, "ui://klt.video/SeriesActivity?seriesId=" + bean.id + "&userId=" + bean.authorId + "&isRequestSeries=true");
        } catch (Exception exception) {
            // A failing route is only logged under this class's simple name, so the user stays on
            // the home page.
            LogTool.logException(getClass().getSimpleName(), exception.getMessage());
        }
    }

    public final void openVideoPortal(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010439.first, v);
        try {
            // A single video opens by videoId, with isFirstIdVideos fixed to true.
            Route.getApi().open(context, "ui://klt.video/VideoPortalToStartActivity?videoId=" + bean.id + "&isFirstIdVideos=true");
        } catch (Exception exception) {
            LogTool.logException(getClass().getSimpleName(), exception.getMessage());
        }
    }

    public final void openKnowledgeDetail(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010439.first, v);
        try {
            // The knowledge detail page receives the bean id as the IdKey parameter.
            Route.getApi().open(context, "ui://klt.knowledge/findDetail?IdKey=" + bean.id);
        } catch (Exception exception) {
            LogTool.logException(getClass().getSimpleName(), exception.getMessage());
        }
    }

    public final void openCourseDetail(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010439.first, v);
        try {
            // Calls KltRouteUtils.openExamInfo with bean.id, the same target as the exam card in
            // the resource adapter.
            KltRouteUtils.openExamInfo(context, bean.id);
        } catch (Exception exception) {
            LogTool.logException(getClass().getSimpleName(), exception.getMessage());
        }
    }

    /**
     * Declared static, so it can be called without an adapter instance.
     */
    public static void openCourseApplication(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010439.first, v);
        try {
            // Passes "1" and "" as fixed arguments, followed by the course resource id,
            // application type, status and application relation id taken from the bean.
            HomeUtils.openCourseDetail(context, "1", bean.id, "",
                    bean.courseResourceId, bean.applicationType, bean.status, bean.applicationRelationId);
        } catch (Exception exception) {
            LogTool.logException(HomeCourseAdapter.class.getSimpleName(), exception.getMessage());
        }
    }

    /**
     * Reports load-more as disabled for this adapter.
     */
    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }
}
