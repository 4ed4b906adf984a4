/*
 * Callbacks reporting media3 player lifecycle events, errors and video size changes.
 */
package com.huawei.android.klt.widget.mydownload.listener

import androidx.media3.common.PlaybackException

interface IMediaStatusListener {

    fun onPrepared()

    fun onBuffering()

    fun onPlaybackStarted()

    fun onPlaybackPaused()

    fun onPlaybackEnded()

    /**
     * Implementations must accept a null error.
     */
    fun onPlayerError(error: PlaybackException?)

    fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Int)
}
