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
        // Every call attaches this view's context to the shared singleton, so the most recent
        // caller's context is the one kept.
        val manager = KltExoVideoManager.getInstance()
        manager.attachContext(context)
        return KltExoVideoManager.getInstance()
    }

    fun getSmallId(): Int = KltBaseVideoManager.getSmallId()
    fun getFullId(): Int = KltBaseVideoManager.getFullId()
}
