/*
 * Renders one assigned-task card. bind writes the title and a progress description, shows either a
 * progress bar (task types 1 and 10) or a dot, then fills a type label, an end-time line and a
 * divider choice, and sets a click listener. Every text helper switches on the bean's numeric
 * type. onItemClick routes by the same type to a detail screen and then records a click event. The
 * Context kept in initView backs all string, drawable and routing calls.
 */
package com.huawei.android.klt.center.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AssignTaskBean;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.span.CenterImageSpan;

/**
 * 任务中心自定义itemView
 */
public class TaskItemView extends ConstraintLayout {
    public TextView titleView;
    public TextView timeView;
    public TextView progressView;
    public ShapeTextView typeView;
    public View pointView;
    public ProgressBar progressBar;
    /**
     * Set in initView and used for every string lookup, the map icon and the route calls.
     */
    public Context context;
    public View bottomDivider;
    public View endDivider;

    public TaskItemView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TaskItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // 卡片控件展示
        View inflate = LayoutInflater.from(context).inflate(R.layout.center_item_my_task_view, this);
        typeView = inflate.findViewById(R.id.tv_item_type);
        progressView = inflate.findViewById(R.id.tv_item_progress);
        titleView = inflate.findViewById(R.id.tv_item_title);
        timeView = inflate.findViewById(R.id.tv_item_time);
        pointView = inflate.findViewById(R.id.view_item_point);
        progressBar = inflate.findViewById(R.id.pb_item_progress);
        bottomDivider = inflate.findViewById(R.id.view_bottom_divider);
        endDivider = inflate.findViewById(R.id.view_end_divider);
    }

    /**
     * For type 1 a leading space is added, and the CenterImageSpan over index 0 to 1 replaces it
     * with the map icon; other types get the plain name. Bounds are set to the intrinsic size
     * because a drawable's default bounds are empty and it would draw at zero size. If the
     * drawable cannot be loaded, the label keeps its leading space.
     */
    public final SpannableString buildTypeText(AssignTaskBean data) {
        SpannableString typeText;
        if (data.type == 1) {
            typeText = new SpannableString(" " + getTypeName(data));
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.center_learning_map_icon);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                typeText.setSpan(new CenterImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else {
            typeText = new SpannableString(getTypeName(data));
        }
        return typeText;
    }

    public final String getStatusText(int status) {
        // Only status 1 counts as finished; every other value, including unknown codes, shows the
        // unfinished text.
        if (status == 1) {
            return context.getString(R.string.center_tab_finish);
        }
        return context.getString(R.string.center_tab_un_finish);
    }

    public final String getProgressText(String progress) {
        // The progress string is inserted as is, so "3/8" appears verbatim; null or empty falls
        // back to "0/0".
        if (!TextUtils.isEmpty(progress)) {
            return String.format(context.getString(R.string.center_progress_learning_task), progress);
        }
        return String.format(context.getString(R.string.center_progress_learning_task), "0/0");
    }


    public final String getMapProgressText(AssignTaskBean taskBean) {
        // Map type 2 shows a percentage from stepPercentInt; other map types show completed steps
        // out of stepCount.
        if (taskBean.mapType == 2) {
            return String.format(context.getString(R.string.center_task_map_progress),
                taskBean.stepPercentInt);
        }

        // A stepCount of 0 or below shows 0 of "0" whatever complishedCount holds; the count is
        // passed as a string in both branches to match the template's second placeholder.
        if (taskBean.stepCount > 0) {
            return String.format(context.getString(com.huawei.android.klt.widget.R.string.center_map_level),
                taskBean.complishedCount, "" + taskBean.stepCount);
        } else {
            return String.format(context.getString(com.huawei.android.klt.widget.R.string.center_map_level), 0, "0");
        }
    }

    /**
     * Works with getMaxProgress to feed the ProgressBar. Type 1 with map type 2 gives
     * stepPercentInt out of 100. Type 10 parses "done/total" from progress, so "3/8" gives value 3
     * and max 8. Any other type gives complishedCount, raised to 0 if negative, out of stepCount.
     */
    public final int getProgressValue(AssignTaskBean taskBean) {
        if ((taskBean.type == 1) && (taskBean.mapType == 2)) {
            return taskBean.stepPercentInt;
        } else if (taskBean.type == 10) {
            return parseProgressPart(taskBean.progress, 0);
        }
        return Math.max(taskBean.complishedCount, 0);
    }

    public final int getMaxProgress(AssignTaskBean taskBean) {
        if ((taskBean.type == 1) && (taskBean.mapType == 2)) {
            return 100;
        } else if (taskBean.type == 10) {
            return parseProgressPart(taskBean.progress, 1);
        }
        return taskBean.stepCount;
    }

    public final String getProgressDesc(AssignTaskBean taskBean) {
        // Type 2 always reads as unfinished, types 3, 4, 5 and 7 depend on status, and types
        // without a case show the in-progress text.
        switch (taskBean.type) {
            case 1: {
                return getMapProgressText(taskBean);
            }
            case 2: {
                return context.getString(R.string.center_tab_un_finish);
            }
            case 3:
            case 4:
            case 5:
            case 7: {
                return getStatusText(taskBean.status);
            }
            case 10: {
                return getProgressText(taskBean.progress);
            }
            default: {
                return context.getString(R.string.center_tab_processing);
            }
        }
    }

    /**
     * Decides in bind whether the card shows a progress bar or the plain dot.
     */
    public final boolean isProgressType(int type) {
        return type == 1 || type == 10;
    }

    /**
     * Returns the number at the given index of an "a/b" string, or 0 when it is missing or not an
     * integer. Examples: "3/8" with index 1 gives 8; "5" has no slash and gives 0; "3/" splits
     * into one part because split drops trailing empty strings, so index 1 gives 0; "x/8" with
     * index 0 throws NumberFormatException, which is logged and gives 0.
     */
    public final int parseProgressPart(String progress, int index) {
        if (TextUtils.isEmpty(progress)) {
            return 0;
        }

        if (!progress.contains("/")) {
            return 0;
        }

        try {
            String[] parts = progress.split("/");
            if (parts.length <= index) {
                return 0;
            }
            return Integer.parseInt(parts[index]);
        } catch (Exception e) {
            LogTool.logError("TaskItemView", e.getMessage(), e);
        }

        return 0;
    }

    public final String getEndTimeText(AssignTaskBean taskBean) {
        // The date part of endTime is shared by every branch that shows an end date; type 2 shows
        // the forever-valid text instead, and type 5 defers to getValidTimeText.
        String endTimeShow = TimeUtils.getDatePart(taskBean.endTime);
        switch (taskBean.type) {
            case 1:
                return context.getString(R.string.center_map_time_tip) + endTimeShow;
            case 2:
                return context.getString(R.string.center_valid_time_forever);
            case 3:
                return context.getString(R.string.center_map_value_time_tip) + endTimeShow;
            case 4:
                return String.format(context.getString(R.string.center_course_end_date), endTimeShow);
            case 5:
                return getValidTimeText(taskBean);
            case 7:
                return String.format(context.getString(R.string.center_end_date), endTimeShow);
            case 8:
                return String.format(context.getString(R.string.center_class_end_date), endTimeShow);
            case 9:
                return String.format(context.getString(R.string.center_tab_training_time), endTimeShow);
            case 10:
                return String.format(context.getString(R.string.center_training_end_time), endTimeShow);
            default:
                return context.getString(R.string.center_map_time_tip) + endTimeShow;
        }
    }

    public String getTypeName(AssignTaskBean taskBean) {
        // Type 1's label depends on its map type; any type without a case, such as 6, gets an
        // empty string, which leaves the type label blank.
        switch (taskBean.type) {
            case 1:
                return getMapTypeText(taskBean.mapType);
            case 2:
                return context.getString(com.huawei.android.klt.widget.R.string.center_degree_study);
            case 3:
                return context.getString(R.string.center_tab_exam);
            case 4:
                return context.getString(R.string.center_tab_course);
            case 5:
                return context.getString(R.string.center_tab_approve);
            case 7:
                return context.getString(com.huawei.android.klt.widget.R.string.center_tab_operation);
            case 8:
                return context.getString(R.string.center_tab_class);
            case 9:
                return context.getString(R.string.center_tab_training);
            case 10:
                return context.getString(R.string.center_complex_type3);
            default:
                return "";
        }
    }

    public String getMapTypeText(int type) {
        // Both branches share the study-map label and differ only in the suffix after " | "; every
        // map type other than 2 gets the type-1 suffix.
        if (type == 2) {
            return context.getString(R.string.center_label_study_map) + " | "
                + context.getString(R.string.center_map_type2);
        } else {
            return context.getString(R.string.center_label_study_map) + " | "
                + context.getString(R.string.center_map_type1);
        }
    }

    public final String getValidTimeText(AssignTaskBean batchSignupTaskBean) {
        // With no end time, a certificationTime of -1 means perpetual, and any other value is
        // shown as a validity length.
        if (TextUtils.isEmpty(batchSignupTaskBean.endTime)) {
            int certificationTime = batchSignupTaskBean.certificationTime;
            return certificationTime == -1
                ? context.getString(R.string.center_complex_perpetual)
                : context.getString(R.string.center_complex_valid_time, certificationTime);
        }

        // Days from nowTime to endTime, with both parsed using the pattern "yyyy-MM-dd HH:mm:ss".
        int timeCut = DateTimeUtils.daysBetween(batchSignupTaskBean.nowTime,
            batchSignupTaskBean.endTime, "yyyy-MM-dd HH:mm:ss");
        // 剩余时间不小于认证有效时长时展示有效时长，否则展示截止日期
        int certificationTime = batchSignupTaskBean.certificationTime;
        // Example: 10 days left with certificationTime 30 shows the end date, 40 days left shows
        // 30, and -1 always shows the end date.
        if (timeCut < certificationTime || certificationTime == -1) {
            String showEndTime = TimeUtils.getDatePart(batchSignupTaskBean.endTime);
            return context.getString(R.string.center_complex_valid_time_end, showEndTime);
        } else {
            return context.getString(R.string.center_complex_valid_time, certificationTime);
        }
    }

    public final void onItemClick(AssignTaskBean data, View v) {
        routeToDetail(data);
        // Navigation runs first; the click is then tracked under a fixed event ID against the
        // tapped view.
        Tracker.getInstance().trackClick("051244", v);
    }

    public final void routeToDetail(AssignTaskBean taskBean) {
        // Each case passes relationId as the target. Type 7 also passes whether status is 1, types
        // 9 and 10 add the current school ID, and unknown types only log without navigating.
        switch (taskBean.type) {
            case 1:
                KltRouteUtils.openMap(context, taskBean.relationId, taskBean.mapType);
                break;
            case 2:
                KltRouteUtils.openDegreeDetail(context, taskBean.positionId, taskBean.relationId);
                break;
            case 3:
                KltRouteUtils.openExamInfo(context, taskBean.relationId);
                break;
            case 4:
                KltRouteUtils.openCourseDetail(context, taskBean.courseResourceId,
                    taskBean.applicationType, taskBean.applicationId, "", taskBean.relationId, "");
                break;
            case 5:
                KltRouteUtils.openCertification(context, taskBean.relationId);
                break;
            case 7:
                OpenHelper.openHomework(context, taskBean.relationId, 1 == taskBean.status);
                break;
            case 8:
                KltRouteUtils.openClassInfoFull(context, taskBean.relationId, "", "trainee");
                break;
            case 9:
                KltRouteUtils.openStudentTraining(context, taskBean.relationId, SchoolManager.getInstance().getSchoolId());
                break;
            case 10:
                KltRouteUtils.openMyLearningTask(context, SchoolManager.getInstance().getSchoolId(),
                    taskBean.relationId);
                break;
            default:
                LogTool.logInfo("routeToDetail-功能建设中!");
                break;
        }
    }

    public void bind(AssignTaskBean taskBean, boolean isInList) {
        titleView.setText(taskBean.taskName);
        // 填写进度
        progressView.setText(getProgressDesc(taskBean));

        if (isProgressType(taskBean.type)) {
            pointView.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            // The max is set before the progress because ProgressBar clamps progress to its
            // current max; in the reverse order a value of 8 could be cut to an earlier max of 5.
            progressBar.setMax(getMaxProgress(taskBean));
            progressBar.setProgress(getProgressValue(taskBean));
        } else {
            pointView.setVisibility(VISIBLE);
            progressBar.setVisibility(GONE);
        }

        typeView.setText(buildTypeText(taskBean));
        // 填写截止时间
        timeView.setText(getEndTimeText(taskBean));
        // The divider style follows isInList here; later setDividerVisible calls toggle one
        // divider without touching the other.
        if (isInList) {
            endDivider.setVisibility(VISIBLE);
            bottomDivider.setVisibility(GONE);
        } else {
            endDivider.setVisibility(GONE);
            bottomDivider.setVisibility(VISIBLE);
        }
        // Each bind replaces the previous listener, so a reused view opens the task it currently
        // shows.
        setOnClickListener(v -> onItemClick(taskBean, v));
    }

    public void setDividerVisible(boolean visible, boolean isEndMode) {
        // Only the chosen divider changes; the other keeps the visibility that bind or an earlier
        // call gave it.
        if (isEndMode) {
            setEndDividerVisible(visible);
        } else {
            setBottomDividerVisible(visible);
        }
    }

    public final void setBottomDividerVisible(boolean visible) {
        // Null when the inflated layout lacks this divider, in which case the call does nothing.
        if (bottomDivider == null) {
            return;
        }
        bottomDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public final void setEndDividerVisible(boolean visible) {
        if (endDivider == null) {
            return;
        }
        endDivider.setVisibility(visible ? VISIBLE : GONE);
    }
}
