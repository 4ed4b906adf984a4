/*
 * Runs a listener callback repeatedly on a java.util.Timer background thread. configure sets the
 * delay, period and listener, and start schedules a lazily created task on a lazily created timer.
 * stop cancels both, clears them and clears the listener, so a later configure and start builds
 * fresh objects.
 */
package com.huawei.android.klt.widget.integral.util;

import com.huawei.android.klt.core.log.LogTool;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器
 */
public class TimerTaskTool {
    // 计时任务
    public TimerTask timerTask;

    // 计时器
    public Timer timer;

    // 延时启动时间
    public long delay = 0L;

    // 每次计时时间
    public long period = 1000L;

    // 回调监听
    public InTaskRunListener listener;

    /**
     * 获取监听
     *
     * @param timerTaskTool 计时器工具
     * @return 回调监听
     */
    public static InTaskRunListener getListener(TimerTaskTool timerTaskTool) {
        return timerTaskTool.listener;
    }

    public final Timer getTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        return timer;
    }

    public final TimerTask getTimerTask() {
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The listener is read again on each tick, so once stop has set it to null the
                    // tick is skipped rather than calling it.
                    InTaskRunListener current = getListener(TimerTaskTool.this);
                    if (current != null) {
                        current.onTick();
                    }
                }
            };
        }
        return timerTask;
    }

    /**
     * 设置计时器相关属性
     *
     * @param delayTime 延时启动
     * @param period    计时周期
     * @param listener  监听
     * @return 当前实例
     */
    public TimerTaskTool configure(long delayTime, long period, InTaskRunListener listener) {
        this.delay = delayTime;
        this.period = period;
        this.listener = listener;
        return this;
    }

    /**
     * 启动计时器
     */
    public void start() {
        try {
            // Timer.schedule rejects a negative delay, a period of zero or less, and a task or
            // timer that is already scheduled or cancelled. Such exceptions only reach the log, so
            // a second start without stop has no further effect.
            getTimer().schedule(getTimerTask(), this.delay, this.period);
        } catch (Exception e) {
            LogTool.logInfo("TimerTaskTool-start", e.getMessage());
        }
    }

    /**
     * 关闭计时器
     */
    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }

        listener = null;
    }

    /**
     * 计时监听
     */
    public interface InTaskRunListener {
        /**
         * 回调
         */
        void onTick();
    }
}
