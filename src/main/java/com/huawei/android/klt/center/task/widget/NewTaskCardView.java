/*
 * Shows a card with assigned-task counts, a task list and an alliance-task area, and hides the
 * whole card when both sources are empty. updateData chooses which sections show. When there are
 * tasks, it copies them into taskList, and fillTaskItems rebuilds the rows: side by side on a
 * large breakpoint, stacked otherwise. While the view is attached, a breakpoint callback reruns
 * fillTaskItems so the layout follows size changes; the callback is removed on detach. The more
 * link and the count tiles open the task list with different argument pairs and report the click
 * to Tracker.
 */
package com.huawei.android.klt.center.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AssignTaskBean;
import com.huawei.android.klt.center.bean.AssignTaskData;
import com.huawei.android.klt.center.bean.AvailableTaskData;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.widget.TaskItemView;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于展示作业任务
 */
public class NewTaskCardView extends LinearLayout {
    public Context context;

    public TextView moreView;
    public TaskCountView assignTaskCount;
    public TaskCountView notFinishTaskCount;
    public TaskCountView closeDeadlineTaskCount;
    public LinearLayout taskGroupLayout;
    public ShapeLinearLayout taskRootLayout;
    public ConstraintLayout finishView;
    public ShapeTextView taskButton;
    public View allianceToLearnLayout;
    public View rootView;
    public View myTaskLayout;
    public View allianceTaskLayout;
    /**
     * Non-null exactly while a callback is registered, so attaching again does not register twice.
     */
    public KltBreakpointSystem.IBreakpointCall breakpointCall;

    /**
     * Reused across updates and null until the first update that has tasks; fillTaskItems does
     * nothing while it is null.
     */
    public List<AssignTaskBean> taskList;

    public NewTaskCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public final void initViews(Context context) {
        this.context = context;
        // inflate with this as root attaches the layout and returns this view. Setting rootView to
        // GONE at the end therefore hides the whole card until updateData shows it.
        rootView = inflate(context, R.layout.center_card_view_my_task, this);
        moreView = rootView.findViewById(R.id.tv_more);
        myTaskLayout = rootView.findViewById(R.id.layout_my_task);
        allianceTaskLayout = rootView.findViewById(R.id.layout_alliance_task);
        allianceToLearnLayout = rootView.findViewById(R.id.layout_alliance_to_learn);
        assignTaskCount = rootView.findViewById(R.id.group_task_assign);
        notFinishTaskCount = rootView.findViewById(R.id.group_task_not_finish);
        closeDeadlineTaskCount = rootView.findViewById(R.id.group_task_close_deadline);
        taskGroupLayout = rootView.findViewById(R.id.ll_task_group);
        taskRootLayout = rootView.findViewById(R.id.sll_root_view);
        finishView = rootView.findViewById(R.id.rl_finish_view);
        taskButton = rootView.findViewById(R.id.tv_task_btn);

        // A static reference, so the context comes from the clicked view rather than the field.
        allianceToLearnLayout.setOnClickListener(NewTaskCardView::openAllianceLearn);
        moreView.setOnClickListener(this::onMoreClick);
        assignTaskCount.setOnClickListener(this::onAssignClick);
        notFinishTaskCount.setOnClickListener(this::onNotFinishClick);
        closeDeadlineTaskCount.setOnClickListener(this::onCloseDeadlineClick);
        taskButton.setOnClickListener(this::onTaskButtonClick);
        rootView.setVisibility(GONE);
    }

    public static void openAllianceLearn(View view) {
        OpenHelper.openUnionSchool(view.getContext());
    }

    public final void onMoreClick(View view) {
        KltRouteUtils.openOrderTasks(context, -1, -1);
        Tracker.getInstance().trackClick("051245", view);
    }

    public final void onAssignClick(View view) {
        KltRouteUtils.openOrderTasks(context, 2, -1);
        Tracker.getInstance().trackClick("051241", view);
    }

    public final void onNotFinishClick(View view) {
        KltRouteUtils.openOrderTasks(context, 0, -1);
        Tracker.getInstance().trackClick("051242", view);
    }

    public final void onCloseDeadlineClick(View view) {
        KltRouteUtils.openOrderTasks(context, -1, 2);
        Tracker.getInstance().trackClick("051243", view);
    }

    public final void onTaskButtonClick(View view) {
        App.getApi().openRouteHome(getContext());
        Tracker.getInstance().trackClick("051249", view);
    }

    public final void fillTaskItems() {
        if (taskList == null) {
            return;
        }

        // Clearing first lets breakpoint reruns rebuild the rows without duplicating them.
        if (taskGroupLayout.getChildCount() > 0) {
            taskGroupLayout.removeAllViews();
        }
        boolean large = KltBreakpointSystem.isLarge();
        taskGroupLayout.setOrientation(large ? HORIZONTAL : VERTICAL);
        // Zero width with weight 1 splits a horizontal row evenly. The one params object is shared
        // by every item and filler.
        LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);

