/*
 * Binds ranking rows for either departments or assigned learning resources. Callers set deptMode,
 * ascending and rankTotal. convert reads them on every bind and derives the displayed rank from
 * the row's layout position. Department rows show a coloured finished/assigned summary and then
 * either a completed badge or an unfinished-task count. Resource rows show a type label, a learner
 * and completion-rate summary, and then either the days remaining or a status badge. Every row
 * click goes to the one listener passed to the constructor.
 */
package com.huawei.android.klt.home.index.adapter;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeManageRankBean;
import com.huawei.android.klt.widget.text.util.KltSpanUtil;

/**
 * 域内的排名列表数据适配器
 */
public class ManagerRankAdapter extends BaseQuickAdapter<HomeManageRankBean.HomeManageRankItem, BaseViewHolder> {

    /**
     * Selects which branch of convert fills a row. The setter does not refresh rows that are
     * already bound.
     */
    public boolean deptMode;


    public static class TypeConstants {

    }

    /**
     * Can be null. onItemClick checks it before forwarding.
     */
    public View.OnClickListener itemClickListener;

    public void setDeptMode(boolean deptMode) {
        this.deptMode = deptMode;
    }

    /**
     * When true, ranks count up from the top row. When false, they count down from rankTotal.
     */
    public boolean ascending;

    /**
     * Only used when ascending is false.
     */
    public int rankTotal;

    public void setAscending(boolean ascending) {
        this.ascending = ascending;
    }

    public void setRankTotal(int rankTotal) {
        this.rankTotal = rankTotal;
    }

