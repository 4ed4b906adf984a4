/*
 * Shows the levels of one job as cards in a RecyclerView, filling each row from a DegreeListBean
 * record and giving every card the same background, chosen by the styleIndex passed in at
 * construction. Tapping a card opens AbilityJobDetailsActivity with the record's ids, names and
 * join flags. Tapping the join button only forwards the record to the registered
 * OnItemClickListener. The adapter keeps the records list it was built with and changes it in
 * place through addData, clear and updateJoinStatus, so the caller and the adapter share that
 * list.
 */
package com.huawei.android.klt.center.ability.adapter;

import com.huawei.android.klt.center.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.android.klt.center.ability.activity.AbilityJobDetailsActivity;
import com.huawei.android.klt.center.base.BaseRvAdapter;
import com.huawei.android.klt.center.base.BaseRvViewHolder;
import com.huawei.android.klt.center.bean.DegreeListBean;
import com.huawei.android.klt.center.databinding.CenterItemJobLevelDetailBinding;

import com.huawei.android.klt.center.ability.utils.CardStyleUtils;
import com.huawei.android.klt.sdk.Tracker;

import java.util.List;

/**
 * 岗位级别列表适配器
 */
public class DegreeListAdapter extends BaseRvAdapter<DegreeListBean.DataBean.RecordsBean, DegreeListAdapter.DegreeViewHolder> {

    public Context context;
    public List<DegreeListBean.DataBean.RecordsBean> records;

    public OnItemClickListener listener;
    /**
     * Not part of any record; the same value is sent to the details screen for every row.
     */
    public final String positionName;

    /**
     * Picks one card background for all rows, instead of styling each row by its position.
     */
    public final int styleIndex;

    public DegreeListAdapter(Context context, List<DegreeListBean.DataBean.RecordsBean> records, String positionName, int styleIndex) {
        super(context, records);
        this.context = context;
        this.records = records;
        this.positionName = positionName;
        this.styleIndex = styleIndex;
    }

    /**
     * Appends to the shared list and redraws every row. A null records list throws here, since
     * only clear and getItemCount check for null.
     */
    public void addData(List<DegreeListBean.DataBean.RecordsBean> datas) {
        records.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Empties the list but sends no notification, so the rows on screen change only after a later
     * notify call such as the one in addData.
     */
    public void clear() {
        if (records != null) {
            records.clear();
        }
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public void bindItem(@NonNull DegreeViewHolder holder, DegreeListBean.DataBean.RecordsBean recordsBean, int position) {
        holder.binding.tvLevelName.setText(recordsBean.name);
        holder.binding.tvStudyNum.setText(String.format(context.getString(R.string.center_study_of), recordsBean.studyNum));
        holder.binding.tvResourceNum.setText(String.format(context.getString(R.string.center_study_resource_of), recordsBean.resourceNum));
        holder.binding.getRoot().setBackgroundResource(CardStyleUtils.getLevelCardBackground(styleIndex));

        // isJoin 1 means the level is already being studied, so the button offers cancelling. Any
        // other value offers joining.
        if (recordsBean.isJoin == 1) {
            holder.binding.tvJoin.setText(context.getString(R.string.center_cancel_study));
            holder.binding.tvJoin.setTextColor(Color.parseColor("#666666"));
            holder.binding.tvJoin.setBackgroundResource(R.drawable.center_bg_join_22);
        } else {
            holder.binding.tvJoin.setText(context.getString(R.string.center_join_study));
            holder.binding.tvJoin.setTextColor(Color.parseColor("#FFFFFF"));
            holder.binding.tvJoin.setBackgroundResource(R.drawable.center_bg_gradient_blue_22);
        }

        holder.binding.tvExtra.setVisibility(View.GONE);
        // The button shows only when isCancel is 1. For other values the join styling set above is
        // kept but hidden.
        if (recordsBean.isCancel == 1) {
            holder.binding.tvJoin.setVisibility(View.VISIBLE);
        } else {
            holder.binding.tvJoin.setVisibility(View.GONE);
        }

        // The lambda captures the position at bind time, and a listener can hand that index back
        // to updateJoinStatus. The notify calls rebind rows, which renews the captured value.
        holder.binding.tvJoin.setOnClickListener(v -> dispatchItemClick(recordsBean, position, v));
        holder.binding.getRoot().setOnClickListener(v -> openJobDetails(recordsBean, v));
    }

    @NonNull
    @Override
    public DegreeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.center_item_job_level_detail, parent, false);
        return new DegreeViewHolder(view);
    }

    public static class DegreeViewHolder extends BaseRvViewHolder {
        public CenterItemJobLevelDetailBinding binding;

        public DegreeViewHolder(@NonNull View view) {
            super(view);
            binding = CenterItemJobLevelDetailBinding.bind(view);
        }
    }

    /**
     * isCancel is sent under the key canCancel, and the click is tracked only after the activity
     * has been started.
     */
    private void openJobDetails(DegreeListBean.DataBean.RecordsBean recordsBean, View v) {
        Intent intent = new Intent(context, AbilityJobDetailsActivity.class);
        intent.putExtra("degreeId", recordsBean.id);
        intent.putExtra("degreeName", recordsBean.name);
        intent.putExtra("positionName", positionName);
        intent.putExtra("positionId", recordsBean.positionId);
        intent.putExtra("isJoin", recordsBean.isJoin);
        intent.putExtra("canCancel", recordsBean.isCancel);
        context.startActivity(intent);

        Tracker.getInstance().trackClick("051201030201", v);
    }

    /**
     * 设置加入/取消学习按钮的点击监听
     */
    public void setOnItemClickListener(OnItemClickListener iListener) {
        listener = iListener;
    }

    /**
     * Clicks made before a listener is set are dropped.
     */
    private void dispatchItemClick(DegreeListBean.DataBean.RecordsBean recordsBean, int position, View v) {
        if (listener != null) {
            listener.onItemClick(recordsBean, position, v);
        }
    }

    /**
     * Writes the new flag into the shared record and rebinds only that row, which reruns the
     * isJoin branch in bindItem. For example, status 1 switches the button to the cancel text and
     * style. position must lie within the list, or get throws.
     */
    public void updateJoinStatus(int position, int status) {
        records.get(position).isJoin = status;
        notifyItemChanged(position);
    }

    public interface OnItemClickListener {
        void onItemClick(DegreeListBean.DataBean.RecordsBean recordsBean, int position, View v);
    }
}
