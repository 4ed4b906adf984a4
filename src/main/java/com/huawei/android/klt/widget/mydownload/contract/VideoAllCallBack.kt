/*
 * Every callback carries a Long vt except onStart and onComplete. VideoSimpleCallback implements
 * all of them as no-ops, so subclasses override only what they need.
 */
package com.huawei.android.klt.widget.mydownload.contract

/**
 * 描述:播放器状态回调
 */
interface VideoAllCallBack {
    fun onStart()
    fun onBufferingUpdate(percent: Long, vt: Long)
    fun onSeek(position: Long, vt: Long)
    fun onComplete()
    fun onStateChanged(playing: Boolean, vt: Long, state: Long)
    fun onVideoChanged(name: String?, thumb: String?, vt: Long)
    fun onDuration(duration: Long, vt: Long)
    fun onPositionChanged(position: Long, vt: Long)
    fun onSpeedChanged(speed: Long, vt: Long)
}