    public ManagerRankAdapter(View.OnClickListener onClickListener) {
        super(R.layout.home_item_manage_rank);
        this.itemClickListener = onClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeManageRankBean.HomeManageRankItem item) {

        // The listener is set again on every bind, so recycled views always forward to the current
        // itemClickListener.
        helper.itemView.setOnClickListener(this::onItemClick);

        int position = helper.getLayoutPosition();
        // For example, with ascending false, rankTotal 10 and position 0, the rank is 10. With
        // ascending true, position 0 gives rank 1.
        int rank = ascending ? position + 1 : rankTotal - position;
        ImageView iv = (ImageView) helper.getView(R.id.iv_rank_icon);
        TextView tv = (TextView) helper.getView(R.id.tv_rank_num);
        showRank(iv, tv, rank);

        // Department mode hides the type label and the task summary, and shows the department name
        // with the department summary.
        if (deptMode) {
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_title)).setText(item.deptName);
            helper.getView(R.id.tv_dept_desc).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_task_desc).setVisibility(View.GONE);
            // Builds "assigned: finished/assigned task" from separately coloured spans, with the
            // finished count highlighted. In non-Chinese languages, spaces are added after the
            // colon and before the task word.
            SpannableStringBuilder mSpannableStringBuilder = KltSpanUtil.build(
                    KltSpanUtil.Builder.create((getContext().getString(R.string.home_managers_cumulative_assigned) + "：" + (LanguageUtils.isChineseLanguage() ? "" : " ")))
                            .setForegroundColor(Color.parseColor("#333333")),

                    KltSpanUtil.Builder.create(String.valueOf(item.finishedDeptCount))
                            .setForegroundColor(Color.parseColor("#1672F6")),
                    KltSpanUtil.Builder.create("/")
                            .setForegroundColor(Color.parseColor("#333333")),
                    KltSpanUtil.Builder.create(String.valueOf(item.assignDeptCount))
                            .setForegroundColor(Color.parseColor("#333333")),
                    KltSpanUtil.Builder.create((LanguageUtils.isChineseLanguage() ? "" : " ") + getContext().getString(R.string.home_managers_task))
                            .setForegroundColor(Color.parseColor("#333333")));


            ((TextView) helper.getView(R.id.tv_dept_desc)).setText(mSpannableStringBuilder);
            // Remaining days are never shown for department rows.
            helper.getView(R.id.layout_task_day_remaining).setVisibility(View.GONE);
            // Finished counts at or above the assigned count show the completed badge. For
            // example, 5/5 or 6/5 is complete, while 3/5 shows the unfinished-task count.
            if (item.finishedDeptCount >= item.assignDeptCount) {
                helper.getView(R.id.layout_task_incomplete_num).setVisibility(View.GONE);
                helper.getView(R.id.layout_status).setVisibility(View.VISIBLE);
                setStatusView(helper.getView(R.id.layout_status), (TextView) helper.getView(R.id.tv_status),
                        true);
            } else {
                helper.getView(R.id.layout_task_incomplete_num).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_status).setVisibility(View.GONE);
                ((TextView) helper.getView(R.id.tv_task_complete_num)).setText(item.unfinishedTaskNum > 999 ? "999+" :
                        String.valueOf(item.unfinishedTaskNum));

            }
        } else {
            // Resource mode shows the type label only when getResourceTypeRes returns a string
            // resource. A result of 0 hides the label.
            helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
            if (getResourceTypeRes(item.resourceType) == 0) {
                ((TextView) helper.getView(R.id.tv_type)).setVisibility(View.GONE);
            } else {
                ((TextView) helper.getView(R.id.tv_type)).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_type)).setText(getResourceTypeRes(item.resourceType));
            }
            ((TextView) helper.getView(R.id.tv_title)).setText(item.resourceName);
            helper.getView(R.id.tv_dept_desc).setVisibility(View.GONE);
            helper.getView(R.id.tv_task_desc).setVisibility(View.VISIBLE);
            SpannableStringBuilder mSpannableStringBuilder = null;
            // The two layouts differ only in span order. Chinese places the completed label before
            // the rate, and other languages place it after. A finishedRate of 85 renders as "85%"
            // because %% in the format is a literal percent sign.
            if (LanguageUtils.isChineseLanguage()) {
                mSpannableStringBuilder = KltSpanUtil.build(
                        KltSpanUtil.Builder.create(getContext().getString(R.string.home_managers_assigned_num, item.learnersCount))
                                .setForegroundColor(Color.parseColor("#666666")),
                        KltSpanUtil.Builder.create(" | ")
                                .setForegroundColor(Color.parseColor("#D8D8D8")),

                        KltSpanUtil.Builder.create(getContext().getString(R.string.home_managers_Completed) + " ")
                                .setForegroundColor(Color.parseColor("#666666")),
                        KltSpanUtil.Builder.create(String.format("%s%%", item.finishedRate))
                                .setForegroundColor(Color.parseColor("#5291FF")));
            } else {

                mSpannableStringBuilder = KltSpanUtil.build(
                        KltSpanUtil.Builder.create(getContext().getString(R.string.home_managers_assigned_num, item.learnersCount))
                                .setForegroundColor(Color.parseColor("#666666")),
                        KltSpanUtil.Builder.create(" | ")
                                .setForegroundColor(Color.parseColor("#D8D8D8")),
                        KltSpanUtil.Builder.create(String.format("%s%%", item.finishedRate))
                                .setForegroundColor(Color.parseColor("#5291FF")),
                        KltSpanUtil.Builder.create(" " + getContext().getString(R.string.home_managers_Completed))
                                .setForegroundColor(Color.parseColor("#666666")));
            }
            ((TextView) helper.getView(R.id.tv_task_desc)).setText(mSpannableStringBuilder);
            // The unfinished-task count is only used by department rows.
            helper.getView(R.id.layout_task_incomplete_num).setVisibility(View.GONE);

            // Remaining days show only while the deadline is in the future and some learners are
            // unfinished. For example, 5 days with 7 of 10 learners finished shows "5", and 1500
            // days shows "999+".
            if (item.daysRemaining > 0 && item.learnersCount > item.finishedCount) {
                helper.getView(R.id.layout_status).setVisibility(View.GONE);
                helper.getView(R.id.layout_task_day_remaining).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.tv_task_day_remaining)).setText(item.daysRemaining > 999 ? "999+" :
                        String.valueOf(item.daysRemaining));
            } else {
                helper.getView(R.id.layout_status).setVisibility(View.VISIBLE);
                helper.getView(R.id.layout_task_day_remaining).setVisibility(View.GONE);
                // Reached when there are no days left or every learner has finished. All learners
                // finished gives the completed badge. Otherwise the ended badge is shown, unless
                // resourceType is "2" or daysRemaining is Integer.MIN_VALUE.
                if (item.learnersCount <= item.finishedCount) {
                    setStatusView(helper.getView(R.id.layout_status), (TextView) helper.getView(R.id.tv_status),
                            true);
                } else {
                    setStatusView(helper.getView(R.id.layout_status), (TextView) helper.getView(R.id.tv_status),
                            false);
                    // 不限时则隐藏状态
                    helper.getView(R.id.layout_status).setVisibility(TextUtils.equals(item.resourceType, "2") ||
                            item.daysRemaining == Integer.MIN_VALUE ? View.GONE : View.VISIBLE);
                }

            }
        }
    }

    /**
     * Maps a resource type code to a string resource id. Any other code, including null, which
     * TextUtils.equals handles, returns 0.
     */
    public final int getResourceTypeRes(String resourceType) {
        if (TextUtils.equals(resourceType, "1")) {
            return R.string.home_learning_map;
        } else if (TextUtils.equals(resourceType, "2")) {
            return com.huawei.android.klt.widget.R.string.center_degree_study;
        } else if (TextUtils.equals(resourceType, "3")) {
            return R.string.exam_tag;
        } else if (TextUtils.equals(resourceType, "4")) {
            return R.string.course_tag;
        } else if (TextUtils.equals(resourceType, "5")) {
            return R.string.home_complex_approve_title;
        } else if (TextUtils.equals(resourceType, "7")) {
            return com.huawei.android.klt.widget.R.string.center_tab_operation;
        } else if (TextUtils.equals(resourceType, "10")) {
            return R.string.complex_tag;
        }
        return 0;

    }

    public final void onItemClick(View v) {
        // item整体的点击
        if (itemClickListener != null) {
            // Forwards the whole row view, so the listener has to locate the item from the view
            // itself.
            itemClickListener.onClick(v);
        }
    }

    public final void showRank(ImageView iv, TextView tv, int rank) {
        // Ranks 1 and 2 get their own icons, and every other rank up to 3 gets the third icon.
        // Larger ranks show as text capped at "999+", so 1000 displays as "999+".
        if (rank <= 3) {
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            if (rank == 1) {
                iv.setImageResource(R.drawable.home_rank_top1);
            } else if (rank == 2) {
                iv.setImageResource(R.drawable.home_rank_top2);
            } else {
                iv.setImageResource(R.drawable.home_rank_top3);
            }
        } else {
            iv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            tv.setText(rank > 999 ? "999+" : String.valueOf(rank));
        }
    }

    /**
     * 设置任务状态
     */
    public final void setStatusView(View layout, TextView tv, boolean complete) {
        // complete selects the completed background, green text and completed label. false selects
        // the over background, grey text and ended label.
        layout.setBackgroundResource(complete ? com.huawei.android.klt.resource.R.drawable.common_task_status_completed : com.huawei.android.klt.resource.R.drawable.common_task_status_over);
        tv.setTextColor(Color.parseColor(complete ? "#52C41A" : "#B5B5B5"));
        tv.setText(complete ? R.string.home_managers_task_status_completed : R.string.home_managers_task_status_ended);
    }
}
