/*
 * Adapts a list of school entries for a list view: each row shows the name, group name and
 * creation time, and tapping a name whose text is cut off opens a popup with the full name. Rows
 * come either through createViewHolder or through getView, which reuses recycled rows and then
 * calls bindViewHolder, so both paths fill a row the same way.
 */
package com.huawei.android.klt.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseListAdapter;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.view.popwindow.CompleteMsgPop;
import com.huawei.android.klt.widget.text.util.KltTextUtil;

import java.util.List;

/**
 * 子学校列表适配器
 */
public class ChildSchoolListAdapter extends BaseListAdapter<SchoolBean, ChildSchoolListAdapter.SchoolViewHolder> {
    /**
     * Keeps the given list in the base class, which this adapter reads as items.
     */
    public ChildSchoolListAdapter(Context context, List<SchoolBean> items) {
        super(context, items);
    }

    @Override
    public void bindViewHolder(ViewHolder viewHolder, final int position) {
        SchoolViewHolder holder = (SchoolViewHolder) viewHolder;
        final SchoolBean item = items.get(position);
        holder.nameView.setText(item.getName());
        holder.departmentView.setText(item.getGroupName());
        // Reformats the ISO creation timestamp, for example to something like "2021-03-05 14:30".
        holder.dateView.setText(DateTimeUtils.convertIsoDate(item.createdTime, "yyyy-MM-dd HH:mm"));
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // The listener checks ellipsis when tapped rather than at bind time, because the text is
        // only laid out, and so only known to be cut off, after binding.
        holder.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 名称显示不全时弹窗展示完整名称
                if (KltTextUtil.isTextEllipsized(holder.nameView)) {
                    new CompleteMsgPop.Builder(v.getContext())
                        .setPosition(CompleteMsgPop.ShowPos.SHOW_AUTO)
                        .setTipText(item.getName())
                        .build()
                        .showPopup(holder.nameView);
                }
            }
        });
    }

    @Override
    public SchoolViewHolder createViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.host_child_school_item_view, parent, false);
        return new SchoolViewHolder(itemView);
    }

    /**
     * The holder is stored in the row's tag when the row is inflated. A recycled convertView is
     * assumed to carry that tag, so views made elsewhere must not be passed in.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.host_child_school_item_view, parent, false);
            viewHolder = new SchoolViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SchoolViewHolder) convertView.getTag();
        }
        bindViewHolder(viewHolder, position);
        return convertView;
    }

    /**
     * Looks up the four row views once per inflated row, so that rebinding does not repeat
     * findViewById.
     */
    public static class SchoolViewHolder extends ViewHolder {
        public RelativeLayout container;
        public TextView nameView;
        public TextView departmentView;
        public TextView dateView;

        public SchoolViewHolder(View view) {
            super(view);
            container = view.findViewById(R.id.rl_container);
            nameView = view.findViewById(R.id.tvName);
            departmentView = view.findViewById(R.id.tv_department);
            dateView = view.findViewById(R.id.tv_date);
        }
    }
}
