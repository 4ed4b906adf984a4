/*
 * Renders each task page of the carousel. A page shows a type label and resource title, a
 * completion bar colored by rate, and completed and incomplete counts. The counts are drawn in a
 * condensed bold font that each adapter instance loads from assets when it is built.
 */
package com.huawei.android.klt.interactive.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.compre.banner.adapter.BannerAdapter;
import com.huawei.android.klt.interactive.R;
import com.huawei.android.klt.interactive.beans.IntearalTaskInfoBean;
import com.huawei.android.klt.widget.progress.CustomizeProgressBarView;

import java.util.List;

/**
 * 互动任务适配器
 */
public class InteractiveTaskListAdapter extends BannerAdapter<IntearalTaskInfoBean, BaseViewHolder> {
    public Context context;
    public Typeface typeface;

    /**
     * 互动任务详情适配器
     *
     * @param context 上下文
     * @param items   item数据
     */
    public InteractiveTaskListAdapter(Context context, List items) {
        super(items);
        this.context = context;
        // The font is loaded once per instance; because the banner adapter builds a new instance
        // on each bind, it is reloaded then.
        this.typeface = Typeface.createFromAsset(context.getAssets(), "font/DINCondensedBold.ttf");
    }

    @Override
    public BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own params, so full-size params are
        // set explicitly.
        View view = LayoutInflater.from(context).inflate(R.layout.interactive_task_recyclerview_item_layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindView(BaseViewHolder holder, IntearalTaskInfoBean data, int position, int size) {
        holder.setText(R.id.tvResourceTitle, data.resourceTitle);
        String typeStr = getResourceTypeLabel(holder.itemView.getContext(), data.resourceType);
        // For any type without a label, both the label and the already-set title are hidden.
        if (TextUtils.isEmpty(typeStr)) {
            holder.setGone(R.id.tvLabel, true);
            holder.setGone(R.id.tvResourceTitle, true);
        } else {
            holder.setGone(R.id.tvLabel, false);
            holder.setGone(R.id.tvResourceTitle, false);
            holder.setText(R.id.tvLabel, typeStr);
        }

        CustomizeProgressBarView progressBarView = holder.getView(R.id.uploadProgressBar);
        // The color steps by rate: 50 or less takes the first color, 75 the second, and 100 or
        // more the third.
        if (data.completionRate <= 50) {
            progressBarView.setScheduleColor(Color.parseColor("#FFF66F6A"));
        } else if (data.completionRate > 50 && data.completionRate < 100) {
            progressBarView.setScheduleColor(Color.parseColor("#FFFAC20A"));
        } else {
            progressBarView.setScheduleColor(Color.parseColor("#FF4DCEA6"));
        }
        progressBarView.setProgress(data.completionRate);
        holder.setText(R.id.tvShouldCompletedNum, String.valueOf(data.completed));
        holder.setText(R.id.tvUndoneNum, String.valueOf(data.incomplete));

        // The font is set on every bind because holders may be recycled from pages that were
        // styled differently.
        TextView tv1 = holder.getView(R.id.tvShouldCompletedNum);
        TextView tv2 = holder.getView(R.id.tvUndoneNum);
        tv1.setTypeface(typeface);
        tv2.setTypeface(typeface);
    }

    public final String getResourceTypeLabel(Context context, String type) {
        // The literal is compared first, so a null type falls through safely. Only "exam" and
        // "course" get labels, and everything else returns empty text.
        if ("exam".equals(type)) {
            return context.getString(R.string.interactive_exam);
        } else if ("course".equals(type)) {
            return context.getString(R.string.interactive_course);
        }
        return "";
    }
}
