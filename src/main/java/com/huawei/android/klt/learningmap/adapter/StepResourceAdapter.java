/*
 * RecyclerView adapter that shows learning-map step resources in one of three modes, each reading
 * a different list. Mode 0 reads the base items list, mode 1 reads resourceList (filled when
 * switching from 0 to 1) and mode 3 reads selectedList (filled when switching from 1 to 3).
 * getItemCount and onBindViewHolder must pick the same list for a given mode. Radio changes in
 * mode 1 write the mandatory flag back into resourceList, and the delete icon shown in mode 3
 * hands its bean to the registered OnItemListener.
 */
package com.huawei.android.klt.learningmap.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseRecyclerAdapter;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.data.bean.learningmap.MapResourceBean;
import com.huawei.android.klt.learningmap.MapHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StepResourceAdapter extends BaseRecyclerAdapter<MapResourceBean, StepResourceAdapter.CheckViewHolder> {

    /**
     * 0:显示状态   1:选择状态  3:删除状态
     */
    public int mode;

    /**
     * Working list for mode 1; switchMode fills it from MapHelper.copyResourceBeans(items) on a 0
     * to 1 switch and clears it on any switch to mode 0.
     */
    public List resourceList = new ArrayList<MapResourceBean>();

    /**
     * List shown in mode 3; on a 1 to 3 switch it gets the same bean references held by
     * resourceList, and it is cleared on any switch to mode 0.
     */
    public List selectedList = new ArrayList<MapResourceBean>();

    /**
     * May be null; the delete click handler checks before calling it.
     */
    public OnItemListener listener;

    public StepResourceAdapter(Context context, List list) {
        super(context, list);
    }

    /**
     * Static accessor that the anonymous delete click listener in onBindViewHolder uses to read
     * the current listener at click time.
     */
    public static OnItemListener getListener(StepResourceAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.host_step_resource_item_view, parent, false);
        return new CheckViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Must match the list chosen in onBindViewHolder; any mode other than 0 or 3, including 1,
        // counts resourceList.
        if (mode == 0) {
            return items.size();
        } else if (mode == 3) {
            return selectedList.size();
        }
        return resourceList.size();
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        // Same mode-to-list choice as getItemCount, so a position never indexes past the list it
        // is drawn from.
        MapResourceBean resourceBean = mode == 0 ? items.get(position) :
                mode == 3 ? (MapResourceBean) selectedList.get(position) : (MapResourceBean) resourceList.get(position);
        // Link resources pass the literal "link" to the cover loader instead of their image URL.
        MapHelper.loadMapCover(context, holder.coverImage, "link".equalsIgnoreCase(resourceBean.resourceType) ? "link" : resourceBean.imageUrl);
        // 默认隐藏状态和时间字段
        holder.statusView.setVisibility(View.GONE);
        holder.liveTimeView.setVisibility(View.GONE);
        holder.livingStatusView.setVisibility(View.GONE);
        // A null or empty type gets the host_course tag directly; other unknown types reach
        // getResourceTypeName, which falls back to its course label.
        if (TextUtils.isEmpty(resourceBean.resourceType)) {
            // 资源类型
            holder.titleView.setText(MapHelper.createRoundTagText(context, context.getResources().getString(R.string.host_course)));
        } else {
            if ("live".equalsIgnoreCase(resourceBean.resourceType)) {
                holder.titleView.setText(MapHelper.createRoundTagText(context, getResourceTypeName(resourceBean.resourceType)));
                // bindLiveStatus replaces the tag set on the line above with its own living or
                // ended tag.
                bindLiveStatus(resourceBean, holder);
            } else if ("link".equalsIgnoreCase(resourceBean.resourceType)) {
                holder.titleView.setText(MapHelper.createRoundTagText(context, getResourceTypeName(resourceBean.resourceType)));
            } else {
                holder.titleView.setText(MapHelper.createRoundTagText(context, getResourceTypeName(resourceBean.resourceType)));
            }
        }
        // 资源标题
        holder.titleView.append(resourceBean.resourceTitle);
        // 是否必修
        holder.typeView.setText(context.getResources().getString(resourceBean.mandatory ? R.string.host_compulsory : R.string.host_compulsory_no));
        // 截止时间
        if (TextUtils.equals("exam", resourceBean.resourceType)) {
            holder.timeView.setText(formatExamTime(resourceBean));
        } else {
            holder.timeView.setText(formatDeadline(resourceBean));
        }

        if (mode == 1) {
            // 编辑状态
            holder.mandatoryGroup.setVisibility(View.VISIBLE);
            holder.typeView.setVisibility(View.GONE);
            // The old listener is removed before setChecked so that checking a radio on a recycled
            // holder does not call onMandatoryChanged with the previous row's bean and position.
            holder.mandatoryGroup.setOnCheckedChangeListener(null);
            if (resourceBean.mandatory) {
                holder.yesButton.setChecked(true);
            } else {
                holder.noButton.setChecked(true);
            }
            // The lambda captures this bind's bean and adapter position; onMandatoryChanged writes
            // into resourceList at that position.
            holder.mandatoryGroup.setOnCheckedChangeListener((radioGroup, checkedId) -> onMandatoryChanged(resourceBean, position, radioGroup, checkedId));
        } else {
            // 非编辑状态
            holder.mandatoryGroup.setVisibility(View.GONE);
            holder.typeView.setVisibility(View.VISIBLE);
        }

        // The cast assumes the content layout's parent is a RelativeLayout; the margins below are
        // set on these params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
        if (mode == 3) {
            // 列表删除模式
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_map_white_bg);
            // In delete mode the right margin is 0 instead of 16dp, and left and bottom stay at
            // 16dp.
            layoutParams.setMargins(DisplayUtils.dp2pxInt(16.0F), 0, 0, DisplayUtils.dp2pxInt(16.0F));
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.host_shape_white_bg);
            layoutParams.setMargins(DisplayUtils.dp2pxInt(16.0F), 0, DisplayUtils.dp2pxInt(16.0F), DisplayUtils.dp2pxInt(16.0F));
        }
        // Reassigning the params makes the margin change take effect on the view.
        holder.contentLayout.setLayoutParams(layoutParams);

        // Attached in every mode, but the icon is only visible in mode 3.
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StepResourceAdapter.getListener(StepResourceAdapter.this) != null) {
                    StepResourceAdapter.getListener(StepResourceAdapter.this).onResourceClick(resourceBean);
                }
            }
        });
    }

    /**
     * Replay takes precedence over liveStatus: with a replay the tag becomes ended and the live
     * time shows the replay duration. Without one, "notStart" shows the status text, "ongoing"
     * shows the living badge, and any other status hides all three live fields.
     */
    public final void bindLiveStatus(MapResourceBean resourceBean, CheckViewHolder holder) {
        holder.titleView.setText(MapHelper.createRoundTagText(context, context.getResources().getString(com.huawei.android.klt.home.R.string.home_category_living)));
        holder.liveTimeView.setVisibility(View.VISIBLE);
        holder.liveTimeView.setText(formatLiveTime(resourceBean));
        if (resourceBean.hasReplay) {
            // 如果有回放,直接显示已结束状态
            holder.livingStatusView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.titleView.setText(MapHelper.createRoundTagText(context, context.getResources().getString(com.huawei.android.klt.home.R.string.center_live_status_ended)));
        } else {
            if ("notStart".equalsIgnoreCase(resourceBean.liveStatus)) {
                holder.statusView.setVisibility(View.VISIBLE);
                holder.livingStatusView.setVisibility(View.GONE);
                holder.statusView.setText(context.getResources().getString(com.huawei.android.klt.home.R.string.center_live_status_not_start));
            } else if ("ongoing".equalsIgnoreCase(resourceBean.liveStatus)) {
                holder.livingStatusView.setVisibility(View.VISIBLE);
                holder.statusView.setVisibility(View.GONE);
            } else {
                holder.statusView.setVisibility(View.GONE);
                holder.livingStatusView.setVisibility(View.GONE);
                holder.liveTimeView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks run in order: an empty endTime gives the forever deadline, dateStatus 2 gives ended,
     * and dateStatus 0 with a start time gives the start date. Everything else, including
     * dateStatus 0 with an empty startTime, gives the end date.
     */
    public final String formatExamTime(MapResourceBean resourceBean) {
        if (TextUtils.isEmpty(resourceBean.endTime)) {
            // 截止时间
            return context.getResources().getString(R.string.host_deadline2,
                    context.getResources().getString(R.string.host_forever));
        }
        if (2 == resourceBean.dateStatus) {
            return context.getResources().getString(com.huawei.android.klt.home.R.string.center_exam_status_ended);
        }
        if (0 == resourceBean.dateStatus && !TextUtils.isEmpty(resourceBean.startTime)) {
            return String.format(context.getString(com.huawei.android.klt.center.R.string.center_start_date), formatDate(resourceBean.startTime));
        }
        return context.getResources().getString(com.huawei.android.klt.center.R.string.center_end_date, formatDate(resourceBean.endTime));
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and reformats it without the seconds field. A null or
     * non-matching string is logged and yields "", so the caller's label shows an empty date.
     */
    public final String formatDate(String date) {
        //原始时间格式
        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            return DateTimeUtils.formatDate(originalFormat.parse(date), "yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            LogTool.logError(e.getMessage());
        }
        return "";
    }

    /**
     * With a replay it shows only the replay length. An ongoing live shows the elapsed-time label,
     * or "" when liveDuration is empty. Any other status shows the start-time label, or "" when
     * the start time cannot be parsed.
     */
    public final String formatLiveTime(MapResourceBean resourceBean) {
        if (resourceBean.hasReplay) {
            // 显示回放时长
            return formatDuration(resourceBean.replayDuration);
        }
        String result = "";
        if ("ongoing".equalsIgnoreCase(resourceBean.liveStatus)) {
            // 直播中
            if (TextUtils.isEmpty(resourceBean.liveDuration)) {
                return result;
            }
            result = String.format(context.getResources().getString(R.string.host_center_map_live_living_time),
                    formatDuration(resourceBean.liveDuration));
        } else {
            // 非直播中，显示开始时间
            if (!TextUtils.isEmpty(formatStartTime(resourceBean.startTime))) {
                result = String.format(context.getResources().getString(R.string.host_center_map_live_start_time),
                        formatStartTime(resourceBean.startTime));
            } else {
                return result;
            }
        }
        return result;
    }

    /**
     * Treats duration as whole seconds and drops leftover seconds. Example: 5430 gives hour
     * 5430/3600 = 1 and minute 5430/60 % 60 = 90 % 60 = 30, so "1h30min" (or the Chinese units);
     * 59 gives "0min". Non-numeric input is logged and returns "".
     */
    public final String formatDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return "";
        }
        try {
            int seconds = Integer.parseInt(duration);
            // The modulo keeps minutes below 60 because whole hours are counted separately.
            int minute = seconds / 60 % 60;
            int hour = seconds / 3600;
            boolean isCN = LanguageUtils.isChineseLanguage();
            if (isCN) {
                return hour > 0 ? hour + "小时" + minute + "分钟" : minute + "分钟";
            } else {
                return hour > 0 ? hour + "h" + minute + "min" : minute + "min";
            }
        } catch (Exception e) {
            LogTool.logTaggedError("CoursePickerAdapter", e.getMessage());
        }
        return "";
    }

    public final String formatStartTime(String startTime) {
        try {
            // Both formats use the default locale and are built fresh on each call. A parse
            // failure is logged and returns "", which makes formatLiveTime skip the start-time
            // label.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            DateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm");
            return outputFormat.format(inputFormat.parse(startTime));
        } catch (Exception e) {
            LogTool.logTaggedError("CoursePickerAdapter", e.getMessage());
        }
        return "";
    }

    /**
     * An empty endTime shows the forever deadline. An endTime of 26 or more characters is taken as
     * an ISO timestamp and cut to yyyy-MM-dd; shorter values are shown as they are.
     */
    public final String formatDeadline(MapResourceBean resource) {
        if (TextUtils.isEmpty(resource.endTime)) {
            return context.getResources().getString(R.string.host_deadline2, context.getResources().getString(R.string.host_forever));
        }
        String deadlineTime = resource.endTime.length() >= 26 ? DateTimeUtils.convertIsoDate(resource.endTime, "yyyy-MM-dd") :
                resource.endTime;
        return context.getResources().getString(R.string.host_deadline2, deadlineTime);
    }

    /**
     * Matching ignores case; any other value, including null, maps to the course label.
     */
    public final String getResourceTypeName(String type) {
        if ("exam".equalsIgnoreCase(type)) {
            return context.getResources().getString(com.huawei.android.klt.home.R.string.center_map_exams);
        } else if ("live".equalsIgnoreCase(type)) {
            return context.getResources().getString(com.huawei.android.klt.home.R.string.home_category_living);
        } else if ("link".equalsIgnoreCase(type)) {
            return context.getResources().getString(com.huawei.android.klt.home.R.string.center_map_link_title);
        } else {
            return context.getResources().getString(com.huawei.android.klt.home.R.string.center_map_course);
        }
    }

    /**
     * 是否有数据
     *
     * @return true有数据，false无数据
     */
    public boolean hasItems() {
        // Only items and resourceList are checked; selectedList is not counted.
        return items.size() > 0 || resourceList.size() > 0;
    }

    /**
     * 切换显示模式
     *
     * @param mode 显示模式
     */
    public void switchMode(int mode) {
        // The 0 to 1 check comes first; 1 to 3 snapshots the edited list; any target of 0,
        // including 0 to 0, clears both working lists. Other transitions, such as 3 to 1 or 0 to
        // 3, keep the lists as they are and only change the mode.
        if (this.mode == 0 && mode == 1) {
            resourceList.clear();
            resourceList.addAll(MapHelper.copyResourceBeans(items));
        } else if (this.mode == 1 && mode == 3) {
            selectedList.clear();
            selectedList.addAll(resourceList);
        } else if (mode == 0) {
            resourceList.clear();
            selectedList.clear();
        }
        this.mode = mode;
        // A full refresh is needed because the source list and the item count change with the
        // mode.
        notifyDataSetChanged();
    }

    /**
     * The yes radio id means mandatory, and any other checked id means not mandatory. In mode 1
     * the bean is already the element of resourceList, so set stores it back at the same index.
     */
    public final void onMandatoryChanged(MapResourceBean resourceBean, int position, RadioGroup radioGroup, int checkedId) {
        resourceBean.mandatory = checkedId == R.id.yes;
        resourceList.set(position, resourceBean);
    }

    public List getResourceList() {
        return resourceList;
    }

    public List getSelectedList() {
        return selectedList;
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for the delete icon in mode 3; it receives the bean bound to that row.
     */
    public interface OnItemListener {
        void onResourceClick(MapResourceBean resourceBean);
    }


    /**
     * Looks up every row view once per holder; the live time and living status ids come from the
     * home module's resources.
     */
    public static class CheckViewHolder extends RecyclerView.ViewHolder {

        public ImageView deleteIcon;

        public ConstraintLayout contentLayout;

        // 标题
        public TextView titleView;

        // 是否必修文案
        public TextView typeView;
        // 是否必修
        public RadioGroup mandatoryGroup;
        public RadioButton yesButton;
        public RadioButton noButton;
        public ImageView coverImage;
        // 直播状态
        public TextView statusView;
        // 直播时间
        public TextView liveTimeView;
        // 直播中状态
        public TextView livingStatusView;
        // 截止时间
        public TextView timeView;

        public CheckViewHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            contentLayout = itemView.findViewById(R.id.cl_content);
            titleView = itemView.findViewById(R.id.tv_title);
            typeView = itemView.findViewById(R.id.tv_resource_type);
            mandatoryGroup = itemView.findViewById(R.id.rg_mandatory);
            yesButton = itemView.findViewById(R.id.yes);
            noButton = itemView.findViewById(R.id.no);
            coverImage = itemView.findViewById(R.id.iv_cover);
            statusView = itemView.findViewById(R.id.tv_status);
            timeView = itemView.findViewById(R.id.tv_time);
            liveTimeView = itemView.findViewById(com.huawei.android.klt.home.R.id.tv_live_time);
            livingStatusView = itemView.findViewById(com.huawei.android.klt.home.R.id.tv_status_living);
        }
    }
}
