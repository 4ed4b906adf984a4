/*
 * Shows an answer card as a list of question-type groups, each made of a title and a grid of
 * question-number cells. The constructor copies in only the groups that have questions, so
 * positions index the filtered list and later changes to the caller's list are not seen. Tapping a
 * cell passes that question's subjectOrder to the listener registered through
 * setOnItemClickListener.
 */
package com.huawei.android.klt.home.index.adapter.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.CourseExamQuestionsBean;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题卡：每种题型一组，组内按题号排列；点击题号回调该题的题号（从 1 开始）。没有题目的题型不显示
 */
public class CourseExamCardAdapter extends RecyclerView.Adapter<CourseExamCardAdapter.GroupHolder> {
    public final Context context;
    /**
     * Filled once in the constructor and not changed afterwards, so the item count stays fixed.
     */
    public final List<CourseExamQuestionsBean> groups = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    public CourseExamCardAdapter(Context context, List<CourseExamQuestionsBean> list) {
        this.context = context;
        if (list != null) {
            for (CourseExamQuestionsBean bean : list) {
                // A null bean, or one whose dataList is null or empty, is dropped; with a null
                // input list the adapter shows nothing.
                if (bean != null && bean.dataList != null && !bean.dataList.isEmpty()) {
                    groups.add(bean);
                }
            }
        }
    }

    /**
     * The listener is read at click time, so one set after binding still receives clicks; while it
     * is null, taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.course_exam_card_group_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        CourseExamQuestionsBean group = groups.get(position);
        holder.typeText.setText(group.type);
        // Holders are recycled, so the cells of the group shown before are removed before the new
        // ones are added.
        holder.grid.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (Childern.DefinitionsBean.PaperSubjectList subject : group.dataList) {
            // Inflated with the grid as parent but not attached, so the cell gets grid layout
            // params and is added below.
            TextView number = (TextView) inflater.inflate(R.layout.course_exam_card_number_item, holder.grid, false);
            number.setText(String.valueOf(subject.subjectOrder));
            // Copied to a local, so each click handler keeps its own question's number.
            int order = subject.subjectOrder;
            number.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // Passes subjectOrder as stored in the bean, not the cell's index; a group
                    // starting at order 11 reports 11 for its first cell.
                    onItemClickListener.onItemClick(order);
                }
            });
            holder.grid.addView(number);
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public static class GroupHolder extends RecyclerView.ViewHolder {
        public final TextView typeText;
        public final GridLayout grid;

        public GroupHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.course_exam_card_type);
            grid = itemView.findViewById(R.id.course_exam_card_grid);
        }
    }

    public interface OnItemClickListener {
        /**
         * @param position question number, starting at 1
         */
        void onItemClick(int position);
    }
}
