/*
 * Fills a card for a course entry from its time window, progress and application type, and opens
 * the course when tapped. The status text and date text both compare the start time, end time and
 * the entry's nowTime using the same timestamp pattern.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.course.CourseData;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

public class StudyTabListAdapterCourseUtil {

    /**
     * The checks run in this order. A compare result of 1 gives the unstarted label. Progress 0
     * with a result of 0 gives the start-study label. Progress 100 gives the finished label.
     * Anything else shows the percentage, so progress 45 fills center_course_progress with 45, and
     * progress 0 with any other compare result shows 0.
     */
    public static String getStatusText(Context context, CourseData data) {
        if (StringUtils.getCompareStatus(data.getStartTime(), data.getEndTime(), data.nowTime,
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ") == 1) {
            return context.getString(R.string.center_class_unstarted);
        }

        if (data.progress == 0 && StringUtils.getCompareStatus(data.getStartTime(),
            data.getEndTime(),
            data.nowTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
            == 0) {
            return context.getString(R.string.center_start_study);
        }

        if (data.progress == 100) {
            return context.getString(R.string.center_tab_finish);
        }

        return String.format(context.getString(R.string.center_course_progress),
            data.progress);
    }

    public static String getDateText(Context context, CourseData data) {
        // When the start time is after nowTime, the card shows the start date; otherwise it shows
        // the end date.
        if (StringUtils.isAfter(data.getStartTime(), data.nowTime,
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")) {
            return String.format(context.getString(R.string.center_course_start_date),
                TimeUtils.convertUtcToDate(data.getStartTime()));
        }

        return String.format(context.getString(R.string.center_course_end_date),
            TimeUtils.convertUtcToDate(data.getEndTime()));
    }

    public static void openCourse(CourseData resource, Context context, View view) {
        // The fast-click check comes before tracking, so a quick repeated tap neither records an
        // event nor opens the course twice.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("05120717", view);
        // Application type 0 opens the class detail using the course id and class id. Every other
        // type opens through KltRouteUtils with the application id, status and relation id.
        if (resource.getApplicationType() == 0) {
            OpenHelper.openClassDetail(context, resource.getId(), resource.getClassId());
        } else {
            KltRouteUtils.openCoursePageSession(context, resource.getId(),
                resource.getApplicationType(), resource.getApplicationId(),
                resource.getStatus(), resource.getApplicationRelationId(), "");
        }
    }

    public static void bindCourseCard(Context context, CourseExamCardView card, CourseData data) {
        if (card == null || data == null) {
            return;
        }
        // Each setter returns the card, so the chain fills the title, status text, cover, finish
        // state (from progress, the finish flag and enrolment) and date line in one expression.
        card.setTitleText(data.getTitle())
            .setProgressText(getStatusText(context, data))
            .setCoverByResourceType(data.getCover(), 4, false)
            .setCourseFinishStatus(data.progress, data.finish, data.isEnroll())
            .setTimeText(getDateText(context, data));
        card.setOnClickListener(
            (view) -> {
                openCourse(data, context, view);
            }
        );

        // Only application type 8 hides the "more" button. For other types its visibility is left
        // unchanged.
        if (data.getApplicationType() == 8) {
            card.setMoreVisibility(View.GONE);
        }
    }
}
