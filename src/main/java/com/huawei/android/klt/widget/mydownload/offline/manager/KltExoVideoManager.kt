/*
 * Supplies the ExoPlayer-based manager, which is used as one process-wide instance. It creates
 * KltExoPlayerManager players for the base class and exposes the underlying ExoPlayer. Small hooks
 * forward end-of-play, network and control events to the primary listener. The mobile data
 * permission and the completion flag are kept in memory only.
 */
package com.huawei.android.klt.widget.mydownload.offline.manager

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer
import com.huawei.android.klt.widget.mydownload.manager.KltIPlayerManager
import com.huawei.android.klt.widget.mydownload.utils.toBooleanValue
import kotlin.LazyThreadSafetyMode

@UnstableApi
/**
 * [KltExoVideoManager] 类继承自 [KltBaseVideoManager] 类，
 * 使用 ExoPlayer 实现视频播放功能。
 *
 */
class KltExoVideoManager : KltBaseVideoManager() {
    // 当前视频是否播放完成
    var isCompleted: Boolean = false

    // 用户是否已允许使用移动网络播放（进程内有效）
    private var allowMobileData: Boolean = false

    /**
     * Kept only in memory on the singleton, so the choice lasts until the process ends and every
     * page that uses instance shares it.
     */
    fun setAllowMobileData(allow: Boolean) {
        allowMobileData = allow
    }

    fun isAllowMobileData(): Boolean {
        return allowMobileData
    }

    /**
     * 当前视频是否为最后一个。
     */
    fun isLastVideo(): Boolean {
        // Asks the primary listener; what this returns when there is no listener depends on
        // toBooleanValue.
        return currentListener?.isLast().toBooleanValue()
    }

    /**
     * 通知监听器播放结束。
     */
    fun notifyPlayEnd() {
        currentListener?.onFullScreenToggle()
    }

    /**
     * 通知监听器网络变化。
     */
    fun notifyNetworkChange() {
        currentListener?.showFlowView()
    }

    /**
     * 通知监听器显示控制面板。
     */
    fun showControls() {
        currentListener?.onControlsShown()
    }

    /**
     * 重写基类方法，返回播放管理器中的 ExoPlayer。
     *
     * @return [SimpleExoPlayer] 实例，播放管理器为空时返回 null。
     */
    override fun getPlayer(): SimpleExoPlayer? {
        // Null until the first startPlayback creates a player manager.
        return playerManager?.getExoPlayer()
    }

    /**
     * 重写基类方法，初始化 ExoPlayer 播放器管理器。
     *
     * @return 初始化好的 [KltExoPlayerManager] 实例。
     */
    override fun createPlayerManager(): KltIPlayerManager {
        return KltExoPlayerManager()
    }

    companion object {
        /**
         * Created on first access under a lock, so callers that arrive at the same time share one
         * object.
         */
        val instance: KltExoVideoManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KltExoVideoManager()
        }
    }

}
