package com.huawei.android.klt.widget.mydownload.player

import android.content.Context
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.SimpleExoPlayer

/**
 * Factory to create different types of ExoPlayer instances
 */
@UnstableApi
object KltExoPlayerFactory {
    
    /**
     * Creates an ExoPlayer instance based on the specified type
     */
    fun createPlayer(context: Context, type: Int): SimpleExoPlayer {
        // Type codes 1, 2 and 3 select a preset; any other value, including 0 or a negative, gets
        // the default player.
        return when (type) {
            1 -> createLongBufferPlayer(context)
            2 -> createBufferedPlayer(context)
            3 -> createStandardPlayer(context)
            else -> createDefaultPlayer(context)
        }
    }
    
    
    /**
     * Creates a basic default player
     */
    fun createDefaultPlayer(context: Context): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(context)
            .build()
    }
    
    /**
     * Creates a standard player
     */
    fun createStandardPlayer(context: Context): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(context)
            .build()
    }
    
    /**
     * Creates a player with custom buffer durations
     */
    fun createBufferedPlayer(context: Context): SimpleExoPlayer {
        // Min and max buffer are equal, so the target stays fixed at 10 s; playback starts after 1
        // s is buffered, or 2 s after a rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs= */ 10000,
                /* maxBufferMs= */ 10000,
                /* bufferForPlaybackMs= */ 1000,
                /* bufferForPlaybackAfterRebufferMs= */ 2000
            )
            .build()
    
        // Pauses playback when audio output becomes noisy, such as when headphones are unplugged.
        return SimpleExoPlayer.Builder(context)
            .setHandleAudioBecomingNoisy(true)
            .setLoadControl(loadControl)
            .build()
    }
    
    /**
     * Creates a player with a larger buffer that holds a network wake lock
     */
    fun createLongBufferPlayer(context: Context): SimpleExoPlayer {
        // Double the buffered preset: a fixed 20 s target, starting after 1.5 s, or 3 s after a
        // rebuffer.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                /* minBufferMs= */ 20000,
                /* maxBufferMs= */ 20000,
                /* bufferForPlaybackMs= */ 1500,
                /* bufferForPlaybackAfterRebufferMs= */ 3000
            )
            .build()
    
        // Holds wake and Wi-Fi locks during playback so streaming continues with the screen off.
        return SimpleExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setHandleAudioBecomingNoisy(true)
            .setWakeMode(C.WAKE_MODE_NETWORK)
            .build()
    }
}
