/*
 * Lays out a school's privilege comparison as a vertical list. Its optional first row is a
 * caller-supplied header view that hosts a horizontal EquityItemAdapter, and every later row is
 * bound from an EquityInfoDTO in items. When headerView is set, adapter positions are shifted by
 * one: getItemCount adds one and onBindViewHolder subtracts one before indexing items. Binding the
 * header row builds or refreshes the nested adapter from equityData and selectedIndex, so
 * setEquityData and setSelectedIndex only show once that row is bound again. Taps in the nested
 * list reach itemListener through onItemClick, and updateTriangles marks the selected column
 * inside the header.
 */
package com.huawei.android.klt.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.utils.EquityUtils;
import com.huawei.android.klt.widget.triangle.TriangleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：学校特权说明适配器
 *
 */

public class EquityDescriptionAdapter extends RecyclerView.Adapter<EquityDescriptionAdapter.EquityDescriptionHolder> {

    public Context context;
    /**
     * Rows are read back as EquityInfoDTO; a parent entry starts a group and the child entries
     * after it belong to that group.
     */
    public List items = new ArrayList();
    /**
     * Column picked in the header: 0 and 1 pick the first and second arrow, and any other value
     * picks the third.
     */
    public int selectedIndex;
    /**
     * Created on the first header bind and reused afterwards, so the nested list is configured
     * only once.
     */
    public EquityItemAdapter itemAdapter;
    public EquityItemAdapter.EquityItemListener itemListener;
    public EquityDetailsBean.EquityDataDTO equityData;
    public View headerView;

    /**
     * The list is copied into items, so later changes to the caller's list are not seen; a null
     * list leaves the adapter empty.
     */
    public EquityDescriptionAdapter(Context context, List list) {
        this.context = context;
        if (list != null) {
            items.addAll(list);
        }
    }

