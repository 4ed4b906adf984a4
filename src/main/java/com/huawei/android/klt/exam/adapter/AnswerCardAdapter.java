/*
 * Each row binds one ExamQuestionsBean, and its grid is refilled with fresh TextView cells on
 * every bind. The type string picks the colour scheme, and the listener is read only at tap time.
 */
package com.huawei.android.klt.exam.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.bean.ExamQuestionsBean;
import com.huawei.android.klt.exam.bean.SubjectListBean;

import java.util.List;

/**
 * Answer card: one row per question type with a cell per question showing its subjectOrder. On the
 * answer page ("答题页") cells are coloured by answer status, on the check views by right or
 * wrong. A tapped cell reports its question's subjectOrder. Types without questions take no space.
 */
public class AnswerCardAdapter extends RecyclerView.Adapter<AnswerCardAdapter.GroupHolder> {
    /**
     * Compared with equals against the type passed in; any other value, null included, selects the
     * check-view colours.
     */
    private static final String TYPE_ANSWER_PAGE = "答题页";

    /**
     * Receives the subjectOrder of the tapped question.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<ExamQuestionsBean> groups;
    private final String type;
    /**
     * May stay null; each cell checks it on tap, so a listener set after binding still receives
     * taps.
     */
    private OnItemClickListener onItemClickListener;

    public AnswerCardAdapter(Context context, List<ExamQuestionsBean> groups, String type) {
        this.context = context;
        this.groups = groups;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public GroupHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.exam_answer_card_group_item, parent, false);
        return new GroupHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupHolder holder, int position) {
        ExamQuestionsBean group = groups.get(position);
        // Holders are recycled, so the grid is emptied first; otherwise a reused row would keep
        // the previous group's cells ahead of the new ones.
        holder.grid.removeAllViews();
        if (group.subjectList == null || group.subjectList.isEmpty()) {
            holder.itemView.setVisibility(View.GONE);
            // Hiding alone keeps the row's old size; zero height makes a type without questions
            // take no space.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        // Restores the normal size, since a recycled holder may have been collapsed to zero height
        // by an earlier empty group.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
        holder.title.setText(group.typeName);
        // Cells are 40 dp squares with 6 dp margins on every side, so each takes 52 dp of grid
        // width.
        int size = DisplayUtils.dp2pxInt(40.0F);
        int margin = DisplayUtils.dp2pxInt(6.0F);
        for (SubjectListBean subject : group.subjectList) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setText(String.valueOf(subject.subjectOrder));
            cell.setTextColor(Color.WHITE);
            cell.setBackgroundColor(Color.parseColor(cellColor(subject)));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            cell.setLayoutParams(params);
            // The lambda captures this subject, so each cell reports its own subjectOrder, not its
            // index in the list.
            cell.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(subject.subjectOrder);
                }
            });
            holder.grid.addView(cell);
        }
    }

    private String cellColor(SubjectListBean subject) {
        if (TYPE_ANSWER_PAGE.equals(type)) {
            // Doubtful orange, answered blue, unanswered grey.
            if (subject.isdoubt || subject.answerStatus == 2) {
                return "#FF8F1F";
            }
            return subject.answerStatus == 1 ? "#0D94FF" : "#CCCCCC";
        }
        // Right green, unanswered grey, wrong red.
        if (subject.answerRight == 1) {
            return "#52C41A";
        }
        return subject.answerStatus == 0 ? "#CCCCCC" : "#FF3B30";
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is shown and no call fails.
        return groups == null ? 0 : groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final GridLayout grid;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            // Both views come from exam_answer_card_group_item and are found once per holder, then
            // reused across binds.
            title = itemView.findViewById(R.id.exam_card_group_title);
            grid = itemView.findViewById(R.id.exam_card_group_grid);
        }
    }
}
