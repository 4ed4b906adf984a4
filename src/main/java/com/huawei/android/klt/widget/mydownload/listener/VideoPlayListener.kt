/*
 * Callbacks a video screen implements for playback, navigation and control events, on top of the
 * control-visibility callbacks it inherits; it also exposes its player view and whether background
 * play is enabled.
 */
package com.huawei.android.klt.widget.mydownload.listener

import androidx.media3.common.PlaybackException

import com.huawei.android.klt.widget.mydownload.widget.KltExoPlayerView

interface VideoPlayListener : IControlViewListener {
    fun onPlayStart()
    fun onPlayingChanged(isPlaying: Boolean)
    /**
     * Implementations must accept a null error.
     */
    fun onPlayerError(error: PlaybackException?)
    fun onNextVideo()
    fun onPreviousVideo()
    fun onVideoEnded()
    fun onBackPressed()
    fun onFullScreenToggle()
    fun onPlayPauseToggle()
    fun onSpeedChanged()
    fun onVideoRetry()
    fun onPrepared()
    fun onReplay()
    fun onVideoPause()
    fun onVideoResume()
    fun showFlowView()
    fun isLast(): Boolean
    val enableBackgroundPlay: Boolean
    val playerView: KltExoPlayerView?
}
