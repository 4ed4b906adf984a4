/*
 * Binds each learning task to one shared row layout, picking a binder by the task's numeric type
 * (3 exam, 4 course, 1 learning map, 5 certification) and toggling views so one layout serves
 * every kind. convert first sets the title and cover, then calls the type binder, then always
 * redraws the calendar button. Rows are recycled, so each binder sets the visibility of every view
 * it depends on rather than relying on layout defaults. Clicks are debounced with FastClickUtil,
 * tracked via Tracker and routed through KltRouteUtils, except the calendar and team buttons,
 * which go to listeners the host registers.
 */
package com.huawei.android.klt.home.index.adapter;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.StudyRoomBean;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.utils.ImageLoaderHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;
import com.huawei.android.klt.widget.progress.ProgressBarAnimation;
import com.huawei.android.klt.widget.progress.ProgressDrawableCache;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * <p>
 * 学习任务列表
 */

public class StudyRoomListAdapter extends BaseQuickAdapter<StudyRoomBean.DataBean.LearningTaskData, BaseViewHolder> {
    /**
     * One flag shared by every row rather than stored per item, so any row bound after
     * setCalendarAdded shows the same added or not-added calendar state.
     */
    public boolean calendarAdded = false;
    /**
     * Both listeners stay null until the host registers them; the click handlers then do nothing
     * beyond debouncing.
     */
    public OnCalendarClickListener calendarClickListener;
    public OnTeamClickListener teamClickListener;

    /**
     * All task types inflate this single layout, which is why the bind methods must hide or show
     * each type-specific view themselves.
     */
    public StudyRoomListAdapter() {
        super(R.layout.home_list_item_study_room);
    }

    /**
     * Shows the team-study and calendar sections and hides every progress, map and certification
     * view that a recycled row may still be showing from another type.
     */
    public final void bindExamItem(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        holder.setText(R.id.tv_tag, getContext().getString(R.string.exam_tag));

        // 隐藏恢复上次学习
        holder.setGone(R.id.tv_continue_certified, true);
        holder.setGone(R.id.iv_certified_cover, true);
        holder.setGone(R.id.tv_progress, true);
        holder.setGone(R.id.progress_course, true);
        holder.setGone(R.id.tv_progress_map, true);

        holder.setGone(R.id.iv_map_tag, true);
        holder.setVisible(R.id.ll_team_study, true);
        holder.setGone(R.id.tv_go_to_study, true);
        holder.setVisible(R.id.ll_add_calendar, true);
        holder.setText(R.id.tv_right_btn, getContext().getString(R.string.home_label_start_exam));

        // Exam rows format the end time with the date and time, while the other types show the date only.
        holder.setText(R.id.tv_time, String.format(getContext().getString(R.string.center_deal_line), TimeUtils.getHourMinute(itemData.endTime)));

        // The card and the start button open the same exam page; only the tracking code differs,
        // so clicks can be told apart in analytics.
        View shCard = holder.findView(R.id.sh_card);
        if (shCard != null) {
            shCard.setOnClickListener(v -> onExamCardClick(itemData, v));
        }

        TextView startBtn = holder.findView(R.id.tv_right_btn);
        if (startBtn != null) {
            startBtn.setOnClickListener(v -> onExamStartClick(itemData, v));
        }
    }

