/*
 * Binds task entries to a vertical list of reward rows, each with an image, a name prefixed by a
 * type badge, the points it gives and its progress or status. Course tasks show a percentage and a
 * progress bar, and other types show a status text instead. Each row's finish state chooses
 * between the undone and finished layouts. The row's position against the list size controls the
 * connecting line and a label that only a single-item list shows.
 */
package com.huawei.android.klt.compre.points.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.points.model.TaskItemInfoDto;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.widget.span.IconTextSpan;

import java.util.ArrayList;

public class PointsTaskListAdapter extends BaseQuickAdapter<TaskItemInfoDto, BaseViewHolder> {

    public PointsTaskListAdapter(ArrayList list) {
        super(R.layout.host_recyclerview_item_intearal_task_layout, list);
    }

    @Override
    public void convert(BaseViewHolder holder, TaskItemInfoDto taskItemInfoDto) {

        // A null image URL is passed as an empty path rather than null.
        ImageLoader.getInstance().loadPath(
            taskItemInfoDto.imageUrl == null ? "" : taskItemInfoDto.imageUrl)
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
            .withContext(getContext()).into(holder.getView(R.id.imageView));

        // The localized type name becomes the badge; an unknown type gives an empty badge string.
        bindNameView(taskItemInfoDto.resourceName,
            (TextView) holder.getView(R.id.tvName),
            getResourceTypeName(holder.itemView.getContext(), taskItemInfoDto.resourceType)
        );
        //金币
        holder.setText(R.id.tvGoldCoins, "+" + taskItemInfoDto.bonusPoint);
        //进度
        if ("course".equals(taskItemInfoDto.resourceType)) {
            holder.setVisible(R.id.tvSchedule, true);
            holder.setVisible(R.id.uploadProgressBar, true);
            holder.setVisible(R.id.tvTaskInProgress, false);
            // The percent sign is appended after formatting, outside the format string.
            holder.setText(R.id.tvSchedule, String.format(
                getContext()
                    .getString(com.huawei.android.klt.widget.R.string.host_intearal_schedule), taskItemInfoDto.progress) + "%");
            ((ProgressBar) holder.getView(R.id.uploadProgressBar)).setProgress(taskItemInfoDto.progress);
        } else {
            holder.setVisible(R.id.tvSchedule, false);
            holder.setVisible(R.id.uploadProgressBar, false);
            holder.setVisible(R.id.tvTaskInProgress, true);
        }

        //未完成
        holder.setGone(R.id.rlUndone, taskItemInfoDto.isFinish());
        holder.setGone(R.id.rlFinish, !taskItemInfoDto.isFinish());
        holder.setText(R.id.tvEarnPoints, String.format(
            getContext()
                .getString(com.huawei.android.klt.widget.R.string.host_intearal_earn_points), taskItemInfoDto.bonusPoint));

        //连接线
        holder.setVisible(R.id.viewWire, holder.getLayoutPosition() != getData().size() - 1);
        //仅有一项时显示终生学习
        holder.setGone(R.id.tvLifeLearning, getData().size() != 1);
    }

    /**
     * Compares the constants to the argument, so a null or unknown type maps to an empty string.
     */
    public final String getResourceTypeName(Context context, String resourceType) {

        if ("course".equals(resourceType)) {
            return context.getString(com.huawei.android.klt.widget.R.string.host_intearal_course);
        } else if ("class".equals(resourceType)) {
            return context.getString(com.huawei.android.klt.widget.R.string.host_intearal_class);
        } else if ("exam".equals(resourceType)) {
            return context.getString(com.huawei.android.klt.widget.R.string.host_intearal_exam);
        } else if ("homework".equals(resourceType)) {
            return context.getString(com.huawei.android.klt.widget.R.string.host_intearal_jobs);
        } else {
            return "";
        }
    }

    public final void bindNameView(String content, TextView nameView, String contentType) {
        // The badge span covers the whole type string, and the name is then appended after it as
        // plain text.
        SpannableString spannableString = new SpannableString(contentType);
        IconTextSpan iconTextSpan = new IconTextSpan(contentType).setPadding(8);
        iconTextSpan.setBackgroundColor(Color.parseColor("#1A0D94FF"));
        iconTextSpan.setBorderColor(Color.parseColor("#1A0D94FF"));
        iconTextSpan.setTextSize(10);
        iconTextSpan.setTextColor(Color.parseColor("#0D94FF"));
        spannableString.setSpan(iconTextSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null nameView skips binding; a null name leaves only the badge.
        if (nameView != null) {
            nameView.setText(spannableString);
            if (content != null) {
                nameView.append(content);
            }
        }
    }
}
