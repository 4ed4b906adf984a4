/*
 * Fills a CourseExamCardView from an ExamListBean on the study-center home list and wires its
 * taps. bindExamCard is the entry point. It sets title and cover, calls bindEndTime, then calls
 * bindBookedState or bindExamResult depending on isBooked(), and finally attaches a click handler
 * that goes to openExamDetail. The order matters because later steps overwrite visibility that
 * earlier ones set. bindBookedState resets the one-more button that bindEndTime showed or hid, and
 * updateResultStatus, which runs at the end of bindExamResult, has the final say on the status
 * stamp and progress visibility.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.view.View;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.exam.ExamListBean;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 中心首页 课程考试卡片绑定
 */
public class StudyTabListAdapterExamUtil {

    /**
     * 绑定考试卡片
     *
     * @param context context
     * @param cardView cardView
     * @param data ExamListBean
     * @param position position
     * @param moreClickListener moreClickListener
     */
    public static void bindExamCard(Context context, CourseExamCardView cardView, ExamListBean data, int position,
        StudyTabListAdapter.OnItemMoreClickListener moreClickListener) {
        // A null card or bean makes the whole call a no-op, so no click listener is attached
        // either.
        if (cardView != null && data != null) {
            cardView.setTitleText(data.getResourceName())
                .setCoverByResourceType(data.getCover(), 3, false);
            // 考试结束时间
            bindEndTime(context, cardView, data);
            // 处理不同考试结果
            if (data.isBooked()) {
                bindBookedState(context, cardView, data, moreClickListener);
            } else {
                bindExamResult(context, cardView, data);
            }
            // The lambda captures this data instance, so a recycled card opens the exam it was
            // last bound to.
            cardView.setOnClickListener(v -> openExamDetail(context, data, v));
        }
    }

    public static void openExamDetail(Context context, ExamListBean data, View v) {
        // When FastClickUtils.isFastClick() reports true the tap is dropped before tracking and
        // routing, so neither the event nor the navigation happens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick("05120720", v);
        KltRouteUtils.openExamInfo(context, data.examId);
    }

    public static void notifyMoreClick(StudyTabListAdapter.OnItemMoreClickListener moreClickListener,
        ExamListBean data) {
        // With a null listener the tap on the one-more button does nothing.
        if (moreClickListener != null) {
            moreClickListener.onMoreClick(data);
        }
    }

    public static void bindBookedState(Context context, CourseExamCardView cardView, ExamListBean data,
        StudyTabListAdapter.OnItemMoreClickListener moreClickListener) {
        // The cancel-appointment button is offered only when reserveStatus is 1 and endTime is
        // still after nowTime, both parsed as yyyy-MM-dd HH:mm:ss. Any other booked case shows the
        // gray invalid stamp and removes the button listener.
        if (data.reserveStatus == 1 && StringUtils.isAfter(data.endTime, data.nowTime, "yyyy-MM-dd HH:mm:ss")) {
            cardView.setExamOneMore(context.getResources().getString(R.string.center_session_appointment_cancel));
            cardView.setOneMoreBtnVisibility(View.VISIBLE);
            cardView.setResourceStatusVisible(View.GONE);
            cardView.clearStatusIcon();
            cardView.setExamBtnClickListener(() -> notifyMoreClick(moreClickListener, data));
        } else {
            // Clearing the listener keeps a recycled card from still firing notifyMoreClick for a
            // booking bound to it earlier.
            cardView.setExamBtnClickListener(null);
            cardView.setResourceStatusVisible(View.VISIBLE);
            cardView.setStatusWithText(R.drawable.center_stamped_gray, context.getString(R.string.center_resource_status_invalid),
                    "#CCCCCC");
            cardView.setOneMoreBtnVisibility(View.GONE);
        }
    }