    /**
     * Reports the item's position to the host, which can pass it back to setCalendarAdded to
     * redraw the row.
     */
    public final void onAddCalendarClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            // 快速点击
            return;
        }

        if (calendarClickListener != null) {
            // The index is looked up from the item when clicked, not captured at bind time, so it
            // stays right if rows above were inserted or removed since binding.
            int position = getItemPosition(itemData);
            calendarClickListener.onCalendarClick(position);
        }
    }

    /**
     * 设置日历按钮状态
     *
     * @param added 是否已添加
     * @param position 更新按钮状态ui
     */
    public void setCalendarAdded(boolean added, int position) {
        this.calendarAdded = added;
        // Guards only the upper bound; a position past the end just updates the flag without
        // asking any row to redraw.
        if(position < getItemCount()){
            notifyItemChanged(position);
        }
    }

    /**
     * 更新日历按钮样式
     *
     */
    public final void updateCalendarButton(ShapeLinearLayout layout, TextView tvCalendar, ImageView icon) {
        // The text is always updated, but the fill colour and icon change only when both the
        // layout and the icon were found, so a row missing either keeps its old styling.
        if (calendarAdded) {
            tvCalendar.setText(getContext().getString(R.string.home_study_room_add_calendar_2));
            tvCalendar.setTextColor(Color.parseColor("#999999"));
            if (layout != null && icon != null) {
                layout.setFillColor(Color.parseColor("#EEEEEE"));
                icon.setImageResource(R.drawable.home_study_add_calendar);
            }
        } else {
            tvCalendar.setText(getContext().getString(R.string.home_study_room_add_calendar));
            tvCalendar.setTextColor(Color.parseColor("#0D94FF"));
            if (layout != null && icon != null) {
                // The 8-digit ARGB form adds an alpha prefix, giving a translucent fill of the
                // same blue used for the text.
                layout.setFillColor(Color.parseColor("#190D94FF"));
                icon.setImageResource(R.drawable.home_study_add_calendar_normal);
            }
        }
    }

    /**
     * Debounced so a double tap does not open the exam page twice; the tracking call runs only
     * after navigation was requested.
     */
    public final void onExamCardClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            // 快速点击
            return;
        }
        KltRouteUtils.openExamInfo(getContext(), itemData.relationId);
        Tracker.getInstance().trackClick(BuildConfig.trackCode01046706.first, v);
    }

    public final void onExamStartClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            // 快速点击
            return;
        }
        KltRouteUtils.openExamInfo(getContext(), itemData.relationId);
        Tracker.getInstance().trackClick(BuildConfig.trackCode01046703.first, v);
    }

    /**
     * Called for every row, including types with no binder, so the button always reflects the
     * current shared flag. The listener goes on the text view, not the whole calendar layout.
     */
    public final void bindCalendarView(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        ShapeLinearLayout layout = holder.findView(R.id.ll_add_calendar);
        TextView tvCalendar = holder.findView(R.id.tv_calendar);
        ImageView icon = holder.findView(R.id.iv_add_calendar);
        if (tvCalendar != null) {
            updateCalendarButton(layout, tvCalendar, icon);
        }
        if (tvCalendar != null) {
            tvCalendar.setOnClickListener(v -> onAddCalendarClick(itemData, v));
        }
    }

    /**
     * Course rows are the only type that shows the animated progress bar and its percentage text.
     */
    public final void bindCourseItem(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        holder.setGone(R.id.iv_map_tag, true);
        holder.setGone(R.id.tv_continue_certified, true);
        holder.setGone(R.id.iv_certified_cover, true);
        holder.setVisible(R.id.ll_team_study, true);
        holder.setGone(R.id.tv_go_to_study, true);
        holder.setGone(R.id.tv_progress_map, true);
        holder.setVisible(R.id.tv_progress, true);
        holder.setVisible(R.id.progress_course, true);
        holder.setVisible(R.id.ll_add_calendar, true);

        holder.setText(R.id.tv_tag, getContext().getString(R.string.course_tag));
        holder.setText(R.id.tv_right_btn, getContext().getString(R.string.course_status_resume_to_learn));
        holder.setText(R.id.tv_time, String.format(getContext().getString(R.string.center_course_end_date), TimeUtils.getDatePart(itemData.endTime)));

        ProgressBar progressBar = holder.itemView.findViewById(R.id.progress_course);
        // With a null progress the bar and its label are left as a recycled row left them.
        if (itemData.progress != null) {
            bindProgress(holder, progressBar, itemData.progress);
        }

        TextView goToStudy = holder.findView(R.id.tv_right_btn);
        if (goToStudy != null) {
            goToStudy.setOnClickListener(v -> onCourseGoToStudyClick(itemData, v));
        }
        View shCard = holder.findView(R.id.sh_card);
        if (shCard != null) {
            shCard.setOnClickListener(v -> onCourseCardClick(itemData, v));
        }
    }

    /**
     * Course detail is opened with the task's resource, application and relation ids; the two
     * empty strings fill arguments this screen has no value for.
     */
    public final void onCourseGoToStudyClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode01046702.first, v);
        KltRouteUtils.openCourseDetail(getContext(), itemData.courseResourceId, itemData.applicationType, itemData.applicationId, "", itemData.relationId, "");
    }

    public final void onCourseCardClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode01046706.first, v);
        KltRouteUtils.openCourseDetail(getContext(), itemData.courseResourceId, itemData.applicationType, itemData.applicationId, "", itemData.relationId, "");
    }

    /**
     * Map pages are opened by relation id plus the map type, so the target screen can choose the
     * matching map mode.
     */
    public final void onMapGoToStudyClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode01046702.first, v);
        KltRouteUtils.openMap(getContext(), itemData.relationId, itemData.mapType);
    }

    public final void onMapCardClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode01046706.first, v);
        KltRouteUtils.openMap(getContext(), itemData.relationId, itemData.mapType);
    }

    /**
     * Map rows show the map tag and their own go-to-study button and hide the team-study section.
     */
    public final void bindMapItem(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        holder.setVisible(R.id.iv_map_tag, true);
        holder.setVisible(R.id.tv_go_to_study, true);

        //隐藏完成恢复上次学习，封面
        holder.setGone(R.id.tv_continue_certified, true);
        holder.setGone(R.id.iv_certified_cover, true);

        holder.setGone(R.id.ll_team_study, true);
        // setVisible(false) makes the view invisible but keeps its space, unlike setGone, so the
        // course progress area still reserves room on map rows.
        holder.setVisible(R.id.tv_progress, false);
        holder.setVisible(R.id.progress_course, false);
        holder.setVisible(R.id.tv_progress_map, true);
        holder.setVisible(R.id.ll_add_calendar,true);

        // Type 2 maps show a percentage. If stepPercentInt is empty no text is set, so the view
        // keeps whatever an earlier binding wrote.
        if (itemData.mapType == 2) {
            if (!TextUtils.isEmpty(itemData.stepPercentInt)) {
                holder.setText(R.id.tv_progress_map,
                    String.format(getContext().getString(R.string.home_study_room_course_progress), itemData.stepPercentInt));
            }
        } else {
            // Other maps show completed over total steps, for example complishedCount 3 and
            // stepCount 5 yield the level label, "3/5", then the suffix; Html.fromHtml lets the
            // resource strings carry markup.
            String result = getContext().getString(R.string.center_my_task_map_level) + itemData.complishedCount + "/"
                + itemData.stepCount + getContext().getString(R.string.center_my_task_map_level_point);
            holder.setText(R.id.tv_progress_map, Html.fromHtml(result));
        }
        String name = HomeUtils.getLearningMapModeText(getContext(), itemData.mapType);
        holder.setText(R.id.tv_tag, getContext().getString(R.string.home_learning_map) + " | " + name);
        holder.setText(R.id.tv_time, String.format(getContext().getString(R.string.center_deal_line), TimeUtils.getDatePart(itemData.endTime)));

        TextView goToStudy = holder.findView(R.id.tv_go_to_study);
        if (goToStudy != null) {
            goToStudy.setOnClickListener(v -> onMapGoToStudyClick(itemData, v));
        }
        View shCard = holder.findView(R.id.sh_card);
        if (shCard != null) {
            shCard.setOnClickListener(v -> onMapCardClick(itemData, v));
        }
    }

    /**
     * Certification rows hide the map, progress and team views and show a cover plus a continue
     * button. Their cover comes from bindCover because convert skips the generic cover load for
     * type 5.
     */
    public final void bindCertifiedItem(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        holder.setGone(R.id.iv_map_tag, true);
        holder.setGone(R.id.tv_go_to_study, true);
        holder.setGone(R.id.ll_team_study,true);
        holder.setVisible(R.id.tv_progress, false);
        holder.setVisible(R.id.progress_course, false);
        holder.setVisible(R.id.tv_progress_map, false);
        holder.setVisible(R.id.tv_continue_certified, true);
        holder.setVisible(R.id.iv_certified_cover, true);

        bindCover(holder, itemData);

        holder.setText(R.id.tv_tag, getContext().getString(R.string.home_complex_approve_title));

        // With applicationType 1 or no end time the certification never expires, so there is no
        // deadline to add to a calendar and the button is removed.
        if (itemData.applicationType == 1 || TextUtils.isEmpty(itemData.endTime)) {
            holder.setGone(R.id.ll_add_calendar, true);
        } else {
            holder.setVisible(R.id.ll_add_calendar, true);
        }

        // The same condition as above picks the permanent label instead of a date, keeping the
        // deadline text consistent with the hidden calendar button.
        String time = itemData.applicationType == 1 || TextUtils.isEmpty(itemData.endTime) ? getContext().getString(R.string.course_forever) : TimeUtils.getDatePart(itemData.endTime);
        // 有效期日期或永久
        holder.setText(R.id.tv_time, String.format(getContext().getString(R.string.center_deal_line), time));

        TextView continueCertified = holder.findView(R.id.tv_continue_certified);
        if (continueCertified != null) {
            continueCertified.setOnClickListener(v -> onContinueCertifiedClick(itemData, v));
        }

        View shCard = holder.findView(R.id.sh_card);
        if (shCard != null) {
            shCard.setOnClickListener(v -> onCertifiedCardClick(itemData, v));
        }
    }

    public final void onContinueCertifiedClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode01046710.first, v);
        KltRouteUtils.openCertification(getContext(), itemData.relationId);

    }

    public final void onCertifiedCardClick(StudyRoomBean.DataBean.LearningTaskData itemData, View v) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode01046710.first, v);
        KltRouteUtils.openCertification(getContext(), itemData.relationId);
    }

    /**
     * Picks the placeholder shown while a cover loads or when it fails: 1 map, 3 exam, 4 course;
     * any other type, including unknown ones, gets the generic placeholder.
     */
    public final int getCoverResId(int type) {
        if (type == 1) {
            return com.huawei.android.klt.compre.R.mipmap.common_cover_type_map;
        } else if (type == 3) {
            return com.huawei.android.klt.compre.R.mipmap.common_cover_type_exam;
        } else if (type == 4) {
            return com.huawei.android.klt.compre.R.mipmap.common_cover_type_course;
        }

        return com.huawei.android.klt.resource.R.drawable.common_placeholder;
    }

    /**
     * Shows the certification cover view before loading, since setGone with false makes it visible
     * again.
     */
    public final void bindCover(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        holder.setGone(R.id.iv_certified_cover, false);
        // An empty image string skips straight to the default certification cover below.
        if (!TextUtils.isEmpty(itemData.image)) {
            String[] split = itemData.image.split(",");
            // Only a single image that is a URL is loaded; a comma-separated list
            // such as "a.png,b.png" gives two parts and falls back to the default cover.
            if (split.length == 1 && StringUtils.isUrl(split[0])) {
                ImageView ivCover = holder.getView(R.id.iv_cover);
                ImageLoaderHelper.loadImageWithSize(ivCover, split[0], R.drawable.home_complex_card_bg, R.drawable.home_complex_card_bg,
                    DisplayUtils.dp2pxWithContext(getContext(), 300.0F), DisplayUtils.dp2pxWithContext(getContext(), 170.0F));
                return;
            }
        }
        // 默认封面
        ImageLoaderHelper.loadPlaceholderImage(holder.getView(R.id.iv_cover), com.huawei.android.klt.compre.R.mipmap.common_cover_type_certification, R.drawable.home_complex_card_bg);
    }

    /**
     * A null item returns before any view is touched, so that row keeps whatever a previous
     * binding left.
     */
    @Override public void convert(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        if (itemData == null) {
            return;
        }
        int type = itemData.type;
        // Only exam and course rows get a team-button listener, matching the binders that show the
        // team-study section.
        if (type == 3 || type == 4) {
            bindTeamButton(holder, itemData);
        }
        holder.setText(R.id.tv_title, itemData.taskName);

        // Certification rows are excluded because bindCover loads their image with its own URL
        // check and default.
        if (type != 5) {
            int placeHolder = getCoverResId(type);
            ImageView ivCover = holder.getView(R.id.iv_cover);
            ImageLoaderHelper.loadImageWithSize(ivCover, itemData.image, placeHolder, placeHolder, DisplayUtils.dp2pxWithContext(getContext(), 300.0F),
                DisplayUtils.dp2pxWithContext(getContext(), 170.0F));
        }

        // Types other than 1, 3, 4 and 5 get only the title, cover and calendar button, with no
        // per-type visibility changes.
        if (type == 3) {
            bindExamItem(holder, itemData);
        } else if (type == 4) {
            bindCourseItem(holder, itemData);
        } else if (type == 1) {
            bindMapItem(holder, itemData);
        } else if (type == 5) {
            bindCertifiedItem(holder, itemData);
        }
        bindCalendarView(holder, itemData);
    }

    /**
     * Takes the raw percentage string, colours and animates the bar by range, and sets the label
     * from the same string.
     */
    public final void bindProgress(BaseViewHolder holder, ProgressBar progressBar, String progress) {
        try {
            // A non-numeric value throws NumberFormatException, a subclass of
            // IllegalArgumentException, so it is caught below and the bar and label are left
            // unchanged.
            int iProgress = Integer.parseInt(progress);
            // Zero clears the drawable and resets the bar without animation, so a recycled bar
            // does not keep a colour or a fill.
            if (iProgress == 0) {
                progressBar.setProgressDrawableTiled(null);
                progressBar.setProgress(0);
            } else {
                // Ranges: 30 gives red, 75 yellow, 100 or more green; a negative value also falls
                // into the red branch.
                if (iProgress <= 50) { // 进度<=50%
                    progressBar.setProgressDrawableTiled(ProgressDrawableCache.getInstance().getRedDrawable(getContext()));
                } else if (iProgress < 100) { // 50% < 进度 < 100%
                    progressBar.setProgressDrawableTiled(ProgressDrawableCache.getInstance().getYellowDrawable(getContext()));
                } else { // 进度 = 100%
                    progressBar.setProgressDrawableTiled(ProgressDrawableCache.getInstance().getGreenDrawable(getContext()));
                }
                // Animates from the bar's current value to the target over 500 ms, so values are
                // not set directly here.
                Animation anim = new ProgressBarAnimation(progressBar, iProgress);
                anim.setDuration(500);
                progressBar.startAnimation(anim);
            }
            holder.setText(R.id.tv_progress, String.format(getContext().getString(R.string.home_study_room_course_progress), progress));

            // Zero progress uses grey text; any other value uses white text.
            if (iProgress == 0) { // 如果是0
                holder.setTextColor(R.id.tv_progress, Color.parseColor("#999999"));
            } else {
                holder.setTextColor(R.id.tv_progress, Color.parseColor("#FFFFFF"));
            }
        } catch (IllegalArgumentException e) {
            LogTool.error("StudyRoomListAdapter", e.getMessage());
        }
    }

    /**
     * Ignores null, so a registered listener cannot be cleared through this setter.
     */
    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        if (listener != null) {
            this.calendarClickListener = listener;
        }
    }

    /**
     * Same rule as the calendar setter: null leaves the existing team listener in place.
     */
    public void setOnTeamClickListener(OnTeamClickListener listener) {
        if (listener != null) {
            this.teamClickListener = listener;
        }
    }

    /**
     * The lambda captures the item, so each click reports the task this row was last bound to.
     */
    public final void bindTeamButton(BaseViewHolder holder, StudyRoomBean.DataBean.LearningTaskData itemData) {
        TextView item = holder.findView(R.id.tv_team);
        if (item != null) {
            item.setOnClickListener(v -> onTeamButtonClick(itemData, item, v));
        }
    }

    /**
     * Without a registered listener the click is neither forwarded nor tracked. Unlike the other
     * handlers, this one has no fast-click check.
     */
    public final void onTeamButtonClick(StudyRoomBean.DataBean.LearningTaskData itemData, TextView team, View v) {
        if (teamClickListener != null) {
            teamClickListener.onTeamClick(itemData);
            Tracker.getInstance().trackClick(BuildConfig.trackCode01046701.first, team);
        }
    }

    /**
     * Receives the index from getItemPosition when the calendar text is tapped.
     */
    public interface OnCalendarClickListener {
        void onCalendarClick(int pos);
    }

    /**
     * Receives the whole task rather than a position, so the host does not need to look it up
     * again.
     */
    public interface OnTeamClickListener {
        void onTeamClick(StudyRoomBean.DataBean.LearningTaskData itemData);
    }
}
