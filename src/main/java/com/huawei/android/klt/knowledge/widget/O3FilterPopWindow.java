/*
 * Shows a full-screen focusable popup under an anchor, listing DATA items with one marked as
 * selected. Clicking an item marks it, reports it to the listener and closes the popup, while
 * clicking the background only closes it.
 */
package com.huawei.android.klt.knowledge.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.huawei.android.klt.core.utility.PopupWindowHelper;
import com.huawei.android.klt.knowledge.business.home.adapter.O3FilterPopAdapter;
import com.huawei.android.klt.knowledge.databinding.KnowledgeFilterO3PopViewBinding;

import java.util.List;

public class O3FilterPopWindow<DATA> {

    public interface OnItemSelectedListener<V> {
        void onItemSelected(V data);
    }

    public void show(Context context, View anchor, List<DATA> data, DATA currentItem, OnItemSelectedListener<DATA> onItemSelectedListener, PopupWindow.OnDismissListener onDismissListener) {
        KnowledgeFilterO3PopViewBinding binding = KnowledgeFilterO3PopViewBinding.inflate(LayoutInflater.from(context));
        RecyclerView recyclerView = binding.rvPopData;
        O3FilterPopAdapter adapter = new O3FilterPopAdapter<DATA>(data);
        // With no current item the first row is marked; an item absent from the list gives
        // indexOf's -1.
        adapter.setSelectedPosition(currentItem == null ? 0 : data.indexOf(currentItem));
        recyclerView.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setOutsideTouchable(true);
        // The root fills the popup, so taps outside the list rows reach this listener.
        binding.getRoot().setOnClickListener(v -> dismissPopWindow(popupWindow, v));
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter, onItemSelectedListener, data, popupWindow, adapter1, view, position));
        PopupWindowHelper.showDropDownFitScreen(popupWindow, anchor);
        // Set after showing, this listener runs on every later close, whether by choice,
        // background tap or outside touch.
        popupWindow.setOnDismissListener(onDismissListener);
    }

    /**
     * Redraws the list with the new selection, reports data.get(position) when a listener exists,
     * then closes.
     */
    public static void onItemClick(O3FilterPopAdapter adapter, OnItemSelectedListener onItemSelectedListener, List data, PopupWindow popupWindow, BaseQuickAdapter adapter1, View view, int position) {
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(data.get(position));
        }
        popupWindow.dismiss();
    }

    /**
     * The isShowing check makes a tap after closing do nothing.
     */
    public static void dismissPopWindow(PopupWindow popupWindow, View v) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
