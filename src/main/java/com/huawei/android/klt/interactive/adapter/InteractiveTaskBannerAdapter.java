/*
 * Displays a single row holding a Banner carousel of one team's tasks, nested inside each list
 * card. updateTasks must run before binding. It fills tasks from the team's goal list, or with one
 * placeholder task made from the team's name and id when that list is null or empty.
 * onBindViewHolder hands tasks to an InteractiveTaskListAdapter inside the Banner. A tap on any
 * page reports the team, not the tapped task, through TeamDetailsListener.
 */
package com.huawei.android.klt.interactive.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.compre.banner.Banner;
import com.huawei.android.klt.compre.banner.config.IndicatorConfig;
import com.huawei.android.klt.compre.banner.indicator.CircleIndicator;
import com.huawei.android.klt.compre.banner.listener.OnBannerListener;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.interactive.R;
import com.huawei.android.klt.interactive.beans.IntearalInfoBean;
import com.huawei.android.klt.interactive.beans.IntearalTaskInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 互动任务适配器
 */
public class InteractiveTaskBannerAdapter extends RecyclerView.Adapter<InteractiveTaskBannerAdapter.ViewHolder> {
    public List<IntearalTaskInfoBean> tasks = new ArrayList<>();
    /**
     * Set only by the constructor; updateTasks reads its own argument and leaves this field
     * unchanged, and clicks report this value.
     */
    public IntearalInfoBean teamInfo;
    public TeamDetailsListener listener;

    /**
     * 互动空间任务构造函数
     *
     * @param teamInfo 团队项目情况
     * @param listener Details点击监听
     */
    public InteractiveTaskBannerAdapter(IntearalInfoBean teamInfo, TeamDetailsListener listener) {
        this.teamInfo = teamInfo;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.interactive_list_item_banner, parent,
                false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Banner banner = holder.itemView.findViewById(R.id.banner);
        // Each bind builds a new page adapter and circle indicator over the current tasks.
        banner.setAdapter(new InteractiveTaskListAdapter(holder.itemView.getContext(), tasks))
                .setIndicator(new CircleIndicator(holder.itemView.getContext()))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setBannerGalleryEffect(11, 0, 0.825f);

        banner.setOnBannerListener(new OnBannerListener<IntearalTaskInfoBean>() {
            @Override
            public void OnBannerClick(IntearalTaskInfoBean inFamilyDetail, int position) {
                // Taps that FastClickUtils judges too quick are dropped, so one gesture opens
                // details once.
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                // The tapped task and page position are ignored; the whole team goes to the
                // listener.
                listener.onDetailsClick(teamInfo);
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, which holds the carousel.
        return 1;
    }

    /**
     * 互动空间任务更新
     *
     * @param teamInfo
     */
    public void updateTasks(IntearalInfoBean teamInfo) {
        tasks.clear();
        // teamInfo must not be null, since its field is read straight away.
        List<IntearalTaskInfoBean> goalListDtos = teamInfo.goalListDtos;
        if (goalListDtos == null || goalListDtos.isEmpty()) {
            // Placeholder case: a team named "A" with no goals gives one page whose task name is
            // "A" and whose teamId is the team's id.
            IntearalTaskInfoBean intearalTaskInfoBean = new IntearalTaskInfoBean();
            intearalTaskInfoBean.name = teamInfo.name;
            intearalTaskInfoBean.teamId = teamInfo.id;
            tasks.add(intearalTaskInfoBean);
        } else {
            tasks.addAll(teamInfo.goalListDtos);
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * @param itemView
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * 互动空间详情回调
     */
    public interface TeamDetailsListener {
        /**
         * 获取互动任务情况
         *
         * @param teamInfo
         */
        void onDetailsClick(IntearalInfoBean teamInfo);
    }
}
