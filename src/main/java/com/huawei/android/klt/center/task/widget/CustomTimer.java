/*
 * Shows the absolute gap between a target Date and the times that arrive in EventBus events, as
 * two-digit hours, minutes and seconds. The view registers with EventBus while attached. Events
 * have an effect only after setTimeData and startTimer. Each matching event reformats the gap.
 * When the gap falls below one second or reaches eight hours, the event stops the timer and calls
 * the optional callback.
 */
package com.huawei.android.klt.center.task.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;

import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 卡点课计时器
 */
public class CustomTimer extends LinearLayout {

    public TextView tipView;
    public TextView hourView;
    public TextView minView;
    public TextView secView;
    public Group timerGroup;
    /**
     * While this is null, every event is ignored.
     */
    public Date targetTime;
    public CustomTimerCallback callback;
    /**
     * Gates event handling. It is cleared by stopTimer and by the end threshold, and set again
     * only by startTimer.
     */
    public boolean timerRunning = false;

    public CustomTimer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public interface CustomTimerCallback {
        /**
         * 计时停止（相差不足1秒或超过8小时）
         *
         * @param isFuture 当前时间早于倒计时时间
         * @param lastTime 结束时间
         */
        void onCountdownEnd(boolean isFuture, long lastTime);
    }

    /**
     * 添加指定时间
     *
     * @param time 倒计时剩余的时间信息
     */
    public final void setTimeText(long time) {
        // For example, 3,725,000 ms gives hour 1, leaving 125,000; that gives min 2, leaving
        // 5,000, which gives sec 5, shown as 01:02:05. Any leftover below a second is dropped.
        // Hours are not capped, so 100 or more prints three digits.
        long hour = time / (60 * 60 * 1000);
        time = time - hour * 60 * 60 * 1000;
        long min = time / (60 * 1000);
        time = time - min * 60 * 1000;
        long sec = time / 1000;

        // 使用String.format()方法进行格式化，确保小时、分钟和秒都是两位数
        hourView.setText(String.format(Locale.getDefault(), "%02d", hour));
        minView.setText(String.format(Locale.getDefault(), "%02d", min));
        secView.setText(String.format(Locale.getDefault(), "%02d", sec));
    }

    public final void hideGroup() {
        if (timerGroup != null) {
            timerGroup.setVisibility(GONE);
        }
    }

    public final void initViews(Context context) {
        View view = View.inflate(context, R.layout.center_item_timer_view, this);
        tipView = view.findViewById(R.id.tv_timer_tip);
        hourView = view.findViewById(R.id.tv_timer_hour);
        minView = view.findViewById(R.id.tv_timer_min);
        secView = view.findViewById(R.id.tv_timer_sec);

        timerGroup = view.findViewById(R.id.group_timer);
    }

    public final void showGroup() {
        if (timerGroup != null) {
            timerGroup.setVisibility(VISIBLE);
        }
    }

    /**
     * Does not touch targetTime; the next event refreshes the digits.
     */
    public void startTimer() {
        timerRunning = true;
        showGroup();
    }

    public void stopTimer() {
        timerRunning = false;
        hideGroup();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister on detach, so a detached timer gets no
        // events.
        if (!EventBusHelper.isRegistered(this)) {
            EventBusHelper.registerIfNeeded(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregisterIfNeeded(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if (event == null || event.action == null) {
            return;
        }
        if (!event.action.equalsIgnoreCase("action_notify_card_time_schedule")) {
            return;
        }

        // Events that arrive while stopped leave the shown digits unchanged.
        if (!timerRunning) {
            return;
        }

        // 通知携带的当前时间毫秒
        long updateTime = event.extra.getLong("key_notify_card_time");
        // A non-positive time carried by the event is ignored, as is a missing target.
        if (targetTime == null || updateTime <= 0) {
            return;
        }

        // The absolute value lets the same display count down before the target and count up after
        // it.
        long timeQuantum = Math.abs(targetTime.getTime() - updateTime);
        // 相差不足1秒或达到8小时时停止计时
        if (timeQuantum < 1000 || timeQuantum >= 8 * 60 * 60 * 1000) {
            timerRunning = false;
            if (callback != null) {
                // isFuture is true when the target is still ahead of the event time. lastTime is
                // the event time plus one second.
                callback.onCountdownEnd(targetTime.after(new Date(updateTime)), updateTime + 1000);
            }
        }

        // This runs on the stopping event too, so the final gap is shown. The group stays visible,
        // because only timerRunning is cleared.
        setTimeText(Math.abs(targetTime.getTime() - updateTime));
    }

    public void setListener(CustomTimerCallback callback) {
        this.callback = callback;
    }

    public void setTimeData(Date time) {
        this.targetTime = time;
    }

    public void setTip(String tip) {
        if (tipView != null) {
            tipView.setText(tip);
        }
    }
}
