/*
 * Renders a block of up to six resource cards from one page-detail bean, and supplies static
 * binders and click handlers, chosen by content type, that can be called without an instance.
 * bindItemView hides the six fixed card cells, then for each content item in order shows one cell,
 * fixes its width at 320 dp and binds it. bindCardByType applies a background colour by position,
 * then dispatches on the type string to a binder that fills the card and sets its click handler;
 * unknown types get a plain card with no click action. Every click handler first drops rapid
 * repeat clicks. Some then track the click with code 010407, while others first call an optional
 * listener passed in by the caller, and then they route.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.index.ui.home.widget.ResourceCardView;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-所有资源Adapter
 */
public class HomeResourceAdapter extends HomeBaseAdapter<PageDetailsBean> {
    @Override
    public int getLayoutId() {
        // The layout provides six card cells, card_cell_1 through card_cell_6.
        return R.layout.home_list_item_resource;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, PageDetailsBean bean, int position, int viewType) {
        // The list order fixes the mapping: content item i is drawn into card_cell_(i+1).
        List<ResourceCardView> list = new ArrayList<>();
        list.add(holder.getView(R.id.card_cell_1));
        list.add(holder.getView(R.id.card_cell_2));
        list.add(holder.getView(R.id.card_cell_3));
        list.add(holder.getView(R.id.card_cell_4));
        list.add(holder.getView(R.id.card_cell_5));
        list.add(holder.getView(R.id.card_cell_6));

        // Hiding every cell first keeps cells from an earlier bind that had more items from
        // staying visible.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setVisibility(View.GONE);
        }
        List<PageDetailsBean.ContentsBean> contents = bean.getContents();

