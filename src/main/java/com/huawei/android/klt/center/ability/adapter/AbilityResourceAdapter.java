/*
 * Fills a RecyclerView with learning-resource cards and routes taps on them. onBindViewHolder
 * stores the row's CourseExamCardView in the shared cardView field and sets the title. It then
 * picks bindCourse, bindExam, bindLive or bindLink by the bean's type test, checked in that order.
 * All four bind methods write through that field, so they only work right after it is set for the
 * same row. A tap passes through handleDebouncedClick into handleClick, which opens the matching
 * course, exam, link or live page; setData replaces the rows, addItems appends them, and both copy
 * into the adapter's own list.
 */
package com.huawei.android.klt.center.ability.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.base.BaseRvViewHolder;
import com.huawei.android.klt.center.bean.AbilityResourceBean;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.databinding.CenterAbilityRecommendationItemBinding;
import com.huawei.android.klt.center.entry.LinkResourceListener;
import com.huawei.android.klt.center.entry.utils.StringUtils;
import com.huawei.android.klt.center.widget.CourseExamCardView;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.List;

public class AbilityResourceAdapter extends RecyclerView.Adapter<AbilityResourceAdapter.ItemViewHolder> {

    /**
     * Used for string lookups, routing and OpenHelper calls; fixed at construction.
     */
    public final Context context;
    /**
     * Adapter-owned list of ListBean rows; stays null until setData or addItems runs, and
     * getItemCount reads that as zero rows.
     */
    public List beans;
    /**
     * Optional callback told a link resource's id before the link opens; when it is null, no
     * notice is sent.
     */
    public LinkResourceListener linkResourceListener;

    /**
     * Card of the row being bound right now; overwritten on every onBindViewHolder call and read
     * by the bind methods, so it only has meaning during a bind.
     */
    public CourseExamCardView cardView;

    public AbilityResourceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(com.huawei.android.klt.center.R.layout.center_ability_recommendation_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        cardView = holder.binding.cardView;
        // Unchecked cast: every element put in by setData or addItems must be a ListBean.
        final AbilityResourceBean.DataBean.ListBean bean = (AbilityResourceBean.DataBean.ListBean) beans.get(position);
        cardView.setTitleText(bean.title);
        // Reset because holders are recycled: only bindExam turns the status image back on, so a
        // reused row does not keep an exam's pass mark.
        cardView.setStatusImgVisibility(View.GONE);
        // A bean that matches none of the four type tests gets only the title set above; the other
        // card fields are left untouched.
        if (bean.isCourse()) {
            bindCourse(bean);
        } else if (bean.isExam()) {
            bindExam(bean);
        } else if (bean.isLive()) {
            bindLive(bean);
        } else if (bean.isLink()) {
            bindLink(bean);
        }
        // The lambda captures this row's bean and is replaced on each bind, so a recycled view
        // opens its current row.
        holder.binding.getRoot().setOnClickListener(view -> handleDebouncedClick(bean, view));
    }

    public final void handleDebouncedClick(AbilityResourceBean.DataBean.ListBean bean, View view) {
        // Drops the tap when FastClickUtil reports it as a fast click, so a double tap opens one
        // page.
        if (FastClickUtil.isFastClick()) return;
        handleClick(bean, view);
    }

    public final void handleClick(AbilityResourceBean.DataBean.ListBean bean, View view) {
        // Each branch routes by bean.id, except links, which open bean.link.
        if (bean.isCourse()) {
            openCourse(bean, view);
        } else if (bean.isExam()) {
            // 考试
            KltRouteUtils.openExamInfo(context, bean.id);
        } else if (bean.isLink()) {
            // The listener is told first; the link then opens whether or not a listener is set.
            if (linkResourceListener != null) {
                linkResourceListener.onResourceLink(bean.id);
            }
            OpenHelper.openLink(context, bean.link);
        } else if (bean.isLive()) {
            // 直播
            OpenHelper.openLiveMain(context, bean.id, bean.hasReplay, bean.coverUrl);
        }
    }

