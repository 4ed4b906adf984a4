/*
 * Turns a flat list of task records into a RecyclerView list where each run of records sharing a
 * day bucket is preceded by a date header row. setRecords replaces the data and updateRecords
 * appends to it; both rebuild displayItems through groupRecords and then call
 * notifyDataSetChanged. getItemViewType reads the dataType stored in each MyTaskRecordAndTime, and
 * onCreateViewHolder picks a holder class from it. onBindViewHolder then dispatches on that holder
 * class to the header, learning-map or course/exam binding method. Map card clicks go through
 * onItemClick and openTask, while course cards get their click handling from the card view, with a
 * code from getTaskCode.
 */
package com.huawei.android.klt.center.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.center.bean.MyTaskRecord;
import com.huawei.android.klt.center.bean.MyTaskRecordAndTime;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.TimeUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MyTaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values serve as dataType in groupRecords and as view types in getItemViewType and
     * onCreateViewHolder; any dataType other than 1 or 2 is rendered as a date header.
     */
    private static final int TIME_VIEW_TYPE = 0;
    private static final int MAP_VIEW_TYPE = 1;
    private static final int COURSE_EXAM_ABILITY_VIEW_TYPE = 2;

    public Context context;
    public final LayoutInflater inflater;
    /**
     * Rows actually shown: header entries interleaved with record entries, rebuilt from records on
     * every update.
     */
    public List<MyTaskRecordAndTime> displayItems = new ArrayList<>();
    /**
     * Accumulated source records; updateRecords adds to this list while setRecords replaces its
     * contents.
     */
    public List<MyTaskRecord> records = new ArrayList<>();

    // 为2时隐藏日期标题
    public int displayMode;
    /**
     * Record types shown as course/exam cards; type 1001 is handled separately as a learning map,
     * and a record whose type is in neither set gets no row of its own.
     */
    public Integer[] taskTypes = {
            1002,
            1003,
            1004,
            1005,
            1006,
            1007,
            1008,
            1009,
    };

    public MyTaskListAdapter(Context context) {
        // Starts in mode 1, so date headers show their text until setDisplayMode(2) is called.
        displayMode = 1;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Appends the new records to the held ones and regroups everything from scratch, so all
     * earlier rows are rebuilt rather than kept.
     */
    public void updateRecords(List<MyTaskRecord> records) {
        this.displayItems.clear();
        // Adding rather than replacing keeps earlier pages; a null argument makes addAll throw,
        // unlike setRecords, which accepts null.
        this.records.addAll(records);
        this.displayItems.addAll(groupRecords(this.records));
        this.notifyDataSetChanged();
    }

    /**
     * Empties only the displayed rows; records is kept and no notifyDataSetChanged is issued here.
     */
    public void clearItems() {
        if (this.displayItems != null) {
            this.displayItems.clear();
        }
    }

    /**
     * Buckets records by age in days and emits, for each bucket key in insertion order, one header
     * entry followed by that bucket's map and course/exam entries. Input order matters, because a
     * key object is reused only while consecutive records fall in the same bucket.
     */
    public final List<MyTaskRecordAndTime> groupRecords(List<MyTaskRecord> contents) {
        List<MyTaskRecordAndTime> recordList = new ArrayList<>();

        //用来分组的MAP,Key是MyTaskRecord的日期
        Map<MyTaskRecord, List<MyTaskRecord>> groupRecords = new LinkedHashMap<>();
        // A single header key is reused across consecutive records of the same bucket; it starts
        // with no createdTime, so the first record never triggers a new key.
        MyTaskRecord key = new MyTaskRecord();
        for (int i = 0; i < contents.size(); i++) {
            int days = TimeUtils.daysSince(contents.get(i).createdTime);
            // Ages older than 30 days collapse to the string "31": a record 45 days old becomes
            // "31" and one 3 days old becomes "3". bindTimeViewHolder parses this string back to
            // choose its header text.
            String createdDay = days > 30 ? "31" : String.valueOf(days);

            //key已有日期且日期不同时 重新创建key
            if (!TextUtils.isEmpty(key.createdTime) && !createdDay.equals(key.createdTime)) {
                key = new MyTaskRecord();
            }
            // The key's fields are overwritten by each record of the run, so the header ends up
            // carrying the last record's data plus the bucket string in createdTime.
            key.complishedCount = contents.get(i).complishedCount;
            key.createdBy = contents.get(i).createdBy;
            key.createdTime = createdDay;
            key.endTime = contents.get(i).endTime;
            key.id = contents.get(i).id;
            key.isValid = contents.get(i).isValid;
            key.mapStatus = contents.get(i).mapStatus;
            key.mapType = contents.get(i).mapType;
            key.modifiedBy = contents.get(i).modifiedBy;
            key.modifiedTime = contents.get(i).modifiedTime;
            key.relationId = contents.get(i).relationId;
            key.startedTime = contents.get(i).startedTime;
            key.status = contents.get(i).status;
            key.stepCount = contents.get(i).stepCount;
            key.taskName = contents.get(i).taskName;
            key.tenantId = contents.get(i).tenantId;
            key.type = contents.get(i).type;
            key.userId = contents.get(i).userId;

            // Looks up the list filed under this key, creating it on first use, and stores it back
            // so the record is attached to the current header.
            List<MyTaskRecord> myTaskRecordList = groupRecords.get(key);
            if (myTaskRecordList == null) {
                myTaskRecordList = new ArrayList<>();
            }
            myTaskRecordList.add(contents.get(i));
            groupRecords.put(key, myTaskRecordList);
        }

        // LinkedHashMap iterates in the order keys were first put, so headers follow the input
        // order.
        for (Map.Entry<MyTaskRecord, List<MyTaskRecord>> item : groupRecords.entrySet()) {
            MyTaskRecord timeRecord = item.getKey();
            // A header is emitted even when none of its records has a displayable type, which
            // gives a date row with nothing beneath it.
            recordList.add(new MyTaskRecordAndTime(TIME_VIEW_TYPE, timeRecord));

            for (MyTaskRecord myTaskRecord : item.getValue()) {
                // Type 1001 becomes a learning-map row, types listed in taskTypes become
                // course/exam rows, and any other type is skipped.
                if (myTaskRecord.getType() == 1001) {
                    recordList.add(new MyTaskRecordAndTime(MAP_VIEW_TYPE, myTaskRecord));
                } else if (Arrays.asList(taskTypes).contains(myTaskRecord.getType())) {
                    recordList.add(new MyTaskRecordAndTime(COURSE_EXAM_ABILITY_VIEW_TYPE, myTaskRecord));
                }
            }
        }
        return recordList;
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the stored dataType directly to a view type; unknown values fall back to the header
        // type.
        if (displayItems.get(position).dataType == MAP_VIEW_TYPE) {
            return MAP_VIEW_TYPE;
        } else if (displayItems.get(position).dataType == COURSE_EXAM_ABILITY_VIEW_TYPE) {
            return COURSE_EXAM_ABILITY_VIEW_TYPE;
        } else {
            return TIME_VIEW_TYPE;
        }
    }

    /**
     * Fills a learning-map card in three steps: first the tag, title, cover and deadline text,
     * then a progress text and status icon chosen by mapStatus, and finally a click listener that
     * opens the map.
     */
    public final void bindMapViewHolder(MapViewHolder cardViewHolder, MyTaskRecord record, int position) {
        CourseExamCardView cardView = cardViewHolder.cardView;
        bindTagName(record, cardView);

        cardView.setTitleText(record.taskName).setCoverByResourceType(record.image, 1, false)
                .setTimeText(StringUtils.getMapTimeTip(context, record.endTime, record.nowTime, 1));

        cardView.setStatusImgVisibility(View.VISIBLE);
        // mapStatus 1 and 2 show fixed progress strings with their own icons. Status 3 shows the
        // total level count, or the percent for map type 2, with the fail icon. Any other value
        // falls through to bindProgressText.
        if (record.mapStatus == 1) {
            cardView.setProgressText(context.getResources()
                    .getString(com.huawei.android.klt.center.R.string.center_map_progress_perfect));
            cardView.setStatusResource(com.huawei.android.klt.center.R.drawable.center_task_perfect);
        } else if (record.mapStatus == 2) {
            cardView.setProgressText(context.getResources()
                    .getString(com.huawei.android.klt.center.R.string.center_map_progress_finish));
            cardView.setStatusResource(com.huawei.android.klt.center.R.drawable.center_task_finish);
        } else if (record.mapStatus == 3) {
            // Map type 2 reports progress as a percent string; other map types use the step count.
            if (record.mapType != 2) {
                cardView.setProgressText(String.format(context.getResources()
                        .getString(com.huawei.android.klt.center.R.string.center_map_total_level), record.stepCount));
            } else {
                cardView.setProgressText(
                        String.format(context.getResources()
                                        .getString(com.huawei.android.klt.center.R.string.center_study_map_free_progress),
                                record.stepPercentInt));
            }
            cardView.setStatusResource(com.huawei.android.klt.center.R.drawable.center_task_fail);
        } else {
            bindProgressText(record, cardView);
        }
        // The lambda captures this record, so a recycled view opens the record it was last bound
        // to.
        cardView.setOnClickListener(v -> onItemClick(record, v));
    }

    /**
     * Renders a header row from the bucket string that groupRecords wrote into createdTime.
     */
    public final void bindTimeViewHolder(TimeViewHolder viewHolder, MyTaskRecord record) {
        // Mode 2 hides only the text; the header row stays in the list and is still bound.
        if (displayMode == 2) {
            viewHolder.timeText.setVisibility(View.GONE);
        } else {
            viewHolder.timeText.setVisibility(View.VISIBLE);
        }
        // parseInt depends on createdTime being the numeric bucket set by groupRecords and throws
        // NumberFormatException otherwise. A value of 0 gives the today string and 31 the
        // older-than-a-month string; 1 to 30 are formatted into the days string, so 7 fills its
        // placeholder with 7.
        int days = Integer.parseInt(record.createdTime);
        if (days == 0) {
            viewHolder.timeText.setText(
                    context.getString(com.huawei.android.klt.center.R.string.center_my_task_appoint_today));
        } else if (days > 30) {
            viewHolder.timeText.setText(
                    context.getString(com.huawei.android.klt.center.R.string.center_my_task_appoint_month));
        } else {
            viewHolder.timeText.setText(String.format(
                    context.getString(com.huawei.android.klt.center.R.string.center_my_task_appoint), days));
        }
    }

    /**
     * 地图进度展示
     */
    public final void bindProgressText(MyTaskRecord record, CourseExamCardView view) {
        // For map types other than 2, complishedCount and stepCount (as a string) are the two
        // format arguments. Map type 2 shows stepPercentInt, or "0" when that is null or empty.
        // The status resource is then set to 0 instead of a drawable.
        if (record.mapType != 2) {
            view.setProgressText(
                    String.format(context.getResources()
                                    .getString(com.huawei.android.klt.widget.R.string.center_map_level),
                            record.complishedCount, record.stepCount + ""));
        } else {
            if (TextUtils.isEmpty(record.stepPercentInt)) {
                view.setProgressText(String.format(context.getResources()
                        .getString(com.huawei.android.klt.center.R.string.center_study_map_free_progress), "0"));
            } else {
                view.setProgressText(
                        String.format(context.getResources()
                                        .getString(com.huawei.android.klt.center.R.string.center_study_map_free_progress),
                                record.stepPercentInt));
            }
        }

        view.setStatusResource(0);
    }

    /**
     * 地图类型展示
     */
    public final void bindTagName(MyTaskRecord record, CourseExamCardView view) {
        // Picks the map-type label by mapType, 2 versus anything else. In English only that label
        // is shown; otherwise it is prefixed with the study-task label and " | ".
        view.setTagName(record.mapType == 2
                ? (LanguageUtils.isEnglishLanguage() ?
                        context.getString(com.huawei.android.klt.center.R.string.center_map_type2)
                        : context.getString(com.huawei.android.klt.center.R.string.center_study_task)
                                + " | " + context.getString(com.huawei.android.klt.center.R.string.center_map_type2))
                : (LanguageUtils.isEnglishLanguage() ?
                        context.getString(com.huawei.android.klt.center.R.string.center_map_type1)
                        : context.getString(com.huawei.android.klt.center.R.string.center_study_task)
                                + " | " + context.getString(com.huawei.android.klt.center.R.string.center_map_type1)));
        view.setTagVisibility(View.VISIBLE);
    }

    /**
     * Fills a course/exam card with title, time and tag from the record. It then applies either
     * homework status handling for type 1007 or the card's own progress update, and finally sets
     * the click target with a tracking code.
     */
    public final void bindCourseExamAbility(CourseExamAbilityViewHolder cardViewHolder, MyTaskRecord record,
            int position) {
        CourseExamCardView courseExamAbilityView = cardViewHolder.cardView;
        courseExamAbilityView.setTitleText(record.taskName).setTimeByRecord(record)
                .setTagByType(record.getType(), record.mapType);

        // For type 1007 homework, status 1 and 2 both show the finished text but with the pass and
        // fail icons respectively, while status 0 shows in-progress with no icon.
        if (record.getType() == 1007) {
            switch (record.homeworkStatus) {
                case 1:
                    courseExamAbilityView.setStatusImgVisibility(View.VISIBLE);
                    courseExamAbilityView.setStatusResource(R.drawable.common_pass_line);
                    courseExamAbilityView.setProgressText(
                            context.getString(com.huawei.android.klt.center.R.string.center_tab_finish));
                    break;
                case 2:
                    courseExamAbilityView.setStatusImgVisibility(View.VISIBLE);
                    courseExamAbilityView.setStatusResource(R.drawable.common_fail_line);
                    courseExamAbilityView.setProgressText(
                            context.getString(com.huawei.android.klt.center.R.string.center_tab_finish));
                    break;
                case 0:
                    courseExamAbilityView.setProgressText(
                            context.getString(com.huawei.android.klt.center.R.string.center_tab_processing));
                    courseExamAbilityView.setStatusImgVisibility(View.GONE);
                    break;
                // Any other homeworkStatus leaves the status image and progress text as they were
                // from the view's previous binding.
                default:
                    break;
            }
            // The cover is requested with resource type 9 here, while other types pass their own
            // type to setCoverByType.
            courseExamAbilityView.setCoverByResourceType(record.image, 9, record.isCertification);

        } else {
            courseExamAbilityView.setStatusImgVisibility(View.GONE);
            courseExamAbilityView.updateProgress(record);
            courseExamAbilityView.setCoverByType(record.image, record.getType(), record.isCertification);

        }
        // getTaskCode returns an empty string for types 1006, 1008 and 1009, even though those
        // records are still shown.
        courseExamAbilityView.setItemClick(record, getTaskCode(record.getType()));
    }

    /**
     * Replaces both records and displayItems with the given list regrouped; null is treated as an
     * empty list and leaves the adapter with no rows.
     */
    public void setRecords(List<MyTaskRecord> records) {
        if (this.displayItems == null) {
            this.displayItems = new ArrayList<>();
        }
        records = records == null ? new ArrayList<>() : records;
        this.records.clear();
        this.records.addAll(records);
        this.displayItems.clear();
        this.displayItems.addAll(groupRecords(this.records));
        this.notifyDataSetChanged();
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Map rows and course/exam rows inflate the same card layout but get different holder classes,
     * so onBindViewHolder can tell them apart by instanceof.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TIME_VIEW_TYPE) {
            View timeView = inflater.inflate(com.huawei.android.klt.center.R.layout.center_task_item_time, parent,
                    false);
            return new TimeViewHolder(timeView);
        } else if (viewType == MAP_VIEW_TYPE) {
            View mapView = inflater.inflate(com.huawei.android.klt.center.R.layout.center_list_item_course_exam,
                    parent, false);
            return new MapViewHolder(mapView);
        } else {
            View courseExamAbilityView = inflater.inflate(
                    com.huawei.android.klt.center.R.layout.center_list_item_course_exam, parent, false);
            return new CourseExamAbilityViewHolder(courseExamAbilityView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyTaskRecord myTaskRecord = displayItems.get(position).myTaskData;
        // Entries without record data are left unbound, so a recycled view keeps its previous
        // content.
        if (myTaskRecord == null) {
            return;
        }
        if (holder instanceof TimeViewHolder) {
            bindTimeViewHolder((TimeViewHolder) holder, myTaskRecord);
        }
        if (holder instanceof MapViewHolder) {
            bindMapViewHolder((MapViewHolder) holder, myTaskRecord, position);
        }
        if (holder instanceof CourseExamAbilityViewHolder) {
            bindCourseExamAbility((CourseExamAbilityViewHolder) holder, myTaskRecord, position);
        }
    }

    /**
     * Ignores the tap when FastClickUtil reports a fast repeat click. Otherwise it opens the map
     * by relationId and mapType, then logs the click with a fixed tracking code.
     */
    public final void openTask(MyTaskRecord myTask, View view) {
        if (FastClickUtil.isFastClick()) {
            return;
        }
        KltRouteUtils.openMap(context, myTask.relationId, myTask.mapType);
        Tracker.getInstance().trackClick("05123810", view);
    }

    /**
     * Maps a record type to its tracking code; types without a case, including 1006, 1008 and
     * 1009, get an empty string.
     */
    public final String getTaskCode(int taskType) {
        String taskCode = "";
        switch (taskType) {
            case 1001:
                taskCode = "05123810";
                break;
            case 1002:
                taskCode = "05123811";
                break;
            case 1003:
                taskCode = "05123813";
                break;
            case 1004:
                taskCode = "05123812";
                break;
            case 1005:
                taskCode = "05123816";
                break;
            case 1007:
                taskCode = "05123817";
                break;
            default:
                break;
        }
        return taskCode;
    }

    /**
     * Called from the map card's click listener and forwards directly to openTask.
     */
    public final void onItemClick(MyTaskRecord itemRecord, View view) {
        openTask(itemRecord, view);// 地图
    }

    /**
     * Header row holder; timeText is the only view it binds.
     */
    public static class TimeViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;

        public TimeViewHolder(View itemView) {
            super(itemView);
            timeText = itemView.findViewById(com.huawei.android.klt.center.R.id.tv_task_time);
        }
    }

    /**
     * Both card holders look up the same learning_card_View; only the holder class differs.
     */
    public static class MapViewHolder extends RecyclerView.ViewHolder {

        public CourseExamCardView cardView;

        public MapViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(com.huawei.android.klt.center.R.id.learning_card_View);
        }
    }

    public static class CourseExamAbilityViewHolder extends RecyclerView.ViewHolder {

        public CourseExamCardView cardView;

        public CourseExamAbilityViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(com.huawei.android.klt.center.R.id.learning_card_View);
        }
    }

}
