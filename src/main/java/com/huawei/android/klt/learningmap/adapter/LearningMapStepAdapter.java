/*
 * Shows a learning map's steps in two modes. In normal mode rows come from items.
 * setEditMode(true) copies items into selectedSteps, and from then on getItemCount and binding
 * read that working list. Tapping a delete icon notifies OnItemListener.onRemove and then removes
 * the step, as long as more than three remain. getUnselectedSteps reports the steps of items no
 * longer in selectedSteps, and setEditMode(false) clears the working list and returns to items.
 */
package com.huawei.android.klt.learningmap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseRecyclerAdapter;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.learningmap.MapStepBean;
import com.huawei.android.klt.learningmap.MapHelper;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

public class LearningMapStepAdapter extends BaseRecyclerAdapter<MapStepBean, LearningMapStepAdapter.CheckViewHolder> {
    public interface OnItemListener {
        void onStepNameClick(MapStepBean stepBean, String stepIndex);

        void onRemove(MapStepBean stepBean);
    }

    public OnItemListener itemListener;

    public boolean editMode;
    /**
     * Empty outside edit mode. It holds the same step objects as items rather than copies, so
     * removing from it never changes items.
     */
    public List<MapStepBean> selectedSteps = new ArrayList<>();

    public LearningMapStepAdapter(Context context, List datas) {
        super(context, datas);
    }

    /**
     * The row count follows whichever list the current mode binds from, matching onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        if (editMode) {
            return selectedSteps.size();
        } else {
            return items.size();
        }
    }

    /**
     * Membership is tested through contains and therefore MapStepBean's equals, and the result
     * keeps the order of items.
     */
    public List getUnselectedSteps() {
        List<MapStepBean> unselectedSteps = new ArrayList<>();
        for (MapStepBean step : items) {
            if (!selectedSteps.contains(step)) {
                unselectedSteps.add(step);
            }
        }
        return unselectedSteps;
    }

    @Override
    public void onBindViewHolder(CheckViewHolder holder, int position) {
        MapStepBean stepBean;
        if (editMode) {
            stepBean = selectedSteps.get(position);
        } else {
            stepBean = items.get(position);
        }

        // Labels count down from the row count: with five rows, position 0 shows "5" and position
        // 4 shows "1". In edit mode the count shrinks after a delete, so the labels renumber.
        holder.indexText.setText(String.valueOf(getItemCount() - position));
        holder.titleText.setText(StringUtils.removeLineBreaks(stepBean.name));
        holder.resourceText.setText(context.getResources()
            .getString(R.string.host_step_resource_num, stepBean.resourceCount));

        // Sorts step.index into four tiers (above 6, above 4, above 2, and the rest) and passes
        // tier numbers 3 to 0 to getDefaultStepColor.
        if (stepBean.index > 6) {
            holder.indexText.setNormalFillColor(MapHelper.getDefaultStepColor(3), false);
        } else if (stepBean.index > 4) {
            holder.indexText.setNormalFillColor(MapHelper.getDefaultStepColor(2), false);
        } else if (stepBean.index > 2) {
            holder.indexText.setNormalFillColor(MapHelper.getDefaultStepColor(1), false);
        } else {
            holder.indexText.setNormalFillColor(MapHelper.getDefaultStepColor(0), false);
        }

        // The cast requires the content layout's parent to be a RelativeLayout, otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.contentLayout.getLayoutParams();
        if (editMode) {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.contentLayout.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_map_white_bg);
            // Edit mode uses a 16dp left margin and no right margin, normal mode uses 24dp on both
            // sides, and the bottom margin is 24dp in both.
            layoutParams.setMargins(DisplayUtils.dp2pxInt(16.0F), 0, 0, DisplayUtils.dp2pxInt(24.0F));
        } else {
            holder.deleteIcon.setVisibility(View.GONE);
            holder.contentLayout.setBackgroundResource(R.drawable.host_shape_white_bg);
            layoutParams.setMargins(DisplayUtils.dp2pxInt(24.0F), 0, DisplayUtils.dp2pxInt(24.0F),
                DisplayUtils.dp2pxInt(24.0F));
        }
        holder.contentLayout.setLayoutParams(layoutParams);
        holder.deleteIcon.setOnClickListener(view -> onDeleteStep(stepBean, view));
        holder.itemView.setOnClickListener(view -> onStepClick(stepBean, holder, view));
    }

    public final void onDeleteStep(MapStepBean stepBean, View view) {
        // Deletion is refused with a toast once three or fewer steps remain. With four selected,
        // one delete succeeds and leaves three, and the next is blocked.
        if (selectedSteps.size() <=3 ) {
            Utils.showToast(context, context.getResources().getString(R.string.host_step_least_three));
            return;
        }
        // The listener sees the step before it leaves selectedSteps. remove then drops the first
        // equal entry, and the whole list is redrawn so the index labels update.
        if (itemListener != null) {
            itemListener.onRemove(stepBean);
        }
        selectedSteps.remove(stepBean);
        notifyDataSetChanged();
    }

    public final void onStepClick(MapStepBean stepBean, CheckViewHolder holder, View view) {
        if (itemListener != null) {
            // The index passed is the count-down label text, not the adapter position.
            itemListener.onStepNameClick(stepBean, holder.indexText.getText().toString());
        }
    }

    public static class CheckViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteIcon;
        public ConstraintLayout contentLayout;
        public ShapeTextView indexText;
        public TextView titleText;
        public TextView resourceText;

        public CheckViewHolder(View itemView) {
            super(itemView);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            contentLayout = itemView.findViewById(R.id.cl_content);
            indexText = itemView.findViewById(R.id.tv_index);
            titleText = itemView.findViewById(R.id.tv_title);
            resourceText = itemView.findViewById(R.id.tv_resource);
        }
    }

    /**
     * 绑定布局填充器
     */
    @Override
    public CheckViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.host_step_item_view, viewGroup, false);
        return new CheckViewHolder(itemView);
    }

    /**
     * Enabling builds a fresh working copy of items each time, which discards any earlier
     * edit-mode deletions. Disabling drops the working list.
     */
    public void setEditMode(boolean enable) {
        if (enable) {
            selectedSteps.clear();
            selectedSteps.addAll(items);
        } else {
            selectedSteps.clear();
        }

        editMode = enable;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.itemListener = onItemListener;
    }
}