        // Caps the contents at six to match the cells. For example, eight items become the first
        // six, while three items show cells 1 to 3 and leave cells 4 to 6 hidden.
        if (contents.size() >= 6) {
            contents = contents.subList(0, 6);
        }
        // The loop index is passed as the position, so the background colour depends on where the
        // card sits in the block, not on the item.
        for (int i = 0; i < contents.size(); i++) {
            list.get(i).setVisibility(View.VISIBLE);
            applyFixedWidth(context, list.get(i));
            bindCardByType(context, list.get(i), contents.get(i), i);
        }
    }

    /**
     * Overwrites only the width of the view's existing layout params with 320 dp converted to
     * pixels, and reapplies the params so the change takes effect.
     */
    private void applyFixedWidth(Context context, ResourceCardView view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = dpToPx(context, 320f);
        view.setLayoutParams(params);
    }

    @Override
    public int getDataSize() {
        // Reports a data size of one, because bindItemView draws every card from the single bean
        // it receives.
        return 1;
    }

    public static void bindCardByType(Context context, ResourceCardView card,
            PageDetailsBean.ContentsBean bean, int position) {
        // The background colour is set before the switch, so every type, including the default,
        // gets its positional colour.
        card.setCardBgColor(position);
        // Type strings are matched exactly, with case mattering. Three different strings, one of
        // them "LIVE", all lead to the live card.
        switch (bean.type) {
            case "\u8bfe\u7a0b":
                bindCourseCard(context, card, bean);
                break;
            case "\u8003\u8bd5":
                bindExamCard(context, card, bean);
                break;
            case "\u6d3b\u52a8":
                // Activity, social and topic cards get a null listener here, so their handlers go
                // straight to routing.
                bindActivityCard(context, card, bean, null);
                break;
            case "\u76f4\u64ad":
            case "LIVE":
            case "\u76f4\u64ad\u8bfe\u5802":
                bindLiveCard(context, card, bean);
                break;
            case "\u73ed\u7ea7":
                bindClassCard(context, card, bean);
                break;
            case "\u5708\u5b50":
                bindSocialCard(context, card, bean, null);
                break;
            case "\u4e13\u9898":
                bindTopicCard(context, card, bean, null);
                break;
            default:
                // Any unmatched type falls back to a plain card.
                bindPlainCard(card, bean);
                break;
        }
    }

    public static void bindPlainCard(ResourceCardView card, PageDetailsBean.ContentsBean bean) {
        // The status is cleared with fully transparent "#00000000", the cover comes from
        // bean.cover rather than imageUrl, the view-count text is emptied and a null name shows as
        // "".
        card.setHeadVisible(false)
                .setStatusWithType(null, Color.parseColor("#00000000"))
                .setCoverUrl(bean.cover)
                .setTitleText(bean.name == null ? "" : bean.name)
                .setViewCountText("")
                .setAuthorName(bean.deptName);
        // Clearing the listener stops a recycled card from keeping the click handler of a previous
        // item.
        card.setOnClickListener(null);
    }

    public static void bindExamCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean) {
        // The tested count comes from participant. The title falls back to "" when the name is
        // null.
        card.setHeadVisible(false)
                .setStatus(context.getString(R.string.home_label_exams))
                .setCoverUrl(bean.imageUrl)
                .setTitleText(bean.name == null ? "" : bean.name)
                .setAuthorName(bean.deptName)
                .setTestedCount(bean.participant);
        card.setOnClickListener(v -> openCourseDetail(context, bean, v));
    }

    public static void bindCourseCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean) {
        // isCost is true only when HomeUtils.isPositiveNumber accepts the price. It is passed to
        // setStudyOrPurchasedCount together with the participant and purchase counts.
        boolean isCost = HomeUtils.isPositiveNumber(bean.price);
        // A null or empty endTime becomes "", so the end-time label is filled with a blank date
        // instead of converting a missing value. Otherwise the ISO date is formatted as
        // yyyy-MM-dd.
        String endTime = TextUtils.isEmpty(bean.endTime) ? "" : DateTimeUtils.convertIsoDate(bean.endTime, "yyyy-MM-dd");
        card.setHeadVisible(false)
                .setPriceInfo(bean.price, bean.actualPrice)
                .setAuthorName(context.getString(R.string.course_end_time, endTime))
                .setStatus(context.getString(R.string.course_tag))
                .setCoverUrl(bean.imageUrl)
                .setTitleText(bean.name)
                .setStudyOrPurchasedCount(bean.participant, bean.purchaseCount, isCost)
                .setStatusVisible(bean.existMember);
        card.setOnClickListener(v -> openCourseApplication(context, bean, v));
    }

    public static void bindClassCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean) {
        String status;
        // The card's own statusColor is the default, and only the ongoing branch replaces it.
        int statusColor = card.statusColor;
        // The message defaults to the end date and is replaced only in the "published" branch.
        String message = context.getString(R.string.course_end_time,
                DateTimeUtils.convertIsoDate(bean.endTime, "yyyy-MM-dd"));
        boolean isLivingIconVisible = true;
        // "published" maps to not started, with the start date and no living icon. "publishing"
        // maps to ongoing, with orange and the icon shown. Any other status, including null, maps
        // to ended, with no icon.
        if (TextUtils.equals(bean.status, "published")) {
            // 未开始
            status = context.getString(R.string.home_class_status_unstart);
            message = context.getString(R.string.course_start_time,
                    DateTimeUtils.convertIsoDate(bean.startTime, "yyyy-MM-dd"));
            isLivingIconVisible = false;
        } else if (TextUtils.equals(bean.status, "publishing")) {
            // 进行中
            status = context.getString(R.string.home_class_status_ongoing);
            // The ongoing colour "#FA6400" is the same one the activity and live cards use.
            statusColor = Color.parseColor("#FA6400");
        } else {
            // 已结束
            status = context.getString(R.string.home_class_status_ended);
            isLivingIconVisible = false;
        }
        card.setHeadVisible(false)
                .setStatusWithType(status, statusColor)
                .setLivingImage(R.drawable.home_class_left_icon)
                .setLivingVisible(isLivingIconVisible)
                .setCoverUrl(bean.imageUrl)
                .setTitleText(bean.name)
                .setAuthorName(message)
                .setEnrollmentCount(bean.participant);
        card.setOnClickListener(v -> openClassRoute(context, bean, v));
    }

    public static void bindActivityCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean,
            View.OnClickListener clickListener) {
        String status;
        int statusColor;
        String message;
        // Status "1" means not started and shows the start date. "2" means ongoing, in orange,
        // with the end date. Anything else means finished, with the end date. Only the ongoing
        // case changes the card's default statusColor.
        if (TextUtils.equals(bean.status, "1")) {
            // 未开始
            status = context.getString(R.string.home_state_not_start);
            statusColor = card.statusColor;
            message = context.getString(R.string.course_start_time,
                    DateTimeUtils.convertIsoDate(bean.startTime, "yyyy-MM-dd"));
        } else if (TextUtils.equals(bean.status, "2")) {
            // 进行中
            status = context.getString(R.string.home_state_ongoing);
            statusColor = Color.parseColor("#FA6400");
            message = context.getString(R.string.course_end_time,
                    DateTimeUtils.convertIsoDate(bean.endTime, "yyyy-MM-dd"));
        } else {
            // 已结束
            status = context.getString(R.string.home_state_finish);
            statusColor = card.statusColor;
            message = context.getString(R.string.course_end_time,
                    DateTimeUtils.convertIsoDate(bean.endTime, "yyyy-MM-dd"));
        }
        card.setHeadVisible(false)
                .setStatusWithType(status, statusColor)
                .setCoverUrl(bean.cover)
                .setTitleText(bean.name == null ? "" : bean.name)
                .setEnrollmentCount(bean.enrollmentsNum)
                .setAuthorName(message);
        // A click runs the optional listener, then opens the resource detail for bean.id.
        card.setOnClickListener(v -> openListenerRoute(clickListener, context, bean, v));
    }

    public static void bindTopicCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean,
            View.OnClickListener clickListener) {
        // The topic card shows viewCount as its order count.
        card.setHeadVisible(false)
                .setStatus(context.getString(R.string.topic_tag))
                .setCoverUrl(bean.cover)
                .setTitleText(bean.name == null ? "" : bean.name)
                .setAuthorName(bean.deptName)
                .setOrderCount(bean.viewCount);
        // A click opens the theme post for bean.id through openActivityRoute.
        card.setOnClickListener(v -> openActivityRoute(clickListener, context, bean, v));
    }

    /**
     * Learning map card of a topic: opens the map, in the free layout for mapType 2.
     */
    public static void bindStudyMapCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean,
            View.OnClickListener clickListener) {
        // The enrolled count comes from viewCount.
        card.setHeadVisible(false)
                .setStatus(context.getString(R.string.home_learning_map))
                .setCoverUrl(bean.cover)
                .setTitleText(bean.name == null ? "" : bean.name)
                .setAuthorName(bean.deptName)
                .setEnrolledCount(bean.viewCount);
        // bean.mapType is passed unchanged to KltRouteUtils.openMap along with bean.id.
        card.setOnClickListener(v -> openMapRoute(clickListener, context, bean, v));
    }

    /**
     * Position learning map card of a topic: same as the learning map card, with its own label.
     */
    public static void bindPositionStudyMapCard(Context context, ResourceCardView card,
            PageDetailsBean.ContentsBean bean, View.OnClickListener clickListener) {
        card.setHeadVisible(false)
                .setStatus(context.getString(R.string.home_position_learning_map))
                .setCoverUrl(bean.cover)
                .setTitleText(bean.name == null ? "" : bean.name)
                .setAuthorName(bean.deptName)
                .setEnrolledCount(bean.viewCount);
        card.setOnClickListener(v -> openMapRoute(clickListener, context, bean, v));
    }

    public static void openMapRoute(View.OnClickListener clickListener, Context context,
            PageDetailsBean.ContentsBean bean, View v) {
        // A rapid click returns before the listener runs, so the listener and the route fire
        // together or not at all. No tracking is recorded on this path.
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        KltRouteUtils.openMap(context, bean.id, bean.mapType);
    }

    public static void bindSocialCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean,
            View.OnClickListener clickListener) {
        // The cover is shown blurred, the member count comes from viewCount and the author line is
        // blanked.
        card.setHeadVisible(false)
                .setStatus(context.getString(R.string.social_tag))
                .setBlurCoverUrl(bean.cover)
                .setTitleText(bean.name == null ? "" : bean.name)
                .setMemberCount(bean.viewCount)
                .setAuthorName("");
        card.setOnClickListener(v -> openSocialRoute(clickListener, context, bean, v));
    }

    public static void bindLiveCard(Context context, ResourceCardView card, PageDetailsBean.ContentsBean bean) {
        String status;
        String descr;
        int livingIcon;
        int statusColor = card.statusColor;
        // "ongoing" sets orange, a seen count from participant and icon 0. "ended" sets a seen
        // count and icon 1. Any other status is treated as not started, with a reserved count from
        // numberOfReservations and icon 2.
        if (TextUtils.equals(bean.status, "ongoing")) {
            status = context.getString(R.string.home_live_status_ongoing);
            statusColor = Color.parseColor("#FA6400");
            // The count is formatted by HomeUtils.formatCount, then inserted into the localized
            // template with String.format.
            descr = String.format(context.getString(R.string.home_card_seen_count),
                    HomeUtils.formatCount(bean.participant));
            livingIcon = 0;
        } else if (TextUtils.equals(bean.status, "ended")) {
            status = context.getString(R.string.home_live_status_ended);
            descr = String.format(context.getString(R.string.home_card_seen_count),
                    HomeUtils.formatCount(bean.participant));
            livingIcon = 1;
        } else {
            status = context.getString(R.string.home_live_status_unstart);
            descr = String.format(context.getString(R.string.home_card_reserved_count),
                    HomeUtils.formatCount(bean.numberOfReservations));
            livingIcon = 2;
        }
        card.setHeadVisible(false)
                .setAuthorName(bean.owner)
                .setCoverUrl(bean.imageUrl)
                .setStatusWithType(status, statusColor)
                .setLivingIcon(livingIcon)
                .setTitleText(bean.name)
                .setViewCount(descr);
        card.setOnClickListener(v -> openLiveRoom(context, bean, v));
    }

    public static void openSocialRoute(View.OnClickListener clickListener, Context context,
            PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // The social card opens the circle post for bean.id.
        KltRouteUtils.openCirclePost(context, bean.id);
    }

    public static void openActivityRoute(View.OnClickListener clickListener, Context context,
            PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // Topic cards route here and open the theme post for bean.id.
        KltRouteUtils.openThemePost(context, bean.id);
    }

    public static void openLiveRoom(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010407.first, v);
        // Passes "1" when the status is exactly "ended" and "0" otherwise, along with the cover
        // and the watch URL.
        KltRouteUtils.openLive(context, bean.id, TextUtils.equals(bean.status, "ended") ? "1" : "0", bean.cover, bean.getWatchUrl());
    }

    public static void openClassRoute(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010407.first, v);
        // Opens the class info page for bean.id after tracking the click.
        KltRouteUtils.openClassInfo(context, bean.id);
    }

    public static void openCourseDetail(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010407.first, v);
        try {
            // Although named openCourseDetail, this opens the exam info page. An exception is
            // logged and not rethrown.
            KltRouteUtils.openExamInfo(context, bean.id);
        } catch (Exception exception) {
            LogTool.logException(HomeResourceAdapter.class.getSimpleName(), exception.getMessage());
        }
    }

    public static void openCourseApplication(Context context, PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010407.first, v);
        try {
            // Uses the same fixed "1" and "" arguments as the recommend adapter's course handler,
            // but tracks with code 010407.
            HomeUtils.openCourseDetail(context, "1", bean.id, "",
                    bean.courseResourceId, bean.applicationType, bean.status, bean.applicationRelationId);
        } catch (Exception exception) {
            LogTool.logException(HomeCourseAdapter.class.getSimpleName(), exception.getMessage());
        }
    }

    public static void openListenerRoute(View.OnClickListener clickListener, Context context,
            PageDetailsBean.ContentsBean bean, View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        if (clickListener != null) {
            clickListener.onClick(v);
        }
        // Opens the resource detail for bean.id, passing null as the third argument.
        KltRouteUtils.openResourceDetail(context, bean.id, null);
    }
}
