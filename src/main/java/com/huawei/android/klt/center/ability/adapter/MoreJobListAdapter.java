/*
 * Lists job positions from a paged search as styled cards. Each row shows the position name, its
 * level count, its level names joined by commas and its learner count. bindItem stores the
 * holder's binding in a shared field before it calls applyItemStyle, which reads that field, so
 * styling works only right after a bind on the same row. Tapping a row records a click and opens
 * AbilityJobDegreeListActivity for that position. addData appends to the records list given at
 * construction and redraws all rows.
 */
package com.huawei.android.klt.center.ability.adapter;

import com.huawei.android.klt.center.R;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.android.klt.center.ability.activity.AbilityJobDegreeListActivity;
import com.huawei.android.klt.center.ability.activity.SearchJobListActivity;
import com.huawei.android.klt.center.base.BaseRvAdapter;
import com.huawei.android.klt.center.base.BaseRvViewHolder;
import com.huawei.android.klt.center.bean.PositionListBean;
import com.huawei.android.klt.center.databinding.CenterItemFindJobBinding;

import com.huawei.android.klt.center.ability.utils.CardStyleUtils;
import com.huawei.android.klt.sdk.Tracker;

import java.util.List;

/**
 * 工种列表适配器
 */
public class MoreJobListAdapter extends BaseRvAdapter<PositionListBean.DataBean.PositionsResDtoBean.RecordsBean, MoreJobListAdapter.JobViewHolder> {

    public List<PositionListBean.DataBean.PositionsResDtoBean.RecordsBean> records;
    public SearchJobListActivity activity;
    /**
     * Holds the binding of the row bound most recently; each bindItem call overwrites it.
     */
    public CenterItemFindJobBinding binding;

    public MoreJobListAdapter(SearchJobListActivity activity, List<PositionListBean.DataBean.PositionsResDtoBean.RecordsBean> records) {
        super(activity, records);
        this.activity = activity;
        this.records = records;
    }

    public void addData(List<PositionListBean.DataBean.PositionsResDtoBean.RecordsBean> datas) {
        records.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * No notification is sent, so the caller has to trigger a redraw.
     */
    public void clear() {
        if (null != records)
            records.clear();
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void bindItem(@NonNull JobViewHolder holder, PositionListBean.DataBean.PositionsResDtoBean.RecordsBean recordsBean, int position) {
        // This must come first, because applyItemStyle styles whichever binding this field holds.
        binding = holder.binding;
        binding.tvJobName.setText(recordsBean.name);
        binding.tvDegreeNum.setText(String.format(activity.getString(R.string.center_degree), recordsBean.degreeNum));
        binding.tvDegreeNames.setText(joinDegreeNames(recordsBean));
        binding.tvStudyNum.setText(String.format(activity.getString(R.string.center_study_of), recordsBean.studyNum));
        applyItemStyle(position);
        binding.getRoot().setOnClickListener(v -> openDegreeList(recordsBean, position, v));
    }

    @NonNull
    @Override
    public JobViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.center_item_find_job, parent, false);
        return new JobViewHolder(view);
    }

    public static class JobViewHolder extends BaseRvViewHolder {
        public CenterItemFindJobBinding binding;

        public JobViewHolder(@NonNull View view) {
            super(view);
            binding = CenterItemFindJobBinding.bind(view);
        }
    }

    /**
     * Colors come from the row index, so neighbouring cards can look different. Three text views
     * share one text color, and the level count also gets a fill color.
     */
    public final void applyItemStyle(int position) {
        binding.getRoot().setBackgroundResource(CardStyleUtils.getCardBackground(position));
        binding.tvJobName.setTextColor(CardStyleUtils.getTextColor(position));
        binding.tvDegreeNum.setTextColor(CardStyleUtils.getTextColor(position));
        binding.tvDegreeNames.setTextColor(CardStyleUtils.getTextColor(position));
        binding.tvDegreeNum.setFillColor(CardStyleUtils.getFillColor(position));
    }

    /**
     * 点击跳转到岗位级别列表
     */
    private void openDegreeList(PositionListBean.DataBean.PositionsResDtoBean.RecordsBean recordsBean, int position, View v) {
        Tracker.getInstance().trackClick("0512010302", v);
        Intent intent = new Intent(activity, AbilityJobDegreeListActivity.class);
        intent.putExtra("positionId", recordsBean.id);
        intent.putExtra("positionName", recordsBean.name);
        // Sends the row index as card_position, the same index that chose this card's colors in
        // applyItemStyle.
        intent.putExtra("card_position", position);
        activity.startActivity(intent);
    }

    /**
     * 工种列表项：以逗号拼接岗位级别名称
     */
    public final String joinDegreeNames(PositionListBean.DataBean.PositionsResDtoBean.RecordsBean recordsBean) {
        // A null record, or a missing or empty level list, gives an empty string. This also keeps
        // the substring below from getting a negative end.
        if (recordsBean == null || recordsBean.degreeList == null || recordsBean.degreeList.size() == 0)
            return "";
        StringBuilder degrees = new StringBuilder();
        for (int i = 0; i < recordsBean.degreeList.size(); i++) {
            degrees.append(recordsBean.degreeList.get(i).positionDegreeName).append(",");
        }

        // Drops only the last comma: for levels A and B the builder holds "A,B," and the result is
        // "A,B". A null level name is appended as the text null.
        return degrees.substring(0, degrees.length() - 1);
    }
}
