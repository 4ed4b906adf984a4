/*
 * Home "my learning" row: each item becomes a responsive card whose width comes from the container
 * width and the breakpoint grid, and KLTPortalMyLearningCardViewHelper binds its content. A tap
 * goes to handleItemClick, which drops items with an empty type, then to dispatchItemClick, which
 * picks the course, exam, trainee or map opener by the type string "1" to "4"; other types do
 * nothing. Each opener debounces, records the same tracking code and then routes, and two of them
 * catch and log routing exceptions.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveStudyBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalMyLearningCardViewHelper;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 首页学习课程
 **/
public class HomeStudyCourseAdapter extends HomeBaseAdapter<StudyCourseBean.StudyContent> {

    /**
     * Container width in pixels that bindItemView divides into card widths; until
     * setContainerWidth gives a positive value, bindItemView binds nothing.
     */
    public float mContainerWidth;

    public void setContainerWidth(float width) {
        this.mContainerWidth = width;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_responsive_study;
    }

    /**
     * A switch on a null String throws NullPointerException, so this method relies on
     * handleItemClick to filter out null and empty types first.
     */
    public final void dispatchItemClick(Context context, StudyCourseBean.StudyContent item, View view) {
        // 判断分类类型
        switch (item.type) {
            case "1":
                // 课程
                openCourseDetail(context, item, view);
                break;
            case "2":
                // 考试
                openExam(context, item, view);
                break;
            case "3":
                // 学员活动
                openTraineeCourse(context, item, view);
                break;
            case "4":
                // 地图
                openMap(context, item, view);
                break;
            default:
                break;
        }
    }

    public final void handleItemClick(StudyCourseBean.StudyContent item, Context context, View view) {
        // TextUtils.isEmpty is true for both null and "", so the switch in dispatchItemClick never
        // receives null.
        if (TextUtils.isEmpty(item.type)) return;
        dispatchItemClick(context, item, view);
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, StudyCourseBean.StudyContent item, int position, int itemType) {

        // Without a positive width the card size can't be derived, so the view is left in whatever
        // state it already had.
        if (mContainerWidth <= 0.0F) {
            return;
        }
        HomeListItemResponsiveStudyBinding cellView = HomeListItemResponsiveStudyBinding.bind(holder.rootView);
        // The usable width is the container minus both side margins plus one gutter, divided by
        // the grid columns that one card spans. A 1000 px width, 24 px margins, a 12 px gutter and
        // a quotient of 4 give (1000 - 48 + 12) / 4 = 241 px, which is then assigned as the card
        // width.
        float cardHeight = (mContainerWidth - KltBreakpointUtil.getMarginPx() * 2 + KltBreakpointUtil.getGutterPx())
                / (KltBreakpointUtil.getColumnCount() / HomeResponsivePortalUtil.KLTPortalCardGridCountRate.SMALL.getRate());
        // The right padding of one gutter lies inside each card's width, which is why the width
        // above includes a gutter.
        cellView.rootConstraintLayout.setPadding(0, 0, KltBreakpointUtil.getGutterPx(), 0);
        ViewGroup.LayoutParams params = cellView.rootConstraintLayout.getLayoutParams();
        params.width = (int) cardHeight;
        cellView.rootConstraintLayout.setLayoutParams(params);

        KLTPortalMyLearningCardViewHelper.bindMyLearningCard(cellView.layoutMyLearningCardView,
                HomeResponsivePortalUtil.KLTPortalCardCoverConfig.fromWidth(1.0F), item);
        cellView.layoutMyLearningCardView.getRoot().setOnClickListener(v -> handleItemClick(item, context, v));
    }

    /**
     * 学员活动
     *
     * @param item StudyContent
     */
    public final void openTraineeCourse(Context context, StudyCourseBean.StudyContent item, View view) {
        // This opener debounces with isRapidClick, while the other three openers use isFastClick.
        if (FastClickUtils.isRapidClick()) return;
        Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
        KltRouteUtils.openClassInfoWithRole(context, item.id, "trainee");
    }

    /**
     * 打开课程详情
     *
     * @param item StudyContent
     */
    public final void openCourseDetail(Context context, StudyCourseBean.StudyContent item, View view) {
        if (FastClickUtils.isFastClick()) return;
        Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
        try {
            // For applicationType "0" the uuid and classId are passed; for any other type
            // applicationId fills both slots. A null applicationType makes equals throw, and the
            // catch logs that under HomeCourseAdapter's simple name.
            HomeUtils.openCourseDetail(context, "2",
                    item.applicationType.equals("0") ? item.uuid : item.applicationId,
                    item.applicationType.equals("0") ? item.classId : item.applicationId, item.id,
                    item.applicationType, item.status, item.applicationRelationId);
        } catch (Exception e) {
            LogTool.error(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
        }
    }

    /**
     * 打开考试详情
     *
     * @param item StudyContent
     */
    public final void openExam(Context context, StudyCourseBean.StudyContent item, View view) {
        if (FastClickUtils.isFastClick()) return;
        Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
        KltRouteUtils.openExamInfo(context, item.examId);
    }

    /**
     * 打开地图
     *
     * @param item StudyContent
     */
    public final void openMap(Context context, StudyCourseBean.StudyContent item, View view) {
        if (FastClickUtils.isFastClick()) return;
        Tracker.getInstance().trackClick(BuildConfig.trackCode010431.first, view);
        try {
            // An exception from routing ends in a log line and does not propagate out of the click
            // listener.
            KltRouteUtils.openMap(context, item.mapId, item.mapType);
        } catch (Exception e) {
            LogTool.error(HomeCourseAdapter.class.getSimpleName(), e.getMessage());
        }
    }
}
