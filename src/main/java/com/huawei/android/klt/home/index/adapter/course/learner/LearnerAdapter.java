/*
 * Turns a course's learner list and its total learner count into RecyclerView items: up to
 * MAX_AVATARS avatar items, each loaded as a circle-cropped image, then one formatted count item
 * when the total is larger than the number of avatars shown. The list and the count are set
 * separately, through the constructor, setLearners and updateLearnerCount, and each setter redraws
 * the whole list. A click on any item goes to one optional listener, which gets the parent
 * RecyclerView and the item's current position.
 */
package com.huawei.android.klt.home.index.adapter.course.learner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.CourseSignBean;
import com.huawei.android.klt.home.index.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程学员头像列表：最多显示 MAX_AVATARS 个头像，总人数更多时末尾显示人数
 */
public class LearnerAdapter extends RecyclerView.Adapter<LearnerAdapter.LearnerHolder> {
    public static final int MAX_AVATARS = 5;

    /**
     * Owned by the adapter: the constructor and setLearners copy the caller's elements in, so
     * later changes to the caller's list are not seen until setLearners is called again.
     */
    public final List<CourseSignBean.DataBean.CurriculumLearnersBean> learners = new ArrayList<>();
    /**
     * Total learner count, independent of learners.size(); only this value decides whether the
     * count item appears and what it shows.
     */
    public int learnerCount;
    public OnItemClickListener onItemClickListener;

    public LearnerAdapter(List<CourseSignBean.DataBean.CurriculumLearnersBean> learners, int learnerCount) {
        if (learners != null) {
            this.learners.addAll(learners);
        }
        this.learnerCount = learnerCount;
    }

    public void setLearners(List<CourseSignBean.DataBean.CurriculumLearnersBean> learners) {
        this.learners.clear();
        if (learners != null) {
            this.learners.addAll(learners);
        }
        notifyDataSetChanged();
    }

    public void updateLearnerCount(int learnerCount) {
        this.learnerCount = learnerCount;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * learners.size() capped at MAX_AVATARS, e.g. 8 learners give 5, 3 give 3 and none give 0.
     */
    public int getAvatarCount() {
        return Math.min(learners.size(), MAX_AVATARS);
    }

    /**
     * The count item is shown when more people learn than avatars are shown.
     */
    public boolean hasCountItem() {
        return learnerCount > getAvatarCount();
    }

    @NonNull
    @Override
    public LearnerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_learner_item, parent, false);
        return new LearnerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LearnerHolder holder, int position) {
        // Both branches set the visibility of both views because a recycled holder may last have
        // shown the other kind of item.
        if (position < getAvatarCount()) {
            holder.countText.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadPath(learners.get(position).getHeaderImg())
                .withContext(holder.itemView.getContext())
                .withPlaceholder(R.drawable.common_placeholder)
                .withCircleCrop(true)
                .into(holder.avatar);
        } else {
            holder.avatar.setVisibility(View.GONE);
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText(NumberUtils.formatCount(learnerCount));
        }
        // The position is read at click time, not bind time, so it stays correct after items
        // shift.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick((RecyclerView) holder.itemView.getParent(), v,
                    holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // Example: 8 learners and learnerCount 120 give 5 avatars plus a count item, 6 in all,
        // with position 5 showing the formatted 120; 3 learners and learnerCount 3 give just 3
        // items.
        return getAvatarCount() + (hasCountItem() ? 1 : 0);
    }

    public static class LearnerHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView countText;

        public LearnerHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.course_learner_avatar);
            countText = itemView.findViewById(R.id.course_learner_count);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }
}
