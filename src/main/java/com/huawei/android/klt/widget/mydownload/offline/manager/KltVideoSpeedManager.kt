/*
 * Reads and writes two playback preferences, the speed and whether the speed switch is on, through
 * KltVideoSharedPreferencesUtil under fixed keys, so a chosen speed survives an app restart.
 */
package com.huawei.android.klt.widget.mydownload.offline.manager

import android.content.Context
import com.huawei.android.klt.widget.mydownload.utils.KltVideoSharedPreferencesUtil

/**
 * 视频播放速度持久化管理器。
 */
object KltVideoSpeedManager {

    // SharedPreferences 键名
    private const val VIDEO_SPEED = "video_speed"
    private const val VIDEO_SPEED_SWITCH = "video_speed_switch"

    /**
     * 获取已存储的播放速度。
     * @return 已保存的速度值，若无记录返回默认值 1.0f
     */
    fun getSpeed(ctx: Context): Float {
        // With no stored value this returns 1.0f, normal speed, so a first launch plays at normal
        // speed.
        return KltVideoSharedPreferencesUtil.getFloat(
            ctx,
            VIDEO_SPEED,
            1.0f
        )
    }

    /**
     * 获取倍速开关是否开启。
     * @return 已保存的开关状态，若无记录返回默认值 true
     */
    fun isSpeedSwitchEnabled(ctx: Context): Boolean {
        // Defaults to true, so the switch counts as on until setSpeedSwitchEnabled stores false.
        return KltVideoSharedPreferencesUtil.getBoolean(
            ctx,
            VIDEO_SPEED_SWITCH,
            true
        )
    }

    /**
     * 持久化播放速度。
     * @param speed 当前播放速度值
     */
    fun setSpeed(ctx: Context, speed: Float) {
        // Stores the value as given with no range check, and getSpeed returns it on the next read.
        KltVideoSharedPreferencesUtil.putFloat(ctx, VIDEO_SPEED, speed)
    }

    /**
     * 持久化倍速开关状态。
     * @param enable 当前倍速窗口是否开启
     */
    fun setSpeedSwitchEnabled(ctx: Context, enable: Boolean) {
        KltVideoSharedPreferencesUtil.putBoolean(ctx, VIDEO_SPEED_SWITCH, enable)
    }
}
