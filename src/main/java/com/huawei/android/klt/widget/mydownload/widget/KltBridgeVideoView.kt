/*
 * Binds the view to the singleton KltExoVideoManager, so every such view shares one player, and
 * ownership is decided by the manager's current listener.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.util.AttributeSet
import com.huawei.android.klt.widget.mydownload.listener.VideoViewBridge
import com.huawei.android.klt.widget.mydownload.offline.manager.KltBaseVideoManager
import com.huawei.android.klt.widget.mydownload.offline.manager.KltExoVideoManager

abstract class KltBridgeVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KltSwitchVideoView(context, attrs, defStyleAttr) {

    override fun getVideoManager(): VideoViewBridge? {
        // initContext runs on every lookup, using this view's context.
        val manager = KltExoVideoManager.instance
        manager.initContext(context)
        return KltExoVideoManager.instance
    }

    /**
     * 释放共享播放器：当前视图收到 onPreviousVideo 回到初始状态，通知栏服务随之停止
     */
    override fun releaseVideo() {
        KltExoVideoManager.instance.stopAndRelease()
    }

    /**
     * A back press releases the shared player for all views.
     */
    override fun onBackPressed() = releaseVideo()

    fun getSmallId(): Int = KltBaseVideoManager.smallScreenHostId
    fun getFullId(): Int = KltBaseVideoManager.fullScreenHostId
}