    public static void bindExamResult(Context context, CourseExamCardView cardView, ExamListBean data) {
        // The branches are checked in order, so isCorrect() takes priority over isPass(). The pass
        // branch sets the green stamp but leaves its visibility to updateResultStatus below.
        if (data.isCorrect()) {
            cardView.setProgressSpan(StringUtils.buildColoredText(context.getResources()
                            .getString(com.huawei.android.klt.widget.R.string.center_exam_scoring), "#FA6401"))
                    .setExamOneMore(context.getResources().getString(R.string.center_exam_one_more));
            cardView.clearStatusIcon();
        } else if (data.isPass()) {
            cardView.setProgressText(String.format(context.getResources().getString(R.string.center_exam_points),
                    StringUtils.formatScore(context, data.getMaxScore())));
            cardView.setExamOneMore(context.getResources().getString(R.string.center_exam_high_point));
            cardView.setStatusWithText(R.drawable.center_stamped_green, context.getString(R.string.center_resource_status_pass),
                    "#52C41A");
        } else {
            cardView.setProgressText(String.format(context.getResources().getString(R.string.center_exam_points),
                    StringUtils.formatScore(context, data.getMaxScore())));
            // The button label switches between the one-more and join texts depending on
            // hasJoinExam().
            if (data.hasJoinExam()) {
                cardView.setExamOneMore(context.getResources().getString(R.string.center_exam_one_more));
            } else {
                cardView.setExamOneMore(context.getResources().getString(R.string.center_exam_join_exam));
            }
            // When getIsPassed() is 2 no fail stamp is set. Otherwise the red stamp is shown only
            // when hasJoinExam() is true.
            if (data.getIsPassed() != 2) {
                cardView.setResourceStatusVisible(data.hasJoinExam() ? View.VISIBLE : View.GONE);
                cardView.setStatusWithText(R.drawable.center_stamped_red, context.getString(R.string.center_resource_status_fail),
                        "#FF3B30");
            }
        }
        // This runs last so that examResultFlag overrides the stamp visibility chosen above.
        updateResultStatus(cardView, data);
    }

    public static void updateResultStatus(CourseExamCardView cardView, ExamListBean data) {
        // 按考试结果标记切换状态章与进度的显示
        if (data.examResultFlag == -1) {
            cardView.setResourceStatusVisible(View.GONE);
            cardView.setCardProgressVisibility(View.INVISIBLE);
        } else if (data.examResultFlag == 0) {
            cardView.setResourceStatusVisible(View.VISIBLE);
            cardView.setCardProgressVisibility(View.VISIBLE);
        } else if (data.examResultFlag == 1) {
            cardView.setResourceStatusVisible(View.GONE);
            cardView.setCardProgressVisibility(View.VISIBLE);
        } else if (data.examResultFlag == 2) {
            cardView.setResourceStatusVisible(View.VISIBLE);
            cardView.setCardProgressVisibility(View.INVISIBLE);
        }
    }

    public static void bindEndTime(Context context, CourseExamCardView cardView, ExamListBean data) {
        // Both strings are parsed with the same pattern. When the end time is not after nowTime
        // the card reads as ended and the more and one-more buttons are hidden.
        if (!StringUtils.isAfter(data.endTime, data.nowTime, "yyyy-MM-dd HH:mm:ss")) {
            cardView.setTimeText(context.getResources().getString(R.string.center_exam_end));
            cardView.setMoreVisibility(View.GONE);
            cardView.setOneMoreBtnVisibility(View.GONE);
        } else {
            // When getIsPassed() equals 3, the one-more button keeps the visibility the view
            // already had.
            if (data.getIsPassed() != 3) {
                if (!data.canJoinExam()) {
                    cardView.setOneMoreBtnVisibility(View.GONE);
                } else {
                    cardView.setOneMoreBtnVisibility(View.VISIBLE);
                }
            }
            // Drops the time of day by reformatting yyyy-MM-dd HH:mm:ss to yyyy-MM-dd for the
            // center_end_date template.
            String endTime = StringUtils.formatLocalTime(data.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            cardView.setTimeText(String.format(context.getString(R.string.center_end_date), endTime));
        }
    }
}
