/*
 * Contract for an object that owns an ExoPlayer: it sets the player up for a URL, controls
 * playback, seeking and speed, binds it to a PlayerView and frees it on release.
 */
package com.huawei.android.klt.widget.mydownload.manager

import android.content.Context

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.ui.PlayerView

import com.huawei.android.klt.widget.mydownload.contract.IMediaPlayer

/**
 * Callers must opt in to media3's unstable API, because getExoPlayer returns SimpleExoPlayer.
 */
@UnstableApi
interface KltIPlayerManager {
    fun initPlayer(context: Context?, url: String?,isPreload: Int)
    fun seekTo(milliseconds: Long)
    fun pause()
    fun start()
    fun getCurrentPosition(): Long
    fun getDuration(): Long
    fun isPlaying(): Boolean
    fun setSpeed(speed: Float)
    fun release()
    fun getExoPlayer(): SimpleExoPlayer?
    fun bindPlayerView(playerView: PlayerView?)
    fun getMediaPlayer(): IMediaPlayer?
    fun setVideoSource(sourceURL: String?, type: Int)
}
