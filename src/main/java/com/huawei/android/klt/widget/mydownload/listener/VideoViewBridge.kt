package com.huawei.android.klt.widget.mydownload.listener

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer

/**
 * Needs the Media3 UnstableApi opt-in because it exposes SimpleExoPlayer; callers must opt in as
 * well.
 */
@UnstableApi
interface VideoViewBridge {

    fun prepareVideo(sourceURL: String, type: Int)

    fun setVideoSource(sourceURL: String, type: Int)

    fun addListener(listener: VideoPlayListener)

    fun removeListener(listener: VideoPlayListener)

    val listener: VideoPlayListener

    val currentListener: VideoPlayListener

    fun isFullScreen(): Boolean

    fun start()

    fun pause()

    fun seekTo(position: Long)

    val currentPosition: Long

    val duration: Long

    val isPlaying: Boolean

    fun setSpeed(speed: Float)

    fun setRepeatMode(repeatMode: Int)

    val repeatMode: Int

    fun setTitle(title: String)

    /**
     * Nullable, so callers must check before using the player directly.
     */
    val player: SimpleExoPlayer?

    fun setResizeMode(resizeMode: Int)

    fun setPlaybackState(playWhenReady: Int)

    val playbackState: Int

    fun clearVideo()

    fun release()
}
