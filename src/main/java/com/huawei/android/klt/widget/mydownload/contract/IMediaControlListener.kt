package com.huawei.android.klt.widget.mydownload.contract

/**
 * 播放器控制按钮点击监听
 */
interface IMediaControlListener {
    /**
     * 点击播放按钮
     */
    fun onPlay()

    /**
     * 暂停
     */
    fun onPause()

    /**
     * 停止
     */
    fun onStop()

    /**
     * 点击播放下一个节点按钮
     */
    fun onNext()

    /**
     * 点击播放前一个节点按钮
     */
    fun onPrevious()

    /**
     * 点击全屏按钮
     */
    fun onFullScreenChanged(isFullScreen: Boolean)

    /**
     * 重播
     */
    fun onReplay()
}
