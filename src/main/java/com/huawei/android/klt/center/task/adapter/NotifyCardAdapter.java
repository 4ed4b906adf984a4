/*
 * Shows assigned-task notification cards, with each card's width derived from the responsive
 * breakpoint system so that one, two or three cards fit the screen width between the page margins.
 * onBindViewHolder sets each card's data, click handler, width and edge margins, giving the first
 * card a left page margin and the last a right one. Clicks on exam and live items route to the
 * matching screen and log a tracking event; other types do nothing.
 */
package com.huawei.android.klt.center.task.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AssignTaskBean;
import com.huawei.android.klt.center.task.widget.NotifyCardItemView;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.List;

public class NotifyCardAdapter extends RecyclerView.Adapter<NotifyCardAdapter.NotifyViewHolder> {

    public Context context;
    /**
     * Held by reference; setItems swaps it and triggers a full refresh.
     */
    public List<AssignTaskBean> items;

    public NotifyCardAdapter(Context context, List<AssignTaskBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public NotifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.center_list_item_notify_card,
                parent, false);
        return new NotifyViewHolder(view);
    }

    public void setItems(List<AssignTaskBean> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(NotifyViewHolder holder, int position) {
        AssignTaskBean data = items.get(position);
        // Skips binding when there is no context or the item is null, leaving a recycled view with
        // its previous data.
        if (context == null || data == null) {
            return;
        }

        holder.notifyCardView.setData(data);
        holder.notifyCardView.setOnClickListener(v -> onCardClick(data, v));
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) holder.notifyCardView.getLayoutParams();
        // Width and margins are recomputed on every bind, so they follow the current breakpoint
        // and position.
        layoutParams.width = getCardWidth();
        // Only the outermost cards get page margins: in a three-item list, position 0 gets the
        // left margin, position 2 the right margin and position 1 neither.
        layoutParams.leftMargin = position == 0 ? KltBreakpointUtil.getMarginPx() : 0;
        layoutParams.rightMargin = isLastPosition(position) ? KltBreakpointUtil.getMarginPx() : 0;
        holder.notifyCardView.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class NotifyViewHolder extends RecyclerView.ViewHolder {
        public NotifyCardItemView notifyCardView;

        public NotifyViewHolder(View itemView) {
            super(itemView);
            notifyCardView = itemView.findViewById(R.id.view_notify_card);
        }
    }

    /**
     * The column count is 3 on large, 2 on medium and 1 otherwise. Screen width minus the gutters
     * between columns and both page margins is split evenly with integer division: 1080 px with a
     * 24 px gutter, 48 px margin and 2 columns gives (1080 - 24 - 96) / 2 = 480 px.
     */
    public final int getCardWidth() {
        int space = KltBreakpointUtil.getGutterPx();
        int margin = KltBreakpointUtil.getMarginPx();
        int column;
        if (KltBreakpointSystem.isLarge()) {
            column = 3;
        } else if (KltBreakpointSystem.isMedium()) {
            column = 2;
        } else {
            column = 1;
        }
        return (ScreenUtils.getScreenWidth(context) - (column - 1) * space - 2 * margin) / column;
    }

    public final boolean isLastPosition(int position) {
        // With no items, every position counts as the last.
        if (items == null || items.size() < 1) {
            return true;
        }
        return items.size() - 1 == position;
    }

    /**
     * Type 3 opens the exam info page and type 6 opens the live page with its watch URL, each
     * logging its own tracking code; other types are ignored.
     */
    public final void onCardClick(AssignTaskBean data, View view) {
        // 考试
        if (data.type == 3) {
            KltRouteUtils.openExamInfo(context, data.relationId);
            Tracker.getInstance().trackClick("051239", view);
        } else if (data.type == 6) {// 直播
            KltRouteUtils.openLive(context, data.relationId, "", "", data.getWatchUrl());
            Tracker.getInstance().trackClick("051240", view);
        }
    }
}
