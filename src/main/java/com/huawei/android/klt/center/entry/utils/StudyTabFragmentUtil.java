/*
 * Runs the two-step cancel flow for study tab list items. showCancelStudyDialog shows a one-action
 * sheet, and its button calls handleCancelStudyClick. That method opens either the course
 * confirmation dialog or the map/class/exam confirmation dialog. Confirming calls
 * handleCourseCancelConfirm or handleMapCancelConfirm, which issue the matching
 * StudyTabListViewModel request. Every handler dismisses its own dialog before any null check, so
 * the dialog closes even when nothing else happens. Clicks are reported through Tracker for
 * courses, maps and classes, but not for exams.
 */
package com.huawei.android.klt.center.entry.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.ClassListBean;
import com.huawei.android.klt.center.bean.course.CourseData;
import com.huawei.android.klt.center.bean.exam.ExamListBean;
import com.huawei.android.klt.center.bean.map.MapListBean;
import com.huawei.android.klt.center.entry.viewmodel.StudyTabListViewModel;
import com.huawei.android.klt.center.widget.dialog.CenterCancelStudyDialog;
import com.huawei.android.klt.center.widget.dialog.HarmonyActionDialog;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.MediumBoldTextView;

/**
 * StudyTabFragment 工具类
 */
public class StudyTabFragmentUtil {
    /**
     * Passed as the page name to trackClickByName.
     */
    public static final String TAG = "StudyTabFragmentUtil";

    /**
     * 取消学习/报名
     */
    public static void handleCancelStudyClick(CenterCancelStudyDialog dialog, MultiItemEntity multiItemEntity,
                                              StudyTabListViewModel viewModel, Context context, View v) {
        dialog.dismiss();
        if (multiItemEntity == null || viewModel == null) {
            return;
        }
        // Courses get their own dialog. Every other entity type goes to the generic dialog, even
        // if it is not a map, class or exam.
        if (multiItemEntity instanceof CourseData) {
            // 课程
            Tracker.getInstance().trackClick("0512060102", v);
            CourseData courseData = (CourseData) multiItemEntity;
            showCourseCancelDialog(context, courseData, viewModel);
            return;
        }

        // 地图/培训班/考试
        showExamCancelDialog(context, multiItemEntity, viewModel);
    }

    /**
     * 课程弹窗确定取消
     */
    public static void handleCourseCancelConfirm(HarmonyActionDialog dialog, StudyTabListViewModel viewModel,
                                                 CourseData courseData, View v) {
        dialog.dismiss();
        if (viewModel == null) {
            return;
        }
        // courseData must be non-null. Type 0 checks unenroll status by class id, and any other
        // type queries learn status by relation id and type.
        if (courseData.getApplicationType() == 0) {
            // 直接取消课程
            viewModel.queryUnenrollStatus(courseData.getClassId());
        } else {
            // 查询课程learnStatus
            viewModel.queryLearnStatus(courseData.getApplicationRelationId(), courseData.getApplicationType());
        }
    }

    /**
     * 列表项点击 - 取消学习/报名
     *
     * @param context 上下文
     */
    public static void showCancelStudyDialog(Context context, MultiItemEntity multiItemEntity,
                                             StudyTabListViewModel viewModel) {
        String[] actionTextArray = new String[1];
        // Exams get a one-entry array with the reservation-cancel text. Other items load the array
        // resource, of which only the first entry is used.
        if (multiItemEntity instanceof ExamListBean) {
            // 考试
            actionTextArray[0] = context.getString(R.string.center_session_appointment_cancel);
        } else {
            actionTextArray = context.getResources().getStringArray(R.array.center_course_cancel_dialog);
        }
        CenterCancelStudyDialog dialog = new CenterCancelStudyDialog(context);
        // The lambda captures the dialog so that handleCancelStudyClick can dismiss it.
        dialog.setButton(actionTextArray[0],
                v -> handleCancelStudyClick(dialog, multiItemEntity, viewModel, context, v));
        dialog.show();
    }