    /**
     * Type 0 is returned only for position 0 while a header exists, and type 2 for every other
     * row; without a header, position 0 is also type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (headerView == null) {
            return 2;
        }
        if (position == 0) {
            return 0;
        }
        return 2;
    }

    @Override
    public EquityDescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The single header view is wrapped as the holder's itemView instead of being inflated.
        if (null != headerView && viewType == 0) {
            return new EquityDescriptionHolder(headerView);
        }
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.host_item_equity_des, parent, false);
        return new EquityDescriptionHolder(view);
    }

    @Override
    public void onBindViewHolder(EquityDescriptionHolder holder, int position) {
        if (getItemViewType(position) == 2) {
            // With a header, adapter position 3 reads items.get(2); without one, positions map to
            // items directly.
            int tempPosition = headerView != null ? position - 1 : position;// 减1预留头部位
            EquityDetailsBean.EquityInfoDTO equityInfoDTO = (EquityDetailsBean.EquityInfoDTO) items.get(tempPosition);
            // 子项与父项使用不同样式
            boolean isChild = !equityInfoDTO.isParent;
            // Every style is set on both branches because holders are recycled between parent and
            // child rows.
            if (isChild) {
                holder.itemLayout.setBackgroundResource(R.drawable.host_equity_child_bg);
                holder.titleView.setTypeface(null, Typeface.NORMAL);
                holder.descView.setTypeface(null, Typeface.NORMAL);
                holder.privilegeView.setTypeface(null, Typeface.NORMAL);
                holder.titleView.setTextSize(12);
                holder.descView.setTextSize(10);
                holder.privilegeView.setTextSize(10);
                holder.descView.setTextColor(Color.parseColor("#666666"));
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.host_equity_parent_bg);
                holder.titleView.setTypeface(null, Typeface.BOLD);
                holder.descView.setTypeface(null, Typeface.BOLD);
                holder.privilegeView.setTypeface(null, Typeface.BOLD);
                // 判断是否需要设置标题字体大小
                boolean needTitleFontStyle = tempPosition == 0;
                int fontSize = needTitleFontStyle ? 14 : 12;
                holder.titleView.setTextSize(fontSize);
                holder.descView.setTextSize(fontSize);
                holder.privilegeView.setTextSize(fontSize);
                if (needTitleFontStyle) {
                    holder.itemLayout.setBackgroundResource(R.drawable.host_equity_child_bg);
                }
                holder.descView.setTextColor(Color.parseColor("#333333"));
            }
            // Title and privilege colours are reset on every bind so a recycled holder does not
            // keep an old colour.
            holder.titleView.setTextColor(Color.parseColor("#333333"));
            holder.privilegeView.setTextColor(Color.parseColor("#333333"));
            holder.titleView.setText(EquityUtils.chooseByLanguage(equityInfoDTO.nameCn, equityInfoDTO.nameEn));
            holder.descView.setText(EquityUtils.chooseByLanguage(equityInfoDTO.descriptionCn, equityInfoDTO.descriptionEn));
            // Both views are hidden first, and exactly one is shown again below depending on the
            // privilege value.
            holder.privilegeView.setVisibility(View.GONE);
            holder.selectImage.setVisibility(View.GONE);

            // "1" shows the yes icon and "2" shows the no icon; any other value is shown as plain
            // text in privilegeView.
            if ("1".equals(equityInfoDTO.privilege)) {
                holder.selectImage.setVisibility(View.VISIBLE);
                holder.selectImage.setImageResource(R.drawable.host_equity_yes);
            } else if ("2".equals(equityInfoDTO.privilege)) {
                holder.selectImage.setVisibility(View.VISIBLE);
                holder.selectImage.setImageResource(R.drawable.host_equity_no);
            } else {
                holder.privilegeView.setVisibility(View.VISIBLE);
                holder.privilegeView.setText(equityInfoDTO.privilege);

            }
            // The divider shows only between children of one group. For items [P, C, C, P], index
            // 1 shows it and index 2 hides it.
            holder.lineView.setVisibility(equityInfoDTO.isParent || isLastInGroup(tempPosition, items.size()) ?
                View.GONE : View.VISIBLE);
        } else if (getItemViewType(position) == 0) {
            // 绑定头部view数据
            bindHeadRecyclerView();
        }
    }

    // 判断当前特权是否是属于某一组的最后一个
    public Boolean isLastInGroup(int currentPosition, int privilegeInfoListSize) {
        // Returns true when the next index is past the end or holds a parent entry. If any
        // exception is thrown, it is logged and false is returned, so the divider stays visible.
        try {
            // 获取当前条目的下一条信息
            int nextPosition = currentPosition + 1;
            if (nextPosition < privilegeInfoListSize && !((EquityDetailsBean.EquityInfoDTO) items.get(nextPosition)).isParent) {
                // 如果当前条目的下一条仍然是子条目,那它一定不是最后一个
                return false;
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
            return Boolean.FALSE;
        }
        // 其他情况,则是最后一个
        return true;
    }

    @Override
    public int getItemCount() {
        // Counts one extra row for the header so that position 0 can be reserved for it.
        return headerView != null ? items.size() + 1 : items.size();
    }

    public void setEquityData(EquityDetailsBean.EquityDataDTO equityData) {
        this.equityData = equityData;
    }

    /**
     * A null list keeps the current items, but the list is still redrawn.
     */
    public void setItems(List list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Relays a tap from the nested header list to whoever registered through setItemListener.
     */
    public final void onItemClick(int selectedPosition) {
        if (null != itemListener) {
            itemListener.onItemClick(selectedPosition);
        }
    }

    /**
     * Hides all three arrows, then shows the one for selectedIndex; nothing happens when there is
     * no header.
     */
    public final void updateTriangles() {
        if (headerView != null) {
            TriangleView img_allow1 = headerView.findViewById(R.id.img_allow1);
            TriangleView img_allow2 = headerView.findViewById(R.id.img_allow2);
            TriangleView img_allow3 = headerView.findViewById(R.id.img_allow3);
            img_allow1.setVisibility(View.GONE);
            img_allow2.setVisibility(View.GONE);
            img_allow3.setVisibility(View.GONE);
            if (selectedIndex == 0) {
                img_allow1.setVisibility(View.VISIBLE);
            } else if (selectedIndex == 1) {
                img_allow2.setVisibility(View.VISIBLE);
            } else {
                img_allow3.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setItemListener(EquityItemAdapter.EquityItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * notifyItemInserted(0) makes RecyclerView add the header row at the top and shift the
     * existing rows down.
     */
    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);
    }

    /**
     * Does nothing until equityData and its tier list are both non-null. The first call sets up a
     * horizontal layout manager, divider and adapter; later calls push the current data and
     * selection and redraw. The decoration is added only in the first branch, so dividers do not
     * pile up on each rebind.
     */
    public final void bindHeadRecyclerView() {
        if (equityData != null && equityData.privilegeAndPrivilegeFuncVos != null) {
            RecyclerView headRecyclerView = headerView.findViewById(R.id.headRecyclerView);
            if (itemAdapter == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                    false);
                headRecyclerView.setLayoutManager(linearLayoutManager);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(headRecyclerView.getContext(),
                    DividerItemDecoration.HORIZONTAL);
                // 水平分割线
                dividerItemDecoration.setDrawable(ContextCompat.getDrawable(headRecyclerView.getContext(), R.drawable.host_equity_line_bg));
                headRecyclerView.addItemDecoration(dividerItemDecoration);
                itemAdapter = new EquityItemAdapter(context);
                itemAdapter.setSelectedIndex(selectedIndex);
                itemAdapter.setEquityData(equityData);
                headRecyclerView.setAdapter(itemAdapter);
            } else {
                itemAdapter.setSelectedIndex(selectedIndex);
                itemAdapter.setEquityData(equityData);
                itemAdapter.notifyDataSetChanged();
            }
            updateTriangles();
            // The listener is replaced on every header bind, and each one forwards through
            // onItemClick.
            itemAdapter.setItemListener(position -> onItemClick(position));
        }
    }

    /**
     * For the header view, the constructor returns early and leaves every field null; these fields
     * are read only for type 2 rows.
     */
    public class EquityDescriptionHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descView, privilegeView;
        public ImageView selectImage;
        public LinearLayout itemLayout;
        public View lineView;

        public EquityDescriptionHolder(View itemView) {
            super(itemView);
            if (itemView == headerView) {
                return;
            }
            titleView = itemView.findViewById(R.id.tvTitle);
            descView = itemView.findViewById(R.id.tvDes);
            privilegeView = itemView.findViewById(R.id.tvPrivilege);
            selectImage = itemView.findViewById(R.id.imgSelect);
            itemLayout = itemView.findViewById(R.id.llItemView);
            lineView = itemView.findViewById(R.id.viewLine);
        }
    }
}
