/*
 * A home-page cell that fills a ResourceCardView from one content item and makes this cell
 * clickable. bindItem cleans the item and resets the card. It stretches the card to full width and
 * 100dp tall when allItem is set, colors the card by position, then dispatches on the item's type.
 * Course, live, exam and class items are bound here. Each of these binders installs a click
 * handler on the cell that ignores rapid clicks, records a tracking event chosen by cardType and
 * opens the matching screen. Topic, study map and plain items are handed to HomeResourceAdapter,
 * which receives trackClick for its own clicks.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean.ContentsBean;
import com.huawei.android.klt.home.index.adapter.home.HomeCourseAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeResourceAdapter;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

public class TopicCellViewNew extends BaseCardViewNew {

    /**
     * Read only by bindItem, so it must be set before binding to take effect.
     */
    public boolean allItem = false;

    // special, studyResource
    public String cardType = "special";

    public TopicCellViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
    }

    public void setAllItem(boolean allItem) {
        this.allItem = allItem;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    /**
     * A cardType other than "special" or "studyResource" records no tracking event.
     */
    public final void trackClick(View view) {
        if (TextUtils.equals(cardType, "special")) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010437.first, view);
        } else if (TextUtils.equals(cardType, "studyResource")) {
            Tracker.getInstance().trackClick(BuildConfig.trackCode010407.first, view);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_topic_card_cell_view;
    }

    @Override
    public int dpToPx(float dp) {
        // Converts with this view's context rather than the superclass conversion.
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    /**
     * 绑定数据
     */
    public TopicCellViewNew bindItem(int pos, ContentsBean data) {
        HomeUtils.sanitizeContentsBean(data);
        final ResourceCardView cardView = findViewById(R.id.topic_cell_card_view);
        // Reset first, before resizing and binding.
        cardView.resetViews();
        if (allItem) {
            // When allItem is false the params are left as they are.
            ViewGroup.LayoutParams lp = cardView.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = dpToPx(100);
            cardView.setLayoutParams(lp);
        }
        // The background color is picked from the item's position.
        cardView.setCardBgColor(pos);
        bindContent(data, cardView);
        return this;
    }

    public final void bindContent(ContentsBean data, ResourceCardView cardView) {
        switch (data.type) {
            // Type labels and numeric codes share branches through fall-through. For example,
            // "课程", "1" and "11" all bind a course card.
            case "课程":
                // 课程
            case "1":
            case "11":
                bindCourseCard(data, cardView);
                break;
            case "直播课堂":
                // 直播
            case "直播":
            case "4":
            case "LIVE":
                bindLiveCard(data, cardView);
                break;
            case "考试":
                // 考试
            case "2":
            case "12":
                bindExamCard(data, cardView);
                break;
            case "班级":
                // 班级
            case "5":
                bindClassCard(data, cardView);
                break;
            case "专题":
                // 专题
            case "17":
                HomeResourceAdapter.bindTopicCard(cardView.getContext(), cardView, data, this::trackClick);
                break;
            case "16":
                HomeResourceAdapter.bindStudyMapCard(cardView.getContext(), cardView, data, this::trackClick);
                break;
            case "15":
                HomeResourceAdapter.bindPositionStudyMapCard(cardView.getContext(), cardView, data, this::trackClick);
                break;
            default:
                // 其他
                HomeResourceAdapter.bindPlainCard(cardView, data);
                break;
        }
    }

    /**
     * 绑定课程数据
     */
    public final void bindCourseCard(ContentsBean content, ResourceCardView cardView) {
        // An empty endTime leaves the date blank inside the end-time text. The purchased count is
        // chosen when HomeUtils finds the price positive, and the status shows only when
        // existMember is true.
        cardView.setHeadVisible(false).setPriceInfo(content.price, content.actualPrice).setAuthorName(getContext()
                        .getString(R.string.course_end_time,
                                TextUtils.isEmpty(content.endTime) ? ""
                                        : DateTimeUtils.convertIsoDate(content.endTime, "yyyy-MM-dd")))
                .setStatus(getContext().getString(R.string.course_tag)).setCoverUrl(content.cover)
                .setTitleText(content.name)
                .setStudyOrPurchasedCount(content.viewCount, content.purchaseCount,
                        HomeUtils.isPositiveNumber(content.price))
                .setStatusVisible(content.existMember);
        // The listener goes on the cell, not the card, so each bind replaces the previous handler.
        setOnClickListener(v -> onCourseClick(content, v));
    }

    public final void onCourseClick(ContentsBean item, View v) {
        // 快速点击
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        trackClick(v);
        // 课程详情
        try {
            // Any exception from opening the course detail is logged under the HomeCourseAdapter
            // tag and not rethrown.
            HomeUtils.openCourseDetail(getContext(), "1", item.id, "",
                    item.courseResourceId, item.applicationType, item.status, item.applicationRelationId);
        } catch (Exception e) {
            LogTool.logError(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * 绑定直播数据
     */
    public final void bindLiveCard(ContentsBean content, ResourceCardView cardView) {
        String statusStr;
        int livingIcon = 1;
        // statusColor is not declared in this class; it is the superclass value and is kept unless
        // the status is ongoing.
        int statusColor = this.statusColor;
        String viewCount;
        // Three cases: "ongoing" uses icon 0, orange status and the view count. "ended" uses icon
        // 1 and the replay view count. Any other status, including null, uses icon 2 and the
        // reservation count with its own template.
        if (TextUtils.equals(content.status, "ongoing")) {
            statusStr = getContext().getString(R.string.home_live_status_ongoing);
            statusColor = Color.parseColor("#FA6400");
            livingIcon = 0;
            viewCount = String.format(getContext().getString(R.string.home_card_seen_count),
                    HomeUtils.formatCount(content.viewCount));
        } else if (TextUtils.equals(content.status, "ended")) {
            statusStr = getContext().getString(R.string.home_live_status_ended);
            viewCount = String.format(getContext().getString(R.string.home_card_seen_count),
                    HomeUtils.formatCount(content.replayViewCount));
        } else {
            statusStr = getContext().getString(R.string.home_live_status_unstart);
            livingIcon = 2;
            viewCount = String.format(getContext().getString(R.string.home_card_reserved_count),
                    HomeUtils.formatCount(content.reservationCount));
        }
        cardView.setHeadVisible(false).setAuthorName(content.author)
                .setCoverUrl(content.cover)
                .setStatusWithType(statusStr, statusColor)
                .setLivingIcon(livingIcon)
                .setTitleText(content.name)
                .setViewCount(viewCount);
        setOnClickListener(v -> onLiveClick(content, v));
    }

    public final void onLiveClick(ContentsBean item, View v) {
        // 快速点击
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        trackClick(v);
        // 直播
        KltRouteUtils.openLive(getContext(), item.id,
                TextUtils.equals(item.status, "ended") ? "1" : "0", item.cover, item.getWatchUrl());
    }

    /**
     * 绑定考试数据
     */
    public final void bindExamCard(ContentsBean content, ResourceCardView cardView) {
        cardView.setHeadVisible(false).setStatus(getContext().getString(R.string.home_label_exams))
                .setCoverUrl(content.cover)
                .setTitleText(content.name == null ? "" : content.name).setAuthorName(content.deptName)
                .setTestedCount(content.viewCount);
        setOnClickListener(v -> onExamClick(content, v));
    }

    public final void onExamClick(ContentsBean item, View v) {
        // 快速点击
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        trackClick(v);
        KltRouteUtils.openExamInfo(getContext(), item.id);
    }

    /**
     * 绑定班级数据
     */
    public final void bindClassCard(ContentsBean content, ResourceCardView cardView) {
        String statusStr;
        int statusColor = this.statusColor;
        boolean living = true; // 是否显示导航icon
        // The end-date text is the default and is replaced only for "published" classes.
        String desc = getContext().getString(R.string.course_end_time,
                DateTimeUtils.convertIsoDate(content.endTime, "yyyy-MM-dd"));
        // "published" means not started: it shows the start date and hides the icon. "publishing"
        // means ongoing: orange status with the icon shown. Any other status shows as ended with
        // the icon hidden.
        if (TextUtils.equals(content.status, "published")) {
            // 未开始
            statusStr = getContext().getString(R.string.home_class_status_unstart);
            desc = getContext().getString(R.string.course_start_time,
                    DateTimeUtils.convertIsoDate(content.startTime, "yyyy-MM-dd"));
            living = false;
        } else if (TextUtils.equals(content.status, "publishing")) {
            // 进行中
            statusStr = getContext().getString(R.string.home_class_status_ongoing);
            statusColor = Color.parseColor("#FA6400");
        } else {
            // 已结束
            statusStr = getContext().getString(R.string.home_class_status_ended);
            living = false;
        }
        cardView.setHeadVisible(false).setStatusWithType(statusStr, statusColor)
                .setLivingImage(R.drawable.home_class_left_icon)
                .setLivingVisible(living)
                .setCoverUrl(content.cover)
                .setTitleText(content.name)
                .setAuthorName(desc)
                .setEnrolledCount(content.viewCount);
        setOnClickListener(v -> onContentClick(content, v));
    }

    public final void onContentClick(ContentsBean item, View v) {
        // 快速点击
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        trackClick(v);
        // Uses the same rapid-click check and tracking as the other handlers, then opens the class
        // information page.
        KltRouteUtils.openClassInfo(getContext(), item.id);
    }
}
