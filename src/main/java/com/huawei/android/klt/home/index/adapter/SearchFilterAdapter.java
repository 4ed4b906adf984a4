/*
 * Renders filter sections in a popup, and each section holds a nested flex-wrapping list. The
 * first data row lists the chosen conditions through the shared selectAdapter. Each later row
 * lists the options in its SearchFilterBean.strings. Tapping an option appends its string to
 * selectedItems, and tapping a chip's delete icon removes that entry by index. Both paths then
 * push selectedItems back into selectAdapter. selectAdapter is created when the first data row
 * binds.
 */
package com.huawei.android.klt.home.index.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.SearchFilterBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 搜索分类筛选 条目
 *
 */
public class SearchFilterAdapter extends BaseQuickAdapter<SearchFilterBean, BaseViewHolder> {

    /**
     * A raw list holding the chosen strings, in tap order. The same option tapped twice is stored
     * twice.
     */
    public List selectedItems = new ArrayList<>();
    public SearchFilterSelectAdapter selectAdapter;

    public SearchFilterAdapter() {
        super(R.layout.popup_filter_item);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchFilterBean item) {
        helper.setText(R.id.tv_filter_title, "已选条件:");
        RecyclerView recyclerView = helper.getView(R.id.recycler_filter);
        // A new layout manager is configured on each bind, because each nested RecyclerView needs
        // its own instance.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(0);
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(0);
        recyclerView.setLayoutManager(flexboxLayoutManager);

        // 第一项显示已选条件，其余项显示可选条件
        if (helper.getAdapterPosition() - getHeaderLayoutCount() == 0) {
            // The adapter is reused across rebinds, so the selection shown survives scrolling.
            // Only the child-click registration and listener are applied again.
            if (selectAdapter == null) {
                selectAdapter = new SearchFilterSelectAdapter();
            }
            selectAdapter.addChildClickViewIds(R.id.iv_select_delete);
            selectAdapter.setOnItemChildClickListener(this::onSelectedDelete);
            recyclerView.setAdapter(selectAdapter);
        } else {
            // Option lists get a fresh adapter on every bind, filled from this row's strings.
            SearchFilterUnSelectAdapter unSelectAdapter = new SearchFilterUnSelectAdapter();
            unSelectAdapter.setList(item.strings);
            unSelectAdapter.setOnItemClickListener(this::onUnselectedItemClick);
            recyclerView.setAdapter(unSelectAdapter);
        }
    }

    public final void onSelectedDelete(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_select_delete) {
            // The position is the chip's index in selectAdapter, which matches selectedItems
            // because that list was passed to setList.
            selectedItems.remove(position);
            selectAdapter.setList(selectedItems);
        }
    }

    public final void onUnselectedItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter argument is whichever option list fired, so the tapped string comes from
        // that list's own data.
        String filterItem = (String) adapter.getData().get(position);
        selectedItems.add(filterItem);
        selectAdapter.setList(selectedItems);
    }
}
