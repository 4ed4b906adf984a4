package com.huawei.android.klt.live.player.util;

/**
 * 本类为定时器工具类，用来做定时器任务用
 */
public class TimerTaskTool extends com.huawei.android.klt.widget.integral.util.TimerTaskTool {
}
