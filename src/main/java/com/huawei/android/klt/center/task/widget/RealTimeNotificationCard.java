/*
 * Hosts a horizontal list of notification cards and drives a one-second clock that it shares with
 * them over the event bus. Attaching registers a breakpoint callback that refreshes the adapter
 * and starts a self-rescheduling tick. Each tick posts a schedule event carrying either the system
 * time, while no server time is known, or curTime advanced by one second. Detaching cancels the
 * tick and removes the callback. setServerCurTime seeds curTime and, on later calls, also posts
 * the live-time event that item views handle. setData refills the card's own list and builds the
 * adapter and layout only once.
 */
package com.huawei.android.klt.center.task.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AssignTaskBean;
import com.huawei.android.klt.center.task.adapter.NotifyCardAdapter;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.suggestions.HorizontalDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知卡片 消息的操作入口类
 */
public class RealTimeNotificationCard extends ConstraintLayout {
    public RecyclerView recyclerView;
    public List<AssignTaskBean> assignTasks;
    public Context context;
    public NotifyCardAdapter adapter;
    /**
     * Created with no looper argument, so ticks run on the looper of the thread that built this
     * view.
     */
    public Handler handler = new Handler();
    /**
     * Kept as one instance so removeCallbacks can find and cancel the pending post.
     */
    public Runnable tickTask;
    /**
     * -1 marks that no server time has arrived yet.
     */
    public long curTime = -1L;
    public KltBreakpointSystem.IBreakpointCall breakpointCall;

    public RealTimeNotificationCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View v = View.inflate(context, R.layout.center_card_view_notify, this);

        recyclerView = v.findViewById(R.id.list_notify_cards);
    }

    private void cancelTick() {
        if (handler != null && tickTask != null) {
            handler.removeCallbacks(tickTask);
        }
    }

    private void registerBreakpoint() {
        // 只注册一次，断点变化时刷新列表
        if (breakpointCall != null) {
            return;
        }
        breakpointCall = this::notifyDataChanged;
        KltBreakpointSystem.addViewCall(this, breakpointCall);
    }

    private void startTick() {
        // remove a pending tick before rescheduling
        if (tickTask != null) {
            // Removing the pending post first keeps a second attach from starting a parallel tick
            // loop.
            handler.removeCallbacks(tickTask);
        } else {
            tickTask = this::tick;
        }
        handler.postDelayed(tickTask, 1000L);
    }

    public final void notifyDataChanged() {
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reposts itself each second until cancelTick runs; example: curTime 10,000 becomes 11,000 and
     * 11,000 is published.
     */
    public final void tick() {
        if (curTime < 0) {
            //如果服务器时间获取失败，就发送系统时间
            publishScheduleTime(System.currentTimeMillis());
        } else {
            curTime += 1000L; //1秒
            publishScheduleTime(curTime);
        }
        handler.postDelayed(tickTask, 1000L);
    }

    public final void publishScheduleTime(long time) {
        EventBusData eventBusData = new EventBusData("action_notify_card_time_schedule");
        Bundle bundle = new Bundle();
        bundle.putLong("key_notify_card_time", time);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    public final void publishLiveTime(long time) {
        EventBusData eventBusData = new EventBusData("action_notify_card_time_live");
        Bundle bundle = new Bundle();
        bundle.putLong("key_notify_card_time_live", time);
        eventBusData.extra = bundle;
        EventBusHelper.post(eventBusData);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerBreakpoint();
        startTick();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelTick();
        if (breakpointCall != null) {
            // Clearing the field lets registerBreakpoint register again on the next attach.
            KltBreakpointSystem.removeCall(breakpointCall);
            breakpointCall = null;
        }
    }

    public void setData(List<AssignTaskBean> assignTasks) {
        if (assignTasks == null) {
            return;
        }
        // The adapter holds this card's own list, so later calls clear and refill that same list
        // instead of swapping in the caller's.
        if (this.assignTasks == null) {
            this.assignTasks = new ArrayList<>();
        } else {
            this.assignTasks.clear();
        }
        this.assignTasks.addAll(assignTasks);
        if (adapter == null) {
            adapter = new NotifyCardAdapter(context, this.assignTasks);

            LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            //Recycle view设置间隔
            HorizontalDecoration decoration = new HorizontalDecoration(DisplayUtils.dp2pxInt(12.0F));
            // Added only on first setup, so repeated setData calls do not stack extra 12dp
            // spacing.
            recyclerView.addItemDecoration(decoration);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        } else {
            //这个数据驱动的源头发生了变化
            adapter.setItems(this.assignTasks);
        }
    }

    public void setServerCurTime(long time) {
        // The first call sees curTime -1 and only stores the time; a later call publishes it too,
        // unless the stored value was 0.
        if (curTime > 0) {
            // 不是第一次直播状态获取，把UI时间设置里去
            publishLiveTime(time);
        }
        curTime = time;
    }
}
