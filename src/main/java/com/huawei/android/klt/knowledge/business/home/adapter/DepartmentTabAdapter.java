/*
 * Shows a row of departments: a root entry with deptId "0", followed by the parent departments
 * from the DepartmentLibraryInfoDto in their given order. Every row except the last gets an arrow
 * and dark text, while the last gets grey text and no arrow. Taps on any row pass that row's
 * DepartmentInfoDto to the click listener. getParentDeptId and isCurrentDept compare the end of
 * this list against currentDeptId.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentLibraryInfoDto;

import java.util.ArrayList;
import java.util.List;

public class DepartmentTabAdapter extends RecyclerView.Adapter<DepartmentTabAdapter.ViewHolder> {

    public OnItemClickListener itemClickListener;

    public List<DepartmentInfoDto> items = new ArrayList<>();

    public String currentDeptId;

    public DepartmentTabAdapter(String currentDeptId) {
        this.currentDeptId = currentDeptId;
    }

    // 获取父部门
    public String getParentDeptId() {
        // Returns "" when the list holds fewer than two entries or when the last entry is the
        // current department. Otherwise it returns the second-to-last deptId, so for entries 0, A,
        // B with B not current it returns A.
        if (items.size() < 2 || isCurrentDept()) {
            return "";
        } else {
            return items.get(items.size() - 2).deptId;
        }
    }

    //是否是当前展示部门
    public final boolean isCurrentDept() {
        // True only when the list is non-empty and the last entry's deptId equals currentDeptId;
        // equals is called on that deptId, so it must be non-null.
        if (items.size() > 0 && items.get(items.size() - 1).deptId.equals(currentDeptId)) {
            return true;
        } else {
            return false;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(DepartmentInfoDto departmentInfoDto);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView arrow;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            arrow = itemView.findViewById(R.id.rv_right_arrow);
        }

        public void bind(DepartmentInfoDto departmentInfoDto, boolean isClickable) {
            if (isClickable) {
                arrow.setVisibility(View.VISIBLE);
                nameText.setTextColor(Color.parseColor("#333333"));
            } else {
                arrow.setVisibility(View.GONE);
                nameText.setTextColor(Color.parseColor("#999999"));
            }
            // The root entry added by setData has no name of its own, so it shows the
            // all-communities string.
            if ("0".equals(departmentInfoDto.deptId)) {
                nameText.setText(R.string.knowledge_all_communitys);
            } else {
                nameText.setText(departmentInfoDto.getLibName());
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_department_tab_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DepartmentInfoDto departmentInfoDto = items.get(position);
        // Only the last row is bound as not clickable, but the listener below is still set on it.
        holder.bind(departmentInfoDto, position != getItemCount() - 1);
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener == null) {
                return;
            }
            // Reads items at the position captured at bind time; a null listener makes the tap do
            // nothing.
            itemClickListener.onItemClick(items.get(position));
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setData(DepartmentLibraryInfoDto departmentLibraryInfoDto) {
        // The root entry is always added first, even for a null argument, so after setData the
        // list is never empty. Until a parent is present, getParentDeptId returns "".
        items.clear();
        DepartmentInfoDto departmentInfoDto = new DepartmentInfoDto();
        departmentInfoDto.deptId = "0";
        items.add(departmentInfoDto);
        if (departmentLibraryInfoDto != null) {
            if (departmentLibraryInfoDto.parentDeptInfo != null) {
                items.addAll(departmentLibraryInfoDto.parentDeptInfo);
            }
        }
        notifyDataSetChanged();
    }
}
