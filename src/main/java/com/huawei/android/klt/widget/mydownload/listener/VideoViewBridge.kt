/*
 * Contract for a video view that loads a source, controls playback, seeking, speed, repeat and
 * resize modes, and holds VideoPlayListener callbacks; getPlayer gives direct access to the
 * underlying SimpleExoPlayer.
 */
package com.huawei.android.klt.widget.mydownload.listener

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer

/**
 * Callers must opt in to media3's unstable API, because getPlayer returns SimpleExoPlayer.
 */
@UnstableApi
interface VideoViewBridge {

    fun prepareVideo(sourceURL: String?, type: Int)

    fun setVideoSource(sourceURL: String?, type: Int)

    fun addListener(listener: VideoPlayListener?)

    fun removeListener(listener: VideoPlayListener?)

    fun getListener(): VideoPlayListener?

    val currentListener: VideoPlayListener?

    fun isFullScreen(): Boolean

    fun start()

    fun pause()

    fun seekTo(position: Long)

    fun getCurrentPosition(): Long

    fun getDuration(): Long

    fun isPlaying(): Boolean

    fun setSpeed(speed: Float)

    fun setRepeatMode(repeatMode: Int)

    fun getRepeatMode(): Int

    fun setTitle(title: String?)

    fun getPlayer(): SimpleExoPlayer?

    fun setResizeMode(resizeMode: Int)

    fun setPlaybackState(playWhenReady: Int)

    fun getPlaybackState(): Int

    fun clearVideo()

    fun release()
}
