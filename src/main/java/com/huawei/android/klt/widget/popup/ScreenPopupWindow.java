/*
 * Shows a full-width drop-down list of strings in a vertical RecyclerView, with the row at
 * selectIndex highlighted and its check mark shown. Tapping a row flips that row's own highlight,
 * reports its position to OnSelectListener and closes the popup. The highlighted row is fixed at
 * construction, so showing a different selection needs a new popup. The outer container's fill
 * colour can be changed after construction through setFillColor.
 */
package com.huawei.android.klt.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.BaseKltAdapter;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;

import java.util.List;

/**
 * 筛选条件弹框
 */
public class ScreenPopupWindow extends PopupWindow {
    /**
     * Kept as a field so setFillColor can recolour the list's container after construction.
     */
    public final ShapeConstraintLayout searchContainer;
    public OnSelectListener selectListener;

    /**
     * constructor
     *
     * @param context yourContext
     */
    public ScreenPopupWindow(Context context, List<String> dataList, int selectIndex) {
        super(context);
        View view = View.inflate(context, R.layout.host_pop_screen, null);
        setContentView(view);
        RecyclerView itemRlv = view.findViewById(R.id.rl_list);
        searchContainer = view.findViewById(R.id.search_con);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        itemRlv.setLayoutManager(layoutManager);
        BaseKltAdapter<String> adapter =
            new BaseKltAdapter<>(R.layout.host_pop_screen_item, (adapter1, holder, position, item) -> {
                bindItem(selectIndex, adapter1, holder, position, item);
            });
        adapter.submitList(dataList);
        itemRlv.setAdapter(adapter);
        // 设置窗口大小为 match_parent
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置窗口高度为 wrap_content
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置窗口可获取焦点
        setFocusable(true);
        // 设置窗口可点击外部关闭
        setOutsideTouchable(true);
        setBackgroundDrawable(null);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void setFillColor(int fillColor) {
        if (searchContainer != null) {
            searchContainer.setFillColor(fillColor);
        }
    }

    /**
     * Rows are recycled, so both branches set the text colour and the check visibility. For
     * example, with currentIndex 2, row 2 gets the highlight colour and a visible check, and rows
     * 0, 1 and 3 get the default colour and a hidden check.
     */
    public final void bindItem(int currentIndex, BaseKltAdapter adapter, BaseKltAdapter.ViewHolder holder, int position, String item) {
        TextView courseType = holder.itemView.findViewById(R.id.tv_new);
        ImageView ivSelected = holder.itemView.findViewById(R.id.iv_new_selected);
        courseType.setText(item);
        holder.itemView.setOnClickListener(v ->  onItemClick(ivSelected, courseType, position, v));

        if (currentIndex == position) {
            courseType.setTextColor(Color.parseColor("#0D94FF"));
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            courseType.setTextColor(Color.parseColor("#333333"));
            ivSelected.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles based on whether the check is showing. Tapping the already-selected row clears its
     * mark, yet still reports that position. The popup is dismissed in every case, with or without
     * a listener.
     */
    public final void onItemClick(ImageView ivSelected, TextView courseType, int position, View v) {
        if (ivSelected.getVisibility() == View.GONE) {
            courseType.setTextColor(Color.parseColor("#0D94FF"));
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            courseType.setTextColor(Color.parseColor("#333333"));
            ivSelected.setVisibility(View.GONE);
        }
        if (selectListener != null) {
            selectListener.onSelect(position);
        }
        dismiss();
    }

    public interface OnSelectListener {
        /**
         * 选中列表的回调方法
         */
        void onSelect(int position);
    }

    /**
     * Set this before the user can tap. Without a listener, a tap only flips the row and closes
     * the popup.
     */
    public void setOnSelectListener(OnSelectListener mSelectListener) {
        this.selectListener = mSelectListener;
    }
}
