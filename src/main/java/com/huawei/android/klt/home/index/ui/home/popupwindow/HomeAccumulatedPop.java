/*
 * Drop-down popup offering three period choices, "week", "month" and "accumulate", and reporting
 * the tapped one to an OnItemClick listener. The constructor marks the current choice as selected
 * and wires each option to its click handler. A listener must be set through
 * setOnItemClickListener before any tap has an effect, and show anchors the popup under a view.
 */
package com.huawei.android.klt.home.index.ui.home.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.databinding.HomeAccumulatedPopBinding;
import com.huawei.android.klt.sdk.Tracker;

public class HomeAccumulatedPop extends PopupWindow {
    public OnItemClick listener;

    public HomeAccumulatedPop(Context context, String selected) {
        super();
        HomeAccumulatedPopBinding binding = HomeAccumulatedPopBinding.inflate(LayoutInflater.from(context));
        // Only an exact match preselects an option; null or any other value leaves all three
        // options unselected.
        if ("week".equals(selected)) {
            binding.tvAccumulatedWeek.setSelected(true);
        } else if ("month".equals(selected)) {
            binding.tvAccumulatedMonth.setSelected(true);
        } else if ("accumulate".equals(selected)) {
            binding.tvAccumulatedAll.setSelected(true);
        }

        binding.tvAccumulatedWeek.setOnClickListener(this::onWeekClick);
        binding.tvAccumulatedMonth.setOnClickListener(this::onMonthClick);
        binding.tvAccumulatedAll.setOnClickListener(this::onAccumulateClick);

        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public final void onWeekClick(View view) {
        // With no listener set, the tap is ignored: nothing is tracked and the popup stays open.
        if (listener != null) {
            Tracker.getInstance()
                .trackClick(BuildConfig.trackCode01046904.first, view);
            listener.onItemClick("week");
            dismiss();
        }
    }

    public final void onMonthClick(View view) {
        if (listener != null) {
            Tracker.getInstance()
                .trackClick(BuildConfig.trackCode01046905.first, view);
            listener.onItemClick("month");
            dismiss();
        }
    }

    public final void onAccumulateClick(View view) {
        if (listener != null) {
            Tracker.getInstance()
                .trackClick(BuildConfig.trackCode01046906.first, view);
            listener.onItemClick("accumulate");
            dismiss();
        }
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public HomeAccumulatedPop setOnItemClickListener(OnItemClick onItemClickListener) {
        this.listener = onItemClickListener;
        return this;
    }

    public void show(View anchor) {
        // Any exception thrown while showing is logged under the class tag rather than passed on
        // to the caller.
        try {
            showAsDropDown(anchor, 0, 0);
        } catch (Exception e) {
            LogTool.error("HomeAccumulatedPop", e.getMessage());
        }
    }

    public interface OnItemClick {
        void onItemClick(String item);
    }
}