    /**
     * 课程弹窗
     */
    public static void showCourseCancelDialog(Context context, CourseData courseData,
                                              StudyTabListViewModel viewModel) {
        HarmonyActionDialog dialog = new HarmonyActionDialog(context, false);
        MediumBoldTextView tipTextView = new MediumBoldTextView(context);
        tipTextView.setText(context.getString(R.string.center_tip_tip));
        tipTextView.setTextSize(16F);
        tipTextView.setTextColor(Color.parseColor("#333333"));
        tipTextView.setPadding(0, DisplayUtils.dp2pxInt(16F), 0, DisplayUtils.dp2pxInt(16F));

        // Only the confirm (extra) button is given a handler here, and it routes to
        // handleCourseCancelConfirm.
        dialog.setCloseVisible(false).setTitleCentered(context.getString(R.string.center_tip))
                .addCustomContent(tipTextView).setCancelButton(true,
                        context.getString(R.string.center_cancel))
                .setExtraButton(true,
                        context.getString(R.string.center_confirm),
                        v -> handleCourseCancelConfirm(dialog, viewModel, courseData, v));
        dialog.show();
    }

    /**
     * 地图、培训班和考试 学习/报名 取消确认
     */
    public static void handleMapCancelConfirm(HarmonyActionDialog dialog, StudyTabListViewModel viewModel,
                                              MultiItemEntity multiItemEntity, View v) {
        dialog.dismiss();
        if (viewModel == null) {
            return;
        }
        // Maps cancel by id and classes by id and invite code, while exams cancel the reservation
        // by examId and sessionId. Any other type is only dismissed.
        if (multiItemEntity instanceof MapListBean) {
            // 地图取消学习
            Tracker.getInstance().trackClickByName("051207", TAG);
            MapListBean mapListBean = (MapListBean) multiItemEntity;
            viewModel.cancelLearningMapStudy(mapListBean.id);
        } else if (multiItemEntity instanceof ClassListBean) {
            // 班级取消报名
            Tracker.getInstance().trackClickByName("05120722", TAG);
            ClassListBean classListBean = (ClassListBean) multiItemEntity;
            viewModel.cancelClass(classListBean.id, classListBean.inviteCode);
        } else if (multiItemEntity instanceof ExamListBean) {
            // 考试取消报名
            ExamListBean examListBean = (ExamListBean) multiItemEntity;
            viewModel.cancelClassInvite(examListBean.examId, examListBean.sessionId);
        }
    }

    /**
     * 地图、培训班和考试 弹窗
     */
    public static void showExamCancelDialog(Context context, MultiItemEntity multiItemEntity,
                                            StudyTabListViewModel viewModel) {
        HarmonyActionDialog dialog = new HarmonyActionDialog(context, false);
        MediumBoldTextView tipTextView = new MediumBoldTextView(context);
        // Exams ask about cancelling the reservation, and maps and classes show the generic tip.
        if (multiItemEntity instanceof ExamListBean) {
            tipTextView.setText(context.getString(R.string.center_want_to_cancel_reservation));
        } else {
            tipTextView.setText(context.getString(R.string.center_tip_tip));
        }
        tipTextView.setTextSize(16F);
        tipTextView.setTextColor(Color.parseColor("#333333"));
        tipTextView.setPadding(0, DisplayUtils.dp2pxInt(16F), 0, DisplayUtils.dp2pxInt(16F));

        // Confirming routes to handleMapCancelConfirm with the same entity and view model.
        dialog.setCloseVisible(false).setTitleCentered(context.getString(R.string.center_tip))
                .addCustomContent(tipTextView).setCancelButton(true,
                        context.getString(R.string.center_cancel))
                .setExtraButton(true,
                        context.getString(R.string.center_confirm),
                        v -> handleMapCancelConfirm(dialog, viewModel, multiItemEntity, v));
        dialog.show();
    }
}
