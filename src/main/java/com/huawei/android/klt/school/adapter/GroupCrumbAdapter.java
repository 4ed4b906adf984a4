/*
 * Shows a sequence of strings as a horizontal trail, one cell per string. Each cell is followed by
 * a "more" icon except the last, which marks the end of the trail.
 */
package com.huawei.android.klt.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseRecyclerAdapter;

import java.util.List;

public class GroupCrumbAdapter extends BaseRecyclerAdapter<String, GroupCrumbAdapter.CrumbViewHolder> {
    /**
     * The base class keeps the list, which this adapter reads as items.
     */
    public GroupCrumbAdapter(Context context, List<String> items) {
        super(context, items);
    }

    @Override
    public void onBindViewHolder(CrumbViewHolder viewHolder, int position) {
        final String item = items.get(position);
        viewHolder.nameView.setText(item);
        // Visibility is set both ways because recycled cells keep their old state. For example,
        // with three entries only position 2 hides the icon, and if an entry is added later, the
        // cell that was last shows its icon again once it is rebound.
        if (position == items.size() - 1) { // 最后一个隐藏更多图标
            viewHolder.moreIcon.setVisibility(View.GONE);
        }else {
            viewHolder.moreIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public CrumbViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.host_group_crumb_view, viewGroup, false);
        return new CrumbViewHolder(itemView);
    }

    public static class CrumbViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView moreIcon;

        public CrumbViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tvName);
            moreIcon = view.findViewById(R.id.iv_more);
        }
    }
}
