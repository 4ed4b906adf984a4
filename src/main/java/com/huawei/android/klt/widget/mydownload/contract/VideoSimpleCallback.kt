package com.huawei.android.klt.widget.mydownload.contract

/**
 * Adapter with empty bodies for every VideoAllCallBack method. Subclasses override only the
 * callbacks they need, and any callback not overridden is ignored.
 */
open class VideoSimpleCallback : VideoAllCallBack {
    override fun onStart() {
        // not implement
    }

    override fun onBufferingUpdate(percent: Long, vt: Long) {
        // not implement
    }

    override fun onSeek(position: Long, vt: Long) {
        // not implement
    }

    override fun onComplete() {
        // not implement
    }

    override fun onStateChanged(playing: Boolean, vt: Long, state: Long) {
        // not implement
    }

    override fun onVideoChanged(name: String?, thumb: String?, vt: Long) {
        // not implement
    }

    override fun onDuration(duration: Long, vt: Long) {
        // not implement
    }

    override fun onPositionChanged(position: Long, vt: Long) {
        // not implement
    }

    override fun onSpeedChanged(speed: Long, vt: Long) {
        // not implement
    }
}
