/*
 * Callbacks for when playback ends, for replaying, and for the next video.
 */
package com.huawei.android.klt.widget.mydownload.contract

interface IPlayEndListener {

    /**
     * 播放结束
     */
    fun onEnd()

    /**
     * 重播
     */
    fun onReplay()

    /**
     * 下一个视频
     */
    fun onNextVideo()
}
