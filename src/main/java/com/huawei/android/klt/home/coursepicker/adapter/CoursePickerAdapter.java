/*
 * Binds course picker beans (courses, lives and exams) to rows that show a cover, a title prefixed
 * with a rounded type label, a time line and a check box. The adapter keeps two selection sets.
 * initialItems holds fixed selections passed to the constructor, drawn with a default-selected
 * icon and ignoring clicks. checkedItems holds what the user toggles here. A click updates
 * checkedItems, records a tracking event for live items, tells the listener and redraws every row.
 * When selectionLimited is on, adding by click stops once both sets together hold 10 items.
 */
package com.huawei.android.klt.home.coursepicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.coursepicker.CoursePickerHelper;
import com.huawei.android.klt.home.data.bean.CoursePickerData;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.CheckMapImageView;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.span.RoundTextSpan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CoursePickerAdapter extends RecyclerView.Adapter<CoursePickerAdapter.CoursePickerViewHolder> {
    public Context context;
    /**
     * Holds CoursePickerBean objects in a list owned by the adapter, so setItems and appendItems
     * never change the caller's list.
     */
    public List items;
    /**
     * Only the selections made in this adapter live here; the list starts empty on construction.
     */
    public List checkedItems = new ArrayList();
    /**
     * Filled once from the constructor's third argument; no method in this class adds to it or
     * removes from it afterwards.
     */
    public ArrayList initialItems = new ArrayList();
    public OnCoursePickerListener listener;
    public boolean selectionLimited = false;//Whether the selected number is limited by 10

    /**
     * The third argument fills initialItems, not checkedItems, and must be non-null because it
     * goes to addAll unchecked; a null items list just leaves the rows empty.
     */
    public CoursePickerAdapter(Context context, List items, List checkedItems) {
        this.context = context;
        this.items = new ArrayList();
        if (items != null) {
            this.items.addAll(items);
        }
        this.initialItems.addAll(checkedItems);
    }

    /**
     * A null list keeps the current rows but still triggers a full redraw.
     */
    public void setItems(List items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the new items after the existing ones, as for paged loading; null adds nothing but
     * still redraws.
     */
    public void appendItems(List items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnCoursePickerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, so a caller's changes to it alter the selection directly.
     */
    public List getCheckedItems() {
        return checkedItems;
    }

    /**
     * Copies the given selections over the current ones; null keeps the current selection and
     * still redraws.
     */
    public void setCheckedItems(List checkedItems) {
        if (checkedItems != null) {
            this.checkedItems.clear();
            this.checkedItems.addAll(checkedItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public CoursePickerAdapter.CoursePickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.course_picker_item_view, viewGroup, false);
        return new CoursePickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CoursePickerViewHolder holder, int position) {
        // The list must hold only CoursePickerBean objects, or this cast throws.
        CoursePickerData.CoursePickerBean bean = (CoursePickerData.CoursePickerBean) items.get(position);

        CoursePickerHelper.loadCourseImage(context, holder.coverView, bean.cardImageUrl);

        // For a live item with a replay, bindLiveStatus replaces this title and uses the ended
        // label as the prefix.
        holder.titleView.setText(buildTitleSpan(bean.title, getTypeLabel(bean.type)));

        // Exams take their time text from dateStatus; every other type shows a fixed deadline with
        // the "forever" text.
        if ("exam".equalsIgnoreCase(bean.type)) {
            holder.timeView.setText(getDateStatusText(bean));
        } else {
            holder.timeView.setText(
                context.getResources().getString(R.string.course_deadline, context.getResources().getString(R.string.course_forever)));
        }

        if ("live".equalsIgnoreCase(bean.type)) {
            bindLiveStatus(bean, holder);
        } else {
            // 考试和课程目前不需要处理状态信息
            holder.statusView.setVisibility(View.GONE);
            holder.liveTimeView.setVisibility(View.GONE);
            holder.livingStatusView.setVisibility(View.GONE);
        }

        // Fixed selections always use the default-selected icon pair, whatever the limit state.
        if (initialItems.contains(bean)) {
            holder.checkView.setImageResIds(com.huawei.android.klt.resource.R.drawable.common_team_def_selected_icon,
                com.huawei.android.klt.resource.R.drawable.common_checkbox_normal);
        } else {
            int checked = selectionLimited ? com.huawei.android.klt.resource.R.drawable.common_team_selected_icon : com.huawei.android.klt.resource.R.drawable.common_checkbox_checked_map;
            // The unchecked icon turns not-selectable only at the cap: for example, 3 initial plus
            // 7 checked makes 10, so with the limit on every unchecked box shows that icon.
            int unchecked = (initialItems.size() + checkedItems.size() == 10 && selectionLimited) ? com.huawei.android.klt.resource.R.drawable.common_checkbox_not_selectable : com.huawei.android.klt.resource.R.drawable.common_checkbox_normal;
            holder.checkView.setImageResIds(checked, unchecked);
        }

        // A fixed selection always appears checked, even though it is never in checkedItems.
        holder.checkView.setChecked(checkedItems.contains(bean) || initialItems.contains(bean));

        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 灰色不做处理
                if (getInitialItemsOf(CoursePickerAdapter.this).contains(bean)) {
                    return;
                }
                // A second click on a checked item removes it; removing is never blocked by the
                // cap.
                if (checkedItems.contains(bean)) {
                    checkedItems.remove(bean);
                    trackClick(CoursePickerAdapter.this, bean, false, v);
                } else {
                    // The cap counts both sets: with 4 initial and 6 checked the sum is 10, so the
                    // toast shows and the method returns before the listener or a redraw runs.
                    if (getInitialItemsOf(CoursePickerAdapter.this).size() + checkedItems.size() == 10 && isSelectionLimited(CoursePickerAdapter.this)) {
                        KltToast.makeText(holder.itemView.getContext(),
                            holder.itemView.getContext().getString(R.string.course_target_toast_text)).show();
                        return;
                    }
                    checkedItems.add(bean);
                    trackClick(CoursePickerAdapter.this, bean, true, v);
                }

                // The listener gets the bean after checkedItems has changed, so it reads the new
                // selection.
                if (listener != null) {
                    listener.onItemChecked(bean);
                }

                // A full redraw, not a single-row update, is needed because reaching or leaving
                // the cap changes the unchecked icon on every row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class CoursePickerViewHolder extends RecyclerView.ViewHolder {
        /**
         * 选择框
         */
        public CheckMapImageView checkView;

        /**
         * 课程封面
         */
        public ImageView coverView;

        /**
         * 课程标题
         */
        public TextView titleView;

        /**
         * 直播状态
         */
        public TextView statusView;

        /**
         * 直播时间
         */
        public TextView liveTimeView;

        /**
         * 直播进行状态（直播中）
         */
        public TextView livingStatusView;

        /**
         * 课程截止日期
         */
        public TextView timeView;

        /**
         * Looks up every view once per holder, so binding never searches the layout again.
         */
        public CoursePickerViewHolder(View itemView) {
            super(itemView);

            this.checkView = (CheckMapImageView)itemView.findViewById(R.id.iv_check);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.coverView = (ImageView) itemView.findViewById(R.id.iv_cover);
            this.statusView = (TextView) itemView.findViewById(R.id.tv_status);
            this.timeView = (TextView)itemView.findViewById(R.id.tv_time);
            this.liveTimeView = (TextView) itemView.findViewById(R.id.tv_live_time);
            this.livingStatusView = (TextView) itemView.findViewById(R.id.tv_status_living);
        }
    }

    /**
     * 在考试的情况下，根据情况显示考试状态
     */
    public final String getDateStatusText(CoursePickerData.CoursePickerBean bean) {
        // A missing bean or an empty end date falls back to the same "forever" deadline text that
        // non-exam rows use.
        if (bean == null || TextUtils.isEmpty(bean.endDate)) {
            return context.getResources().getString(R.string.course_deadline,
                context.getResources().getString(R.string.course_forever));
        }

        // Only 2 and 0 have their own texts; every other dateStatus value is shown as ongoing,
        // with the end date.
        if (2 == bean.dateStatus) {
            //已结束
            return context.getResources().getString(R.string.center_map_ended);
        } else if (0 == bean.dateStatus) {
            //未开始
            return String.format(context.getResources().getString(R.string.center_map_start_date), bean.startDate);
        } else {
            //进行中
            return String.format(context.getResources().getString(R.string.exam_end_date), bean.endDate);
        }
    }

    /**
     * 根据直播情况显示直播时间
     */
    public final String getLiveTimeText(CoursePickerData.CoursePickerBean bean) {
        // Returned unchanged when there is no duration or start time to show, which leaves the
        // time view blank.
        String liveTimeText = "";

        // A replay takes priority over liveStatus, and its text is only the duration, with no
        // template around it.
        if (bean.hasReplay) {
            //回放
            liveTimeText = formatDuration(bean.replayDuration);
        } else if ("ongoing".equalsIgnoreCase(bean.liveStatus)) {
            if (TextUtils.isEmpty(bean.liveDuration)) {
                return liveTimeText;
            }
            //直播中
            liveTimeText = String.format(context.getResources().getString(R.string.center_map_live_living_time),
                formatDuration(bean.liveDuration));
        } else {
            // formatStartTime returns an empty string on any parse failure, and that empty result
            // is what this check catches.
            if (TextUtils.isEmpty(formatStartTime(bean.startDate))) {
                return liveTimeText;
            }
            //未直播
            liveTimeText = String.format(context.getResources().getString(R.string.center_map_live_start_time),
                formatStartTime(bean.startDate));
        }
        return liveTimeText;
    }

    /**
     * Sets the visibility of the three live views for every live status, since a recycled row may
     * have left any of them visible.
     */
    public final void bindLiveStatus(CoursePickerData.CoursePickerBean bean, CoursePickerViewHolder holder) {
        // Made visible first, but the last branch hides it again for an unknown status.
        holder.liveTimeView.setVisibility(View.VISIBLE);
        holder.liveTimeView.setText(getLiveTimeText(bean));
        if (bean.hasReplay) {
            holder.livingStatusView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            // Overrides the title set in onBindViewHolder, putting the ended label in the rounded
            // prefix in place of the type label.
            holder.titleView.setText(buildTitleSpan(bean.title, context.getResources().getString(R.string.center_live_status_ended)));
        } else if ("notStart".equalsIgnoreCase(bean.liveStatus)) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.livingStatusView.setVisibility(View.GONE);
            holder.statusView.setText(context.getResources().getString(R.string.center_live_status_not_start));
        } else if ("ongoing".equalsIgnoreCase(bean.liveStatus)) {
            holder.livingStatusView.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
        } else {
            // Any liveStatus other than notStart or ongoing, with no replay, hides all three
            // views, including the time text set above.
            holder.liveTimeView.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
            holder.livingStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Turns a "yyyy-MM-dd HH:mm" string into "MM-dd HH:mm", dropping the year; a null or
     * unparseable input is logged and gives an empty string.
     */
    private String formatStartTime(String startDateStr) {
        try {
            // 转换格式
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd HH:mm");
            Date date = inputFormat.parse(startDateStr);
            return outputFormat.format(date);

        } catch (Exception e) {
            LogTool.warn("CoursePickerAdapter", e.getMessage());
        }
        return "";
    }

    /**
     * Reads the argument as a whole number of seconds: 3725 gives hour 1 and minute 2, so "1h2min"
     * in English, while 125 gives "2min"; text that is not a number is logged and gives an empty
     * string.
     */
    private String formatDuration(String age) {
        if (TextUtils.isEmpty(age)) {
            return "";
        }
        try {
            int time = Integer.parseInt(age);
            int hour = time / 60 / 60;
            // Leftover seconds are dropped, so any value under 60 comes out as zero minutes.
            int minute = time / 60 % 60;

            if (LanguageUtils.isChineseLanguage()) {
                return (hour > 0) ? (hour + "小时" + minute + "分钟") : (minute + "分钟");
            } else {
                return (hour > 0) ? (hour + "h" + minute + "min") : (minute + "min");
            }

        } catch (Exception e) {
            LogTool.warn("CoursePickerAdapter", e.getMessage());
        }
        return "";
    }
    /**
     * Puts typeName in front of title and draws only that prefix with the rounded span; for
     * example, a 4-character type name is spanned over characters 0 to 4.
     */
    public final SpannableStringBuilder buildTitleSpan(String title, String typeName) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String text = typeName + title;
        SpannableString spannableString = new SpannableString(text);
        RoundTextSpan roundTextSpan = new RoundTextSpan(context, 4,
            Color.parseColor("#666666"), Color.parseColor("#DDDDDD"),10);
        spannableString.setSpan(roundTextSpan, 0, typeName.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        return builder;
    }

    /**
     * Any type other than course or live, including null, gets the exam label.
     */
    public final String getTypeLabel(String type) {
        String typeText;
        if ("course".equalsIgnoreCase(type)) {
            typeText = context.getResources().getString(R.string.center_map_course);
        } else if ("live".equalsIgnoreCase(type)) {
            typeText = context.getResources().getString(R.string.home_category_living);
        } else {
            typeText = context.getResources().getString(R.string.center_map_exams);
        }
        return typeText;
    }

    public interface OnCoursePickerListener {
        void onItemChecked(CoursePickerData.CoursePickerBean bean);
    }

    /**
     * A static bridge that the anonymous click listener calls with the outer adapter.
     */
    public static void trackClick(CoursePickerAdapter coursePickerAdapter, CoursePickerData.CoursePickerBean bean, boolean isChecked, View view) {
        coursePickerAdapter.trackSelection(bean, isChecked, view);
    }

    /**
     * Only live items record a click event, with one event for checking and another for
     * unchecking; all other types return without tracking.
     */
    public final void trackSelection(CoursePickerData.CoursePickerBean bean, boolean isChecked, View view) {
        if (!"live".equalsIgnoreCase(bean.type)) {
            return;
        }
        if (isChecked) {
            Tracker.getInstance().trackClick("0512060301", view);
        } else {
            Tracker.getInstance().trackClick("051206030101", view);
        }
    }

    /**
     * Static accessors that let the click listener read the outer adapter's fixed selections and
     * limit flag as they are when the click happens.
     */
    public static ArrayList getInitialItemsOf(CoursePickerAdapter coursePickerAdapter) {
        return coursePickerAdapter.initialItems;
    }

    public static boolean isSelectionLimited(CoursePickerAdapter coursePickerAdapter) {
        return coursePickerAdapter.selectionLimited;
    }

    /**
     * Returns the adapter's own list of fixed selections, not a copy.
     */
    public List getInitialItems() {
        return initialItems;
    }

    /**
     * No redraw is triggered here, so call notifyDataSetChanged afterwards if rows are already
     * shown, or their icons will not reflect the new limit.
     */
    public void setSelectionLimited(boolean selectionLimited) {
        this.selectionLimited = selectionLimited;
    }
}