    @Override
    public int getItemCount() {
        // A null list, before any data is set, counts as zero rows.
        return beans == null ? 0 : beans.size();
    }

    public void setData(List beans) {
        // The list is created lazily and the caller's elements are copied in, so the caller's list
        // object is never held.
        if (this.beans == null) {
            this.beans = new ArrayList();
        }
        this.beans.clear();
        // Null input just empties the adapter; notifyDataSetChanged still runs so the view clears.
        if (beans != null) {
            this.beans.addAll(beans);
        }
        notifyDataSetChanged();
    }

    public void addItems(List beans) {
        if (this.beans == null) {
            this.beans = new ArrayList();
        }
        // With null input nothing changes and no refresh is sent; otherwise the whole list is
        // redrawn, not just the new range.
        if (beans != null) {
            this.beans.addAll(beans);
            notifyDataSetChanged();
        }
    }

    public final void openCourse(AbilityResourceBean.DataBean.ListBean bean, View view) {
        // A non-empty applicationType selects the session route and must be an integer string,
        // since Integer.parseInt throws otherwise; an empty or null one falls back to the course
        // detail page by id.
        if (!TextUtils.isEmpty(bean.applicationType)) {
            KltRouteUtils.openCoursePageSession(context, bean.applicationId, Integer.parseInt(bean.applicationType), bean.courseResourceId, bean.courseStatus, bean.associationId, "");
        } else {
            OpenHelper.openCourseDetail(context, bean.id);
        }
        // The click is tracked with the tapped view after either route.
        Tracker.getInstance().trackClick("05120201", view);
    }

