/*
 * Video presenter that keeps the base presenter's pause, start and stop handling but makes the
 * video-change, prepared and progress callbacks do nothing. On destroy it also cancels its
 * coroutine scope.
 */
package com.huawei.android.klt.widget.mydownload.presenter

import androidx.lifecycle.LifecycleOwner
import com.huawei.android.klt.widget.mydownload.player.KltBaseVideoContract
import kotlinx.coroutines.cancel

open class KltEdxVideoPresenter(view: KltBaseVideoContract.View) : KltBaseVideoPresenter(view) {
    override fun onVideoChanged(url: String?, fileName: String?, position: Long) { }

    override fun onPrepared(duration: Long) {
    }

    override fun onProgressUpdate(currentPosition: Long, totalTime: Long) {
    }

    override fun onPlayPaused(position: Long) {
        super.onPlayPaused(position)
    }

    override fun onPlayStarted(duration: Long) {
        super.onPlayStarted(duration)
    }

    override fun onPlayStopped(position: Long) {
        super.onPlayStopped(position)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // cancel() is the kotlinx.coroutines CoroutineScope extension, so it cancels this
        // presenter's scope and its coroutines after the base cleanup.
        cancel()
    }
}