        for (int i = 0; i < taskList.size(); i++) {
            TaskItemView taskItemView = new TaskItemView(context);
            taskItemView.bind(taskList.get(i), large);
            // 大屏下，需要控制条目平分宽度
            if (large) {
                taskItemView.setLayoutParams(params);
            }

            //  最后一个item不展示分割线
            taskItemView.setDividerVisible(i != taskList.size() - 1, large);
            taskGroupLayout.addView(taskItemView);
        }

        // 大屏下，如果数量不足3，补齐为3个宽度相等的View
        if (large && taskList.size() < 3) {
            // For example, one task adds fillers for i = 3 and 2, giving three equal slots. Zero
            // tasks adds three fillers.
            for (int i = 3; i > taskList.size(); i--) {
                View view = new View(context);
                view.setLayoutParams(params);
                taskGroupLayout.addView(view);
            }
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBreakpoint();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field lets the next attach register a fresh callback.
        if (breakpointCall != null) {
            KltBreakpointSystem.removeCall(breakpointCall);
            breakpointCall = null;
        }
    }

    /**
     * 更新数据重新绘制UI
     */
    public void updateData(@Nullable AssignTaskData assignTaskData, @Nullable AvailableTaskData availableTaskData) {
        boolean isEmptyMyTask = false;
        boolean isAllTaskFinished = false;
        if (assignTaskData == null) {
            isEmptyMyTask = true;
        } else {
            // A nonzero total with zero unfinished counts as all done, even when the task list is
            // empty. Otherwise the emptiness of the task list decides. For example, allCnt 5 with
            // unfinishedCnt 0 shows the finished view.
            if (assignTaskData.getAllCnt() != 0 && assignTaskData.getUnfinishedCnt() == 0) {
                isAllTaskFinished = true;
            } else {
                isEmptyMyTask = !isAllTaskFinished && assignTaskData.getTasks().isEmpty();
            }
        }

        // The alliance area counts as empty when its data is null or hasTask is false.
        boolean isEmptyAllianceTask = availableTaskData == null || !availableTaskData.hasTask();
        if (isEmptyMyTask && isEmptyAllianceTask) {
            // 没有任何任务
            rootView.setVisibility(GONE);
            return;
        }
        rootView.setVisibility(VISIBLE);
        // Margins are reapplied from the current breakpoint each time the card becomes visible.
        updateMargins();

        if (!isEmptyAllianceTask) {
            allianceTaskLayout.setVisibility(VISIBLE);
        } else {
            allianceTaskLayout.setVisibility(GONE);
        }

        if (assignTaskData == null) {
            // 没有作业任务数据
            moreView.setVisibility(GONE);
            myTaskLayout.setVisibility(GONE);
        } else {
            moreView.setVisibility(VISIBLE);
            myTaskLayout.setVisibility(VISIBLE);
            // The finished branch does not refresh the counts or taskList, so the earlier rows
            // stay built behind the hidden task layout.
            if (isAllTaskFinished) {
                // 任务全部完成
                taskRootLayout.setVisibility(GONE);
                finishView.setVisibility(VISIBLE);
            } else if (assignTaskData.getTasks().isEmpty()) {
                // 没有任务列表
                moreView.setVisibility(GONE);
                myTaskLayout.setVisibility(GONE);
            } else {
                // 有任务
                taskRootLayout.setVisibility(VISIBLE);
                finishView.setVisibility(GONE);
                // Each tile gets its count, a fixed text colour and a label: black for all tasks,
                // orange for unfinished, red for near expiry.
                assignTaskCount.setCountInfo(assignTaskData.getAllCnt(), "#000000",
                    context.getResources().getString(R.string.center_assigning_task));
                notFinishTaskCount.setCountInfo(assignTaskData.getUnfinishedCnt(), "#FF8F1F",
                    context.getResources().getString(R.string.center_tab_un_finish));
                closeDeadlineTaskCount.setCountInfo(assignTaskData.getToExpireCnt(), "#FF3B30",
                    context.getResources().getString(R.string.center_study_task_expire));
                // The same list instance is kept so the breakpoint callback always rebuilds from
                // the latest tasks.
                if (taskList == null) {
                    taskList = new ArrayList<>();
                } else {
                    taskList.clear();
                }
                taskList.addAll(assignTaskData.getTasks());
                fillTaskItems();
            }
        }
    }

    public final void registerBreakpoint() {
        if (breakpointCall != null) {
            return;
        }
        // The callback only rebuilds the rows; section visibility and margins keep the values from
        // the last updateData.
        breakpointCall = this::fillTaskItems;
        KltBreakpointSystem.addViewCall(this, breakpointCall);
    }

    public final void updateMargins() {
        if (rootView == null) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // Left and right margins both take the current breakpoint margin; top and bottom keep
        // their layout values.
        layoutParams.leftMargin = KltBreakpointUtil.getMarginPx();
        layoutParams.rightMargin = KltBreakpointUtil.getMarginPx();
        rootView.setLayoutParams(layoutParams);
    }
}