    public final void bindCourse(AbilityResourceBean.DataBean.ListBean bean) {
        // Each bind method passes its own fixed int to setCoverByResourceType alongside the cover
        // URL.
        cardView.setCoverByResourceType(bean.coverUrl, 4, false);
        cardView.setTagName(context.getString(com.huawei.android.klt.center.R.string.center_tab_course));
        // endDate is parsed as "yyyy-MM-dd HH:mm:ss" and shown as the date part only; without it
        // the card shows the no-expiry text.
        if (!TextUtils.isEmpty(bean.endDate)) {
            String date = StringUtils.formatLocalTime(bean.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            cardView.setTimeText(String.format(context.getString(com.huawei.android.klt.center.R.string.center_end_date), date));
        } else {
            cardView.setTimeText(context.getString(com.huawei.android.klt.center.R.string.center_valid_time_forever));
        }
        cardView.setCardProgressVisibility(View.VISIBLE);
        // status 1 shows the finished text; any other value shows progress, e.g. progress 40 is
        // passed as the one argument of the center_course_progress format.
        if (bean.status == 1) {
            cardView.setProgressText(context.getString(com.huawei.android.klt.center.R.string.center_tab_finish));
        } else {
            int progress = bean.progress;
            cardView.setProgressText(String.format(context.getString(com.huawei.android.klt.center.R.string.center_course_progress), progress));
        }
    }

    public final void bindLive(AbilityResourceBean.DataBean.ListBean bean) {
        cardView.setCoverByResourceType(bean.coverUrl, 5, false);
        // hasReplay decides the tag here and also wins over the living and not-started checks for
        // the time text.
        cardView.setTagName(bean.hasReplay ? context.getString(com.huawei.android.klt.center.R.string.center_back_play) : context.getString(com.huawei.android.klt.center.R.string.center_live));
        // Progress text is written for every live row, whatever its state.
        cardView.setProgressText(String.format(context.getResources().getString(com.huawei.android.klt.center.R.string.center_course_progress), bean.progress));
        if (bean.hasReplay) {
            // 回放
            cardView.setTimeText(StringUtils.formatDuration(context, bean.replayDuration));
        } else if (bean.isLiving()) {
            //正在直播
            cardView.setTimeText(String.format(context.getResources().getString(com.huawei.android.klt.center.R.string.center_live_living_time), StringUtils.formatDuration(context, bean.liveDuration)));
        } else if (bean.isLiveNotStart()) {
            //直播未开始
            cardView.setTimeText(String.format(context.getResources().getString(com.huawei.android.klt.center.R.string.center_live_start_time), StringUtils.formatLocalTime(bean.startDate, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm")));
        } else {
            // A live row that is not replay, not living and not yet started shows the no-expiry
            // text.
            cardView.setTimeText(context.getString(com.huawei.android.klt.center.R.string.center_valid_time_forever));
        }
    }

    public final void bindExam(AbilityResourceBean.DataBean.ListBean bean) {
        cardView.setTagName(context.getString(com.huawei.android.klt.center.R.string.center_tab_exam));
        cardView.setCoverByResourceType(bean.coverUrl, 3, false);
        // dateStatus 2 shows the ended text, 0 shows the start date and any other value the
        // deadline from endDate; both dates are reformatted to "yyyy-MM-dd".
        if (2 == bean.dateStatus) {
            // 已结束
            cardView.setTimeText(context.getResources().getString(com.huawei.android.klt.center.R.string.center_exam_end));
        } else if (0 == bean.dateStatus) {
            cardView.setTimeText(String.format(context.getString(com.huawei.android.klt.center.R.string.center_start_date), StringUtils.formatLocalTime(bean.startDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        } else {
            cardView.setTimeText(String.format(context.getString(com.huawei.android.klt.center.R.string.center_deal_line), StringUtils.formatLocalTime(bean.endDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")));
        }

        // examStatus 2 shows the scoring text from the widget module's strings; otherwise the
        // score goes through StringUtils.formatScore into the points string.
        if (2 == bean.examStatus) {
            cardView.setProgressText(context.getResources().getString(com.huawei.android.klt.widget.R.string.center_exam_scoring));
        } else {
            cardView.setProgressText(String.format(context.getString(com.huawei.android.klt.center.R.string.center_exam_points), StringUtils.formatScore(context, bean.score)));
        }

        int pass = bean.pass;
        // The status image shows only when examStatus is not 2 and the score is numeric, e.g.
        // examStatus 1 with score "85" shows it, while a non-numeric score hides it.
        if (2 != bean.examStatus && StringUtils.isNumeric(bean.score)) {
            cardView.setStatusImgVisibility(View.VISIBLE);
        } else {
            cardView.setStatusImgVisibility(View.GONE);
        }
        // The drawable is set even when the image is hidden: pass 0 picks the fail line, any other
        // value the pass line.
        if (pass == 0) {
            cardView.setStatusResource(com.huawei.android.klt.resource.R.drawable.common_fail_line);
        } else {
            cardView.setStatusResource(com.huawei.android.klt.resource.R.drawable.common_pass_line);
        }
    }

    public final void bindLink(AbilityResourceBean.DataBean.ListBean bean) {
        // Link rows always show the no-expiry time text, then follow the same finished-or-progress
        // rule as courses.
        cardView.setTagName(context.getString(com.huawei.android.klt.center.R.string.center_link));
        cardView.setTimeText(context.getString(com.huawei.android.klt.center.R.string.center_valid_time_forever));
        cardView.setCoverByResourceType(bean.coverUrl, 7, false);
        if (bean.status == 1) {
            cardView.setProgressText(context.getString(com.huawei.android.klt.center.R.string.center_tab_finish));
        } else {
            int progress = bean.progress;
            cardView.setProgressText(String.format(context.getString(com.huawei.android.klt.center.R.string.center_course_progress), progress));
        }
    }

    public void setLinkResourceListener(LinkResourceListener linkResourceListener) {
        this.linkResourceListener = linkResourceListener;
    }

    public static class ItemViewHolder extends BaseRvViewHolder {

        /**
         * Made once per holder by binding over the inflated row.
         */
        public CenterAbilityRecommendationItemBinding binding;

        public ItemViewHolder(View itemView) {
            super(itemView);
            binding = CenterAbilityRecommendationItemBinding.bind(itemView);
        }
    }
}
