/*
 * Wraps a media3 ExoPlayer behind IMediaPlayer and turns its callbacks into IMediaStatusListener
 * events. Callers store a media source, player view and speed first; prepareAsync then posts
 * setupPlayer to the main looper, which builds the player, registers this object and the event
 * logger as listeners, applies the stored settings and prepares the source paused. start, pause
 * and seekTo do nothing while no player exists. releasePlayer drops the player but keeps the
 * source and speed, so a later prepareAsync can build a new one.
 */
package com.huawei.android.klt.widget.mydownload.player

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.SimpleExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.ui.PlayerView
import com.huawei.android.klt.widget.mydownload.contract.IMediaPlayer
import com.huawei.android.klt.widget.mydownload.listener.IMediaStatusListener
import com.huawei.android.klt.widget.mydownload.utils.EventLogger
import com.huawei.android.klt.widget.mydownload.utils.ExoHelper

/**
 * Video player backed by ExoPlayer that reports playback state changes to an [IMediaStatusListener].
 */
@UnstableApi
class KltExoVideoPlayer(context: Context?) : IMediaPlayer, Player.Listener, AnalyticsListener {
    /**
     * Target of each forwarded event; while null, events are dropped.
     */
    private var statusListener: IMediaStatusListener? = null

    /**
     * Last reported video size, reset to 0 by releasePlayer.
     */
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    private var exoPlayer: SimpleExoPlayer? = null

    /**
     * Last flag and state seen by onPlayerStateChanged, kept so it can skip callbacks that repeat
     * both.
     */
    private var playWhenReady = false
    private var playbackState: Int = Player.STATE_IDLE

    private val appContext: Context? = context?.applicationContext
    private val exoHelper = ExoHelper.getOrCreate(context)
    private var eventLogger: EventLogger? = null
    private var mediaSource: MediaSource? = null
    private var sourceUri: String? = null
    private var playerView: PlayerView? = null
    private var playbackParameters: PlaybackParameters? = null
    /**
     * True until the first STATE_READY, so onPrepared fires once per instance; nothing sets it
     * back to true.
     */
    private var preparedPending = true

    override fun setStatusListener(mediaStatusListener: IMediaStatusListener?) {
        this.statusListener = mediaStatusListener
    }

    fun reloadAtCurrentPosition() {
        // Seeking first and then passing false as resetPosition keeps the source at the position
        // playback had reached; with no player the position is 0 and both calls are skipped.
        val currentPosition = getCurrentPosition()
        exoPlayer?.seekTo(currentPosition)
        mediaSource?.let { exoPlayer?.setMediaSource(it, false) }
    }

    fun getCurrentPosition(): Long {
        // Returns 0 before setupPlayer has run or after release.
        return exoPlayer?.currentPosition ?: 0
    }

    fun getDuration(): Long {
        return exoPlayer?.duration ?: 0
    }

    fun getExoPlayer(): SimpleExoPlayer? {
        return exoPlayer
    }

    fun isPlaying(): Boolean {
        exoPlayer ?: return false
        // Buffering counts as playing: playWhenReady true in STATE_BUFFERING gives true, while
        // STATE_READY with playWhenReady false gives false.
        val playing = (exoPlayer!!.playbackState == Player.STATE_BUFFERING
                || exoPlayer!!.playbackState == Player.STATE_READY)
                && exoPlayer!!.playWhenReady
        return playing
    }

    fun pause() {
        exoPlayer?.playWhenReady = false
    }

    override fun prepareAsync() {
        if (exoPlayer != null) {
            throw IllegalStateException("can't prepare a prepared player")
        }
        initializeOnMainThread()
    }

    fun initializeOnMainThread() {
        val context: Context = appContext ?: return
        // exoPlayer stays null until this posted task runs on the main looper. Without a context,
        // setup is skipped.
        Handler(Looper.getMainLooper()).post {
            setupPlayer(context, this)
        }
    }

    fun release() {
        if (exoPlayer != null) {
            releasePlayer()
            // eventLogger is cleared only here; releasePlayer alone leaves it for the next setup
            // to replace.
            eventLogger = null
        }
    }

    fun releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer!!.release()
            exoPlayer = null
        }
        // mediaSource and playbackParameters are kept so a later prepareAsync can reapply them.
        playerView = null
        sourceUri = null
        videoWidth = 0
        videoHeight = 0
    }

    fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    fun setDataSource(uri: Uri, type: Int) {
        sourceUri = uri.toString()
        // Only stored; setupPlayer attaches it, or reloadAtCurrentPosition does once a player
        // exists. With no ExoHelper the source becomes null.
        mediaSource = exoHelper?.createMediaSource(uri, type)
    }

    fun setPlayerView(view: PlayerView?) {
        playerView = view
    }

    fun setPlaybackSpeed(speed: Float) {
        // Pitch stays 1 so only the tempo changes; the value is stored so setupPlayer applies it
        // to a player built later.
        val params = PlaybackParameters(speed, 1f)
        playbackParameters = params
        exoPlayer?.playbackParameters = params
    }

    fun start() {
        exoPlayer?.playWhenReady = true
    }

    companion object {
        fun setupPlayer(context: Context, microPlayer: KltExoVideoPlayer) {
            val trackSelectionFactory: ExoTrackSelection.Factory = AdaptiveTrackSelection.Factory()
            val trackSelector = DefaultTrackSelector(context, trackSelectionFactory)
            microPlayer.eventLogger = EventLogger(trackSelector)
            microPlayer.exoPlayer = KltExoPlayerFactory.createPlayer(context, 1)
            microPlayer.exoPlayer?.addListener(microPlayer)
            microPlayer.exoPlayer?.addAnalyticsListener(microPlayer)
            microPlayer.eventLogger?.let { microPlayer.exoPlayer?.addListener(it) }
            microPlayer.playbackParameters?.let {
                microPlayer.exoPlayer?.playbackParameters = it
            }
            // A view set after setup is not attached by this call, since setPlayerView only stores
            // it.
            microPlayer.playerView?.player = microPlayer.exoPlayer
            microPlayer.mediaSource?.let {
                microPlayer.exoPlayer?.setMediaSource(it)
                microPlayer.exoPlayer?.prepare()
                // The source is prepared but held paused until start sets playWhenReady.
                microPlayer.exoPlayer?.playWhenReady = false
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        statusListener?.onPlayerError(error)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // The comparison needs the previous pair, so the fields are updated only below. For (true,
        // BUFFERING) followed by (true, READY), the second call fires onPrepared once, then
        // onPlaybackStarted.
        if (this.playWhenReady != playWhenReady || this.playbackState != playbackState) {
            // The first time the player becomes ready counts as prepared
            if (preparedPending && playbackState == Player.STATE_READY) {
                statusListener?.onPrepared()
                preparedPending = false
            }

            when (playbackState) {
                Player.STATE_BUFFERING -> {
                    statusListener?.onBuffering()
                }
                Player.STATE_READY -> {
                    statusListener?.onPlaybackStarted()
                }
                Player.STATE_ENDED -> {
                    statusListener?.onPlaybackEnded()
                }
            }
        }
        this.playWhenReady = playWhenReady
        this.playbackState = playbackState

        statusListener?.onPlaybackPaused()
    }

    override fun onVideoSizeChanged(eventTime: AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
        videoWidth = width
        videoHeight = height
        statusListener?.onVideoSizeChanged(videoWidth, videoHeight, 1, 1)
    }
}
