/*
 * Shows checkpoint resources (course, exam, link, live and homework records) as CourseExamCardView
 * rows through BaseQuickAdapter, keyed on each record's resourceType string. convert sets the
 * title, the cover and the tag label, attaches the click handler, and then calls the binder for
 * that type. A type it does not recognise keeps only title, cover and tag. A tap goes through
 * onCardClick: if joined is false it posts a "showJoinMapDialog" event and opens nothing. If
 * joined is true, handleResourceClick posts a map-detail refresh event (not for links) and routes
 * to the screen for the type. setJoined changes this gate and rebinds all rows.
 */
package com.huawei.android.klt.center.studymap.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.CheckPointResBean;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.entry.LinkResourceListener;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.span.IconTextSpan;

import java.util.List;

public class MapLinkResourceAdapter extends BaseQuickAdapter<CheckPointResBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Read by onCardClick when a card is tapped, so it decides whether a tap opens the resource or
     * asks the user to join.
     */
    public boolean joined;
    /**
     * Only consulted for link taps, and may be null.
     */
    public LinkResourceListener listener;
    /**
     * Forwarded unchanged to the course-detail route in openCourseDetail.
     */
    public String source;

    public MapLinkResourceAdapter(boolean joined, String source, List<CheckPointResBean.DataBean.RecordsBean> data, LinkResourceListener listener) {
        // Every row inflates the same item layout, and the caller's list is handed to
        // BaseQuickAdapter as the data.
        super(R.layout.center_ability_recommendation_item, data);
        this.listener = listener;
        this.source = source;
        this.joined = joined;
    }

    /**
     * 绑定考试卡片
     */
    public final void bindExamCard(CheckPointResBean.DataBean.RecordsBean recordsBean, CourseExamCardView cardView) {
        // The tag and live badges are hidden so a recycled card from another type does not keep
        // them.
        cardView.setTagVisibility(View.GONE);
        cardView.setLivingVisibility(View.GONE);
        cardView.setStatusImgVisibility(getStatusImgVisibility(recordsBean));
        // pass 0 selects the fail icon and any other value selects the pass icon;
        // getStatusImgVisibility decides whether either is shown.
        cardView.setStatusResource(recordsBean.pass == 0 ? com.huawei.android.klt.resource.R.drawable.common_fail_line : com.huawei.android.klt.resource.R.drawable.common_pass_line);
        cardView.setTimeText(getValidityText(recordsBean));
        cardView.setProgressText(getScoreText(recordsBean));
    }

    /**
     * 绑定作业卡片
     */
    public final void bindHomeworkCard(CheckPointResBean.DataBean.RecordsBean recordsBean, CourseExamCardView cardView) {
        cardView.setStatusImgVisibility(View.GONE);
        cardView.setStatusResource(0);
        cardView.setTagVisibility(View.GONE);
        cardView.setLivingVisibility(View.GONE);

        // Only "0" and "1" set a progress text. Empty or other values clear the progress text.
        cardView.setProgressText("");
        if (TextUtils.isEmpty(recordsBean.status)) {
            // 当没有提交状态时不显示状态文字
        } else if (recordsBean.status.equals("0")) {
            cardView.setProgressText(getContext().getResources().getString(R.string.center_map_homework_not_submitted));
        } else if (recordsBean.status.equals("1")) {
            cardView.setProgressText(getContext().getResources().getString(R.string.center_map_homework_submitted));
        }
        // endTime is reformatted from "yyyy-MM-dd HH:mm:ss" to "yyyy-MM-dd", so the time of day is
        // dropped from the end-date text.
        cardView.setTimeText(String.format(getContext().getString(R.string.center_end_date), StringUtils.formatTimeNoLocale(recordsBean.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
        // Rebinds every row; the click lambdas read joined when they run, so a tap after this call
        // already follows the new value.
        notifyDataSetChanged();
    }


    /**
     * 绑定直播卡片
     */
    public final void bindLiveCard(CheckPointResBean.DataBean.RecordsBean recordsBean, CourseExamCardView cardView) {
        // Live cards show the same progress text as courses, and show the replay tag only when
        // hasReplay is set.
        cardView.setProgressText(String.format(getContext().getResources().getString(R.string.center_course_progress), recordsBean.progress));
        cardView.setStatusImgVisibility(View.GONE);
        cardView.setStatusResource(0);
        if (recordsBean.hasReplay) {
            cardView.setTagVisibility(View.VISIBLE);
            cardView.setTagRec(R.drawable.center_card_video_play);
        } else {
            cardView.setTagVisibility(View.GONE);
        }

        // Ended and expiredEnded broadcasts show the formatted liveDuration as their time text and
        // hide the live badge.
        if (recordsBean.liveStatus.equals("ended") || recordsBean.liveStatus.equals("expiredEnded")) {
            cardView.setTimeText(StringUtils.formatDuration(getContext(), recordsBean.liveDuration));
            cardView.setLivingVisibility(View.GONE);
        } else {
            if (recordsBean.isLiving()) {
                cardView.setLiving(true);
                // An ongoing broadcast gets the orange tag color and a visible badge in its living
                // state.
                cardView.setTagColor(Color.parseColor("#FA6400"));
                cardView.setLivingVisibility(View.VISIBLE);
                try {
                    // liveDuration is parsed and divided by 60 into whole minutes. For "2400" that
                    // is 40, above 30, so the start time is shown as "MM-dd HH:mm". For "1200" it
                    // is 20, so the living-time template wraps the formatted duration. A value
                    // that does not parse lands in the catch, which logs it and blanks the time
                    // text.
                    int mins = Integer.parseInt(recordsBean.liveDuration) / 60;
                    if (mins > 30) {
                        cardView.setTimeText(StringUtils.formatLocalTime(recordsBean.startTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
                    } else {
                        cardView.setTimeText(String.format(getContext().getResources().getString(R.string.center_live_living_time), StringUtils.formatDuration(getContext(), recordsBean.liveDuration)));
                    }
                } catch (Exception e) {
                    LogTool.e("exception:" + e.getMessage());
                    cardView.setTimeText("");
                }
            } else if (recordsBean.isLiveNotStart()) {
                // A broadcast that has not started shows the badge in its non-living state, with
                // the start time in the start-time template.
                cardView.setLiving(false);
                cardView.setLivingVisibility(View.VISIBLE);
                cardView.setTimeText(String.format(getContext().getResources().getString(R.string.center_live_start_time), StringUtils.formatLocalTime(recordsBean.startTime, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
            } else {
                // A live status that is neither ended, living nor not started hides the badge and
                // shows the permanent-validity text.
                cardView.setLivingVisibility(View.GONE);
                cardView.setTimeText(getContext().getResources().getString(R.string.center_valid_time_forever));
            }
        }
    }


    @Override
    public void convert(BaseViewHolder helper, CheckPointResBean.DataBean.RecordsBean recordsBean) {
        CourseExamCardView examCardView = helper.findView(R.id.learning_card_View);
        // A row layout without the card view is left unbound, and no click handler is attached to
        // it.
        if (examCardView == null) {
            return;
        }

        examCardView.setTitleSpan(buildTitle(recordsBean))
                .setCoverByResourceType(recordsBean.imageUrl, getResourceTypeCode(recordsBean), false)
                .setTagName(getTagName(recordsBean));

        // The handler is attached on every bind and captures the current record, because the view
        // is recycled for other records.
        examCardView.setOnClickListener(v -> onCardClick(recordsBean, v));

        // The match here is case-sensitive, while getResourceTypeCode and getTagName ignore case
        // for the English codes, so "Exam" gets the exam cover and tag but no exam binder. The
        // literal values "课程" and "考试" are also matched.
        switch (recordsBean.resourceType) {
            case "course":
            case "coursesoft":
            case "课程":
                bindCourseCard(recordsBean, examCardView);
                break;
            case "exam":
            case "考试":
                bindExamCard(recordsBean, examCardView);
                break;
            case "link":
                examCardView.setStatusImgVisibility(View.GONE);
                examCardView.setStatusResource(0);
                examCardView.setTagVisibility(View.GONE);
                examCardView.setLivingVisibility(View.GONE);
                // Links are bound inline: no status, tag or live badge, the permanent-validity
                // text, and the course progress template with progress.
                examCardView.setTimeText(getContext().getString(R.string.center_valid_time_forever));
                examCardView.setProgressText(String.format(getContext().getResources().getString(R.string.center_course_progress), recordsBean.progress));
                break;
            case "live":
                bindLiveCard(recordsBean, examCardView);
                break;
            case "homework":
                bindHomeworkCard(recordsBean, examCardView);
                break;
            default:
                break;
        }

    }

    /**
     * dateStatus 2 gives the ended text and 0 gives the start date from startTime. Any other value
     * gives the deadline from endTime. Both dates are cut down to "yyyy-MM-dd".
     */
    public final String getValidityText(CheckPointResBean.DataBean.RecordsBean recordsBean) {
        if (2 == recordsBean.dateStatus) {
            return getContext().getString(R.string.center_ended);
        } else if (0 == recordsBean.dateStatus) {
            return String.format(getContext().getString(R.string.center_start_date), StringUtils.formatLocalTime(recordsBean.startTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            return String.format(getContext().getString(R.string.center_deal_line), StringUtils.formatLocalTime(recordsBean.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        }
    }

    /**
     * examStatus 2 shows the marking text in place of a score; any other status shows the points
     * template with score formatted by StringUtils.
     */
    public final String getScoreText(CheckPointResBean.DataBean.RecordsBean recordsBean) {
        if (2 == recordsBean.examStatus) {
            return getContext().getResources().getString(R.string.center_exam_marking);
        }
        return String.format(getContext().getString(R.string.center_exam_points), StringUtils.formatScore(getContext(), recordsBean.score));
    }

    public final void bindCourseCard(CheckPointResBean.DataBean.RecordsBean recordsBean, CourseExamCardView cardView) {
        cardView.setProgressText(String.format(getContext().getResources().getString(R.string.center_course_progress), recordsBean.progress));
        cardView.setStatusImgVisibility(View.GONE);
        cardView.setStatusResource(0);
        cardView.setTagVisibility(View.GONE);
        cardView.setLivingVisibility(View.GONE);
        // An empty or null endTime means no deadline and shows the permanent-validity text.
        if (TextUtils.isEmpty(recordsBean.endTime)) {
            cardView.setTimeText(getContext().getString(R.string.center_valid_time_forever));
        } else {
            cardView.setTimeText(String.format(getContext().getString(R.string.center_deal_line), StringUtils.formatTimeNoLocale(recordsBean.endTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        }
    }

    /**
     * 构造带 Icon 的 Title
     */
    public final SpannableStringBuilder buildTitle(CheckPointResBean.DataBean.RecordsBean recordsBean) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Any exception while building is logged and the builder is returned as it stands, which
        // can be empty or hold only the tag.
        try {
            String requiredText;
            if (recordsBean.mandatory) {
                requiredText = getContext().getResources().getString(R.string.center_must_study_t);
            } else {
                requiredText = getContext().getResources().getString(R.string.center_must_study_f);
            }
            IconTextSpan mediaTypeSpan = new IconTextSpan(requiredText);
            mediaTypeSpan.setCornerRadius(4);
            // Mandatory items use orange and all others use blue. The backgrounds are the same
            // hues with alpha 0x1A in the ARGB hex, a faint tint behind the text.
            mediaTypeSpan.setTextColor(Color.parseColor(recordsBean.mandatory ? "#FA6400" : "#0D94FF"));
            mediaTypeSpan.setBackgroundColor(Color.parseColor(recordsBean.mandatory ? "#1AFA6400" : "#1A0D94FF"));
            mediaTypeSpan.setTextSize(10);
            mediaTypeSpan.setBorderColor(Color.TRANSPARENT);
            SpannableString tag = new SpannableString(requiredText);
            // The span covers the whole tag text, so the label draws as a single rounded icon
            // before the title.
            tag.setSpan(mediaTypeSpan, 0, requiredText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(tag);
            // The title is appended straight after the tag, with no separator added here.
            builder.append(new SpannableString(recordsBean.resourceTitle));
        } catch (Exception e) {
            LogTool.error("MapLinkResourceAdapter", e);
        }
        return builder;
    }

    /**
     * Maps the type, ignoring case, to the code given to setCoverByResourceType: link 7, exam or
     * the literal "考试" 3, live 5, course 4, coursesoft 8, homework 9. Any other value, null
     * included, falls back to 4, the same code as course.
     */
    public final int getResourceTypeCode(CheckPointResBean.DataBean.RecordsBean recordsBean) {
        String type = recordsBean.resourceType;
        if ("link".equalsIgnoreCase(type)) {
            return 7;
        } else if ("exam".equalsIgnoreCase(type)
                || TextUtils.equals("考试", recordsBean.resourceType)) {
            return 3;
        } else if ("live".equalsIgnoreCase(type)) {
            return 5;
        } else if ("course".equalsIgnoreCase(type)) {
            return 4;
        } else if ("coursesoft".equalsIgnoreCase(type)) {
            return 8;
        } else if ("homework".equalsIgnoreCase(type)) {
            return 9;
        } else {
            return 4;
        }
    }

    /**
     * Ignores case. The literal "考试" is not matched here, so it gets the fallback course-tab label
     * even though it gets the exam cover. coursesoft uses the course-tab label and course uses the
     * courseware label.
     */
    public final String getTagName(CheckPointResBean.DataBean.RecordsBean recordsBean) {
        String resourceType = recordsBean.resourceType;
        if ("exam".equalsIgnoreCase(resourceType)) {
            return getContext().getResources().getString(R.string.center_tab_exam);
        } else if ("live".equalsIgnoreCase(resourceType)) {
            // expired, beginning, notStart and expiredDisplayable all show the not-started label.
            // ended and expiredEnded show the ended label. Any other status shows the ongoing
            // label.
            switch (recordsBean.liveStatus) {
                case "expired":
                case "beginning":
                case "notStart":
                case "expiredDisplayable":
                    return getContext().getString(R.string.center_live_status_unstart);
                case "ended":
                case "expiredEnded":
                    return getContext().getString(R.string.center_live_status_ended);
                default:
                    return getContext().getString(R.string.center_live_status_ongoing);
            }
        } else if ("link".equalsIgnoreCase(resourceType)) {
            return getContext().getResources().getString(R.string.center_link);
        } else if ("coursesoft".equalsIgnoreCase(resourceType)) {
            return getContext().getResources().getString(R.string.center_tab_course);
        } else if ("course".equalsIgnoreCase(resourceType)) {
            return getContext().getResources().getString(R.string.center_courseware);
        } else if ("homework".equalsIgnoreCase(resourceType)) {
            return getContext().getResources().getString(com.huawei.android.klt.widget.R.string.center_tab_operation);
        }
        return getContext().getResources().getString(R.string.center_tab_course);
    }

    public final int getStatusImgVisibility(CheckPointResBean.DataBean.RecordsBean recordsBean) {
        // The exam icon is hidden while the exam is being marked (examStatus 2) or when score is
        // the literal "无"; otherwise it is visible.
        if (2 == recordsBean.examStatus || TextUtils.equals("无", recordsBean.score)) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    public final void openCourse(String applicationId) {
        OpenHelper.openCourseDetail(getContext(), applicationId);
    }

    public final void openCourseDetail(CheckPointResBean.DataBean.RecordsBean resourceInfo) {
        // The empty string fills the sixth argument of the route call, and the adapter's source is
        // passed last.
        KltRouteUtils.openCourseDetail(getContext(), resourceInfo.applicationId, resourceInfo.applicationType, resourceInfo.courseResourceId, resourceInfo.status, "", this.source);
    }

    public final void openLink(String linkUrl) {
        OpenHelper.openLink(getContext(), linkUrl);
    }

    public final void openLive(String resourceId, boolean hasReplay, String imageUrl) {
        OpenHelper.openLiveMain(getContext(), resourceId, hasReplay, imageUrl);
    }

    /**
     * 点击资源卡片
     *
     * @param recordsBean 点击的卡片信息
     */
    public final void handleResourceClick(CheckPointResBean.DataBean.RecordsBean recordsBean, View v) {
        // The refresh event is posted before navigating for every type except link, ignoring case,
        // so the map detail can reload when the user returns.
        if (!"link".equalsIgnoreCase(recordsBean.resourceType)) {
            EventBusHelper.post(new EventBusData("action_refresh_map_detail"));
        }
        // This switch matches case-sensitively, so a type that only differs in case still posts
        // the refresh event above but opens nothing.
        switch (recordsBean.resourceType) {
            case "live":
                Tracker.getInstance().trackClick("0512060303", v);
                openLive(recordsBean.resourceId, recordsBean.hasReplay, recordsBean.imageUrl);
                break;
            case "link":
                // The listener hears the link's resourceId before the click is tracked and the URL
                // opened.
                if (listener != null) {
                    listener.onResourceLink(recordsBean.resourceId);
                }
                Tracker.getInstance().trackClick("0512060304", v);
                openLink(recordsBean.linkUrl);
                break;
            case "exam":
            case "考试":
                KltRouteUtils.openExamInfo(getContext(), recordsBean.resourceId);
                break;
            case "course":
            case "coursesoft":
            case "课程":
                //处理课程
                if (recordsBean.applicationType != 0) {
                    openCourseDetail(recordsBean);
                } else {
                    openCourse(recordsBean.courseResourceId);
                }
                break;
            case "homework":
                // The flag passed to openHomework is true only when status and homeworkStatus are
                // both "1"; a missing or other status always passes false. With no break, this
                // case falls into default, which does nothing more.
                if (recordsBean.status != null && recordsBean.status.equals("1")) {
                    //已提交
                    OpenHelper.openHomework(getContext(), recordsBean.resourceId, recordsBean.homeworkStatus != null && recordsBean.homeworkStatus.equals("1"));
                } else {
                    //未提交
                    OpenHelper.openHomework(getContext(), recordsBean.resourceId, false);
                }
            default:
                break;
        }
    }

    public final void onCardClick(CheckPointResBean.DataBean.RecordsBean recordsBean, View v) {
        // The tap is tracked before the joined check, so it is recorded even when only the join
        // dialog follows.
        Tracker.getInstance().trackClick("051205010204", v);
        if (joined) {
            handleResourceClick(recordsBean, v);
        } else {
            EventBusHelper.post(new EventBusData("showJoinMapDialog"));
        }
    }

    public static class MapResourceViewHolder extends RecyclerView.ViewHolder {
        protected MapResourceViewHolder() {
            super(null);
        }
    }
}
