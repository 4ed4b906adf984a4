package com.huawei.android.klt.exam.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.bean.RecordsBean;
import com.huawei.android.klt.exam.util.AnswerRequestFactory;

import java.util.List;

/**
 * Result records of an exam: start time and score of each attempt. The attempt reaching the best
 * score is shown in blue; with a best score of 0 (paper still being scored) none is.
 */
public class ExamRecordAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    private double maxScore;

    public ExamRecordAdapter(List<RecordsBean> records) {
        super(R.layout.exam_record_item, records);
    }

    public void setMaxScore(double maxScore) {
        this.maxScore = maxScore;
        notifyDataSetChanged();
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RecordsBean item) {
        holder.setText(R.id.exam_record_time_tv, item.startAnswerTime == null ? "" : item.startAnswerTime);
        holder.setText(R.id.exam_record_score_tv, getContext().getString(R.string.exam_record_score,
            AnswerRequestFactory.formatScore(item.score)));
        holder.setTextColor(R.id.exam_record_score_tv,
            maxScore > 0 && item.score == maxScore ? Color.parseColor("#0D94FF") : Color.parseColor("#333333"));
    }
}
