/*
 * Full-width filter popup that lists options in a RecyclerView through
 * HomeConditionFilterDownAdapter. setData fills the adapter and sizes the list. A tap on an item
 * goes through onFilterClick to the registered FilterClickListener and then closes the popup.
 * selectedView lets the caller highlight the view that opened the popup and clear that highlight
 * later, while top and bottom shadow views follow whether the list can scroll further.
 */
package com.huawei.android.klt.home.index.ui.home.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.databinding.HomePostFilterPopViewBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeConditionFilterDownAdapter;

import java.util.List;

/**
 * 筛选弹窗
 */
public class HomeConditionFilterDownPop extends PopupWindow {
    public final HomePostFilterPopViewBinding binding;
    public final HomeConditionFilterDownAdapter adapter;
    public HomeConditionFilterDownAdapter.FilterClickListener filterClickListener;
    public View selectedView;

    public HomeConditionFilterDownPop(Context context) {
        super();
        binding = HomePostFilterPopViewBinding.inflate(LayoutInflater.from(context));
        binding.filterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // After each scroll both shadows are recomputed: the top one shows while content remains
        // above and the bottom one while content remains below, so at the very top only the bottom
        // shadow can appear.
        binding.filterRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean scrollUp = recyclerView.canScrollVertically(-1);
                boolean scrollDown = recyclerView.canScrollVertically(1);
                binding.shadowTopView.setVisibility(scrollUp ? View.VISIBLE : View.GONE);
                binding.shadowBottomView.setVisibility(scrollDown ? View.VISIBLE : View.GONE);
                LogTool.debug("HomePostFilterPop", "列表可以往下滑：" + scrollUp);
                LogTool.debug("HomePostFilterPop", "列表可以往上滑：" + scrollDown);
            }
        });
        adapter = new HomeConditionFilterDownAdapter(this::onFilterClick);
        binding.filterRecyclerView.setAdapter(adapter);
        setContentView(binding.getRoot());

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Colour 0 gives a fully transparent background.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /**
     * 清除之前选中样式
     */
    public void clearSelection() {
        // Only the selected state is cleared; the field keeps its reference until setSelectedView
        // replaces it.
        if (selectedView != null) {
            selectedView.setSelected(false);
        }
    }

    public final void onFilterClick(View view, HomeConditionFilterDownAdapter.FilterType item) {
        if (filterClickListener != null) {
            filterClickListener.onFilterClick(view, item);
        }
        // The popup dismisses after every tap, whether or not a listener is registered.
        dismiss();
    }

    /**
     * The list height follows the item count: more than five items fixes it at 230dp so the list
     * scrolls inside the popup, and otherwise it wraps its content; six items give 230dp, five
     * give wrap.
     */
    public void setData(List data, HomeConditionFilterDownAdapter.FilterType selectedType) {
        adapter.setList(data);
        adapter.setSelectedType(selectedType);
        adapter.notifyDataSetChanged();
        ViewGroup.LayoutParams layoutParams = binding.filterRecyclerView.getLayoutParams();
        layoutParams.height = adapter.getItemCount() > 5 ? DisplayUtils.dp2pxInt(230.0F) : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.filterRecyclerView.setLayoutParams(layoutParams);
    }

    public void setFilterClickListener(HomeConditionFilterDownAdapter.FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    /**
     * Marks the given view selected; passing null only clears the field and leaves the old view's
     * state untouched.
     */
    public void setSelectedView(View view) {
        selectedView = view;
        if (selectedView != null) {
            selectedView.setSelected(true);
        }
    }
}
