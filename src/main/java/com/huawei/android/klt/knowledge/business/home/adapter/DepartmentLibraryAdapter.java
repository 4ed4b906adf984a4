/*
 * Shows a department's sub-departments followed by its libraries, and keeps at most one of them
 * selected. setData builds the rows from a DepartmentLibraryInfoDto and preselects the library
 * whose libId equals currentLibId. A tap on a row's checkbox area goes through selectItem, which
 * moves the selection and updates the isSelected flags. A tap on the more area also goes through
 * selectItem, except on rows that show more, where the row's id is passed to the listener instead.
 * selectedPosition is the shared index of the selected row, and the listener learns after each
 * change whether any selection exists.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentLibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.DepartmentLibraryItemInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.LibraryInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.SubDepartmentInfoDto;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.ArrayList;
import java.util.List;

public class DepartmentLibraryAdapter extends RecyclerView.Adapter<DepartmentLibraryAdapter.ViewHolder> {

    /**
     * Receives selection changes and keyword requests; when it is null, the callbacks are skipped.
     */
    public OnSelectedChangeListener listener;

    public List<DepartmentLibraryItemInfoDto> items = new ArrayList<>();

    /**
     * Index into items of the selected row, or -1 when nothing is selected.
     */
    public int selectedPosition = -1;

    /**
     * Library id that setData marks as selected.
     */
    public String currentLibId;

    public DepartmentLibraryAdapter(String currentLibId) {
        this.currentLibId = currentLibId;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkbox;
        public ImageView iconDepartment;
        public ImageView iconDocument;
        public TextView title;
        public TextView quantity;
        public ImageView more;
        public RelativeLayout moreLayout;
        public RelativeLayout checkboxLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.iv_checkbox);
            iconDepartment = itemView.findViewById(R.id.iv_icon_department);
            iconDocument = itemView.findViewById(R.id.iv_icon_document);
            title = itemView.findViewById(R.id.tv_title);
            quantity = itemView.findViewById(R.id.tv_quantity);
            more = itemView.findViewById(R.id.iv_more);
            moreLayout = itemView.findViewById(R.id.rl_more);
            checkboxLayout = itemView.findViewById(R.id.rl_checkbox);
        }

        public static ImageView getCheckbox(ViewHolder viewHolder) {
            return viewHolder.checkbox;
        }

        public static RelativeLayout getCheckboxLayout(ViewHolder viewHolder) {
            return viewHolder.checkboxLayout;
        }

        public static RelativeLayout getMoreLayout(ViewHolder viewHolder) {
            return viewHolder.moreLayout;
        }

        public void bind(DepartmentLibraryItemInfoDto itemInfoDto) {
            title.setText(itemInfoDto.name);
            checkbox.setSelected(itemInfoDto.isSelected);
            // Department rows show their library count in parentheses, for example "(5)"; library
            // rows clear the count.
            if (itemInfoDto.type == DepartmentLibraryItemInfoDto.TYPE_DEPARTMENT) {
                iconDepartment.setVisibility(View.VISIBLE);
                iconDocument.setVisibility(View.GONE);
                quantity.setText("(" + itemInfoDto.libQuantity + ")");
                iconDepartment.setSelected(itemInfoDto.isSelected);
            } else if (itemInfoDto.type == DepartmentLibraryItemInfoDto.TYPE_LIBRARY) {
                iconDepartment.setVisibility(View.GONE);
                iconDocument.setVisibility(View.VISIBLE);
                quantity.setText("");
                iconDocument.setSelected(itemInfoDto.isSelected);
            }

            if (itemInfoDto.isShowMore) {
                more.setVisibility(View.VISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.knowledge_department_library_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DepartmentLibraryItemInfoDto itemInfoDto = items.get(position);
        holder.bind(itemInfoDto);
        // 初始化选中状态
        if (itemInfoDto.isSelected) {
            // Binding a row that is already selected keeps selectedPosition in step with the
            // flags, for example after setData or notifyItemChanged.
            selectedPosition = position;
        }
        // 设置选择监听
        ViewHolder.getCheckboxLayout(holder).setOnClickListener(v -> onCheckClick(holder, position, v));
        // Both listeners capture the position at bind time; notifyItemChanged and
        // notifyDataSetChanged rebind the row, which replaces them.
        ViewHolder.getMoreLayout(holder).setOnClickListener(v -> onMoreClick(position, holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null argument leaves the current rows unchanged and does not call the listener.
     */
    public void setData(DepartmentLibraryInfoDto departmentLibraryInfoDto) {
        if (departmentLibraryInfoDto == null) {
            return;
        }
        items.clear();
        boolean hasSelectedItem = false;
        int selectedPositionInList = -1;
        if (departmentLibraryInfoDto.subDeptLibBasicList != null) {
            for (SubDepartmentInfoDto subDeptLibBasic : departmentLibraryInfoDto.subDeptLibBasicList) {
                DepartmentLibraryItemInfoDto itemInfoDto = new DepartmentLibraryItemInfoDto(subDeptLibBasic);
                items.add(itemInfoDto);
            }
            // Starts the count at the last sub-department index, so the first library lands just
            // after them. When the sub-department list is null or empty, the count starts at -1
            // and the first library lands on 0.
            selectedPositionInList = departmentLibraryInfoDto.subDeptLibBasicList.size() - 1;
        }
        if (departmentLibraryInfoDto.libList != null) {
            for (LibraryInfoDto libList : departmentLibraryInfoDto.libList) {
                // 只计数到选中的库为止
                if (!hasSelectedItem) {
                    hasSelectedItem = libList.libId.equals(currentLibId);
                    // Counting stops once the current library is found. With 3 sub-departments and
                    // libraries A, B, C where B is current, the count goes 2, 3, 4, and B sits at
                    // items index 4.
                    selectedPositionInList++;
                }
                // equals is called on libId, so each library needs a non-null libId.
                DepartmentLibraryItemInfoDto itemInfoDto = new DepartmentLibraryItemInfoDto(libList, libList.libId.equals(currentLibId));
                items.add(itemInfoDto);
            }
        }
        // If no library matched, the count is discarded and nothing is selected.
        selectedPosition = hasSelectedItem ? selectedPositionInList : -1;
        notifyDataSetChanged();

        if (listener != null) {
            listener.onSelectionChanged(hasSelectedItem);
        }
    }

    /**
     * 设置选择监听
     */
    public void setOnSelectedChangeListener(OnSelectedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 处理点击事件
     * showToast 为 true 时校验库数量并提示
     */
    public final void selectItem(ViewHolder viewHolder, int position, View view, boolean showToast) {
        if (showToast) {
            // When showToast is set, a department with no libraries is refused with a toast, and
            // the selection stays unchanged.
            if (items.get(position).libQuantity <= 0 && items.get(position).type == DepartmentLibraryItemInfoDto.TYPE_DEPARTMENT) {
                KltToast.makeText(view.getContext(), view.getContext().getString(R.string.knowledge_no_library)).show();
                return;
            }
        }
        // 取消上一个选中项
        if (selectedPosition != -1 && selectedPosition < getItemCount()) {
            items.get(selectedPosition).isSelected = false;
            notifyItemChanged(selectedPosition);
        }

        // 选中新项
        if (selectedPosition != position) {
            // The new flag is the opposite of what the tapped row's checkbox currently shows, so a
            // row that was not selected becomes selected.
            items.get(position).isSelected = !ViewHolder.getCheckbox(viewHolder).isSelected();
            selectedPosition = position;
            notifyItemChanged(position);
        } else {
            // Tapping the selected row again leaves it cleared by the step above, so the tap
            // toggles the selection off.
            selectedPosition = -1;
        }
        // 触发回调
        if (listener != null) {
            listener.onSelectionChanged(selectedPosition != -1);
        }
    }

    /**
     * 获取选中项
     */
    public DepartmentLibraryItemInfoDto getSelectedItem() {
        // Returns null when nothing is selected or when the index is beyond the list.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return items.get(selectedPosition);
        }
        return null;
    }

    // 点击选择
    public final void onCheckClick(ViewHolder viewHolder, int position, View view) {
        // Taps that FastClickUtils reports as too quick are ignored.
        if (FastClickUtils.isFastClick()) return;
        selectItem(viewHolder, position, view, false);
    }

    // 点击更多
    public final void onMoreClick(int position, ViewHolder viewHolder, View view) {
        if (FastClickUtils.isFastClick()) return;
        // Rows without more go through selection with the empty-department check. Rows with more
        // pass their id to onKeywordChanged and leave the selection alone.
        if (!items.get(position).isShowMore) {
            selectItem(viewHolder, position, view, true);
        } else {
            // 触发回调
            if (listener != null) {
                listener.onKeywordChanged(items.get(position).id);
            }
        }
    }
}
