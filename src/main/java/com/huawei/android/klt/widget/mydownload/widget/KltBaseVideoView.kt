/*
 * Implements the shared playback logic of a video view that drives the player manager returned by
 * the subclass's getVideoManager. The manager keeps one current listener, and each view checks
 * isCurrentPlayer before acting or reporting, so several views can share one manager. A view is
 * configured with setUp (state 0) and started with prepareAndPlay, which hands the manager over
 * from the previous view and moves to state 1; onPrepared then either starts playback (state 2) or
 * holds it paused (state 5). Manager callbacks, audio focus changes and bus events turn into state
 * changes through the abstract setStateAndUi. The teardown paths abandon audio focus, drop the
 * keep-screen-on flag and clear bus subscriptions.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.core.utility.NetworkUtils
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.custom.KltToast
import com.huawei.android.klt.widget.mydownload.contract.VideoAllCallBack
import com.huawei.android.klt.widget.mydownload.listener.VideoPlayListener
import com.huawei.android.klt.widget.mydownload.listener.VideoViewBridge
import com.huawei.android.klt.widget.mydownload.offline.manager.KltVideoSpeedManager
import com.huawei.android.klt.widget.mydownload.utils.KltVideoGlideUtils
import com.huawei.android.klt.widget.mydownload.utils.VideoUtils
import com.huawei.android.klt.widget.mydownload.utils.isTrue
import com.huawei.android.klt.widget.mydownload.utils.rxjava.KltCommonRxBus
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

@UnstableApi
abstract class KltBaseVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VideoPlayListener {

    /**
     * Player state code as set in this class: -1 before setUp, 0 after setUp or a reset, 1 while
     * preparing, 2 playing, 5 paused, 6 from onFullScreenToggle and 7 after a playback error.
     */
    var mCurrentState: Int = -1

    val currentState: Int get() = mCurrentState
    var mVideoAllCallBack: VideoAllCallBack? = null
    override var playerView: KltExoPlayerView? = null

    open var mUrl: String? = null
    var mContentType: Int = 0
    open var mTitle: String? = null
    open var mCover: String? = null

    /**
     * Holds the bus subscriptions; clearDisposables clears it rather than disposing it, so it can
     * be reused by the next bindProgressListener.
     */
    val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }


    private var audioManager: AudioManager? = null
    var mContext: Context? = null
    private var artworkView: ImageView? = null

    private var progressDisposable: Disposable? = null

    override var enableBackgroundPlay = false

    /**
     * Passed to the manager's setTitle in prepareAndPlay.
     */
    var mPlayTag: String = ""
    /**
     * Passed to the manager's setResizeMode in prepareAndPlay.
     */
    var mPlayPosition: Int = -22

    var needAutoPlayAfterFragmentResume = false
    /**
     * When true and the state is 5, resumeIfNotPaused leaves the video paused.
     */
    var pauseForClick: Boolean = false

    var mSpeed = 1f
    var mediaControlView: KltMediaControlView? = null
    /**
     * Read in onPrepared: true starts playback at once, false holds the prepared video in state 5.
     */
    private var startAfterPrepared = true

    /**
     * Builds the view hierarchy during construction; onViewInit is the hook that subclasses get
     * afterwards.
     */
    init {
        initViews()
        onViewInit()
    }

    /**
     * Maps focus changes to overridable hooks; transient loss with ducking goes to
     * onAudioFocusLossNoDuck, which does nothing by default.
     */
    private var audioFocusListener = AudioManager.OnAudioFocusChangeListener {
        when (it) {
            AudioManager.AUDIOFOCUS_GAIN -> onAudioFocusGain()
            AudioManager.AUDIOFOCUS_LOSS -> onAudioFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> onAudioFocusLossTransient()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> onAudioFocusLossNoDuck()
        }
    }

    open fun onViewInit() {

    }

    companion object {
        fun isLocalUrl(url: String?) = !url.isNullOrEmpty() && !url.startsWith("http") && !url.startsWith("rtmp")
    }

    open fun initViews() {
        // Prefers the enclosing Activity so that window flags and Glide can use it, and falls back
        // to the view's own context.
        mContext = activityContext ?: getContext()
        inflateLayout(mContext)
        playerView = findViewById(R.id.player_view)
        artworkView = findViewById(R.id.exo_artwork)
        // The control view is looked up inside the player view, not in this layout.
        mediaControlView = playerView?.findViewById(R.id.exo_controller)
        audioManager = mContext?.applicationContext?.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * 缓冲状态变化，子类按需处理
     */
    open fun onBufferingChanged(isBuffering: Boolean) {
    }

    open fun onAudioFocusGain() {
    }

    open fun onAudioFocusLoss() {
        // The pause is posted to the main looper instead of running inside the focus callback.
        Handler(Looper.getMainLooper()).post { onVideoPause() }
    }

    open fun onAudioFocusLossTransient() {
        try {
            // Pauses only when this view owns the shared manager; errors are logged and swallowed.
            if (isCurrentPlayer()) onVideoPause()
        } catch (e: Exception) {
            LogTool.logError("MediaPositionHelper", "onLossTransientAudio err:${e.message}")
        }
    }

    open fun onAudioFocusLossNoDuck() {
    }

    val activityContext: Context? get() = VideoUtils.findActivity(getContext())

    /**
     * Identity comparison: true only when the manager's current listener is this exact view
     * instance.
     */
    open fun isCurrentPlayer(): Boolean = getVideoManager()?.currentListener === this

    /**
     * Returns 0 when another view owns the manager, when there is no manager, or when reading the
     * position throws.
     */
    val currentPositionWhenPlaying: Long get() {
        var position = 0L
        if (isCurrentPlayer()) {
            try {
                position = getVideoManager()?.getCurrentPosition() ?: 0L
            } catch (e: Exception) {
                LogTool.logError("MediaPositionHelper", "getCurrentPositionWhenPlaying err:${e.message}")
            }
        }
        return position
    }

    /**
     * -1 signals that no manager is available.
     */
    val duration: Long get() = getVideoManager()?.getDuration() ?: -1L

    fun reportPlayEvent(old: String?, new: String?) {
        // Reports the old and new values together with the current position, and only for the
        // owning view.
        if (isCurrentPlayer()) mVideoAllCallBack?.onVideoChanged(old, new, currentPositionWhenPlaying)
    }

    /**
     * True for states 1 through 5 and for any code above 7; false for -1, 0, 6 and 7.
     */
    fun hasValidState(): Boolean =
        mCurrentState >= 0 && mCurrentState != 0 && mCurrentState != 6 && mCurrentState != 7

    fun hasUrl(): Boolean = !mUrl.isNullOrEmpty()

    override fun onSpeedChanged() {
        // With the speed switch off, playback is forced to 1x even if a speed was saved. With the
        // switch on and a stored 1.5, the label shows "1.5X".
        val newSpeed = if (KltVideoSpeedManager.isSpeedSwitchEnabled(getContext())) KltVideoSpeedManager.getSpeed(getContext()) else 1f
        mediaControlView?.setSpeedText("${newSpeed}X")
        setSpeed(newSpeed)
    }

    open fun resumeIfNotPaused(forced: Boolean) {
        // The forced flag is ignored. A pause made by a click blocks resuming in state 5; anything
        // else falls through to resumePlaying, which itself acts only in state 5.
        if (pauseForClick && mCurrentState == 5) return
        resumePlaying()
    }

    fun clearDisposables() = compositeDisposable.clear()
    abstract fun setStateAndUi(state: Int)

    abstract fun isFullScreenMode(): Boolean

    open fun seekToPosition(pos: Long) {
        try {
            // Negative positions are ignored rather than clamped.
            if (pos >= 0L) getVideoManager()?.seekTo(pos)
        } catch (e: Exception) {
            LogTool.logError("MediaPositionHelper", "seekTo err:${e.message}")
        }
    }

    abstract fun startPlayingNow()

    open fun setUp(url: String?, title: String?, contentType: Int): Boolean {
        LogTool.logInfo("video player: url = $url")
        mUrl = url
        // Resets the state to 0; the URL is only stored here, and preparation happens in
        // prepareAndPlay.
        mCurrentState = 0
        mTitle = title
        mContentType = contentType
        return true
    }

    /**
     * Inflates getLayoutId with this view as the parent, so that findViewById in initViews can
     * resolve the ids.
     */
    fun inflateLayout(context: Context?) = View.inflate(context, getLayoutId(), this)

    abstract fun getLayoutId(): Int

    /**
     * Returns true whenever this view owns the manager, even when nothing is playing, and
     * reapplies state 2 only while playing; tryEnterBackgroundPlay, by contrast, requires active
     * playback.
     */
    open fun tryResumeBackground(): Boolean {
        if (!VideoUtils.isBackgroundPlaySupported()) return false
        if (!enableBackgroundPlay) return false
        if (isCurrentPlayer()) {
            if (isTrue(getVideoManager()?.isPlaying())) {
                setStateAndUi(2)
            }
            return true
        }
        return false
    }

    abstract fun getVideoManager(): VideoViewBridge?

    open fun startPlayingAfterPrepared() {
        try {
            // Starts the manager before switching the UI to state 2; if start throws, the state
            // change is skipped and the error is only logged.
            getVideoManager()?.start()
            setStateAndUi(2)
        } catch (e: Exception) {
            LogTool.logError("MediaPositionHelper", "startAfterPrepared err:${e.message}")
        }
    }

    fun resumePlaying() {
        // Resumes only from the paused state 5; in any other state the call does nothing.
        if (mCurrentState == 5) {
            try {
                getVideoManager()?.start()
                setStateAndUi(2)
                // Focus is requested again on every resume, because the teardown paths abandon it.
                audioManager?.requestAudioFocus(
                    audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
                )
            } catch (e: Exception) {
                LogTool.logError("MediaPositionHelper", "startDoPlay err:${e.message}")
            }
        }
    }

    fun prepareAndPlay() {
        // Runs before addListener(this), so the reset notification goes to the listener that was
        // registered before this view.
        getVideoManager()?.currentListener?.onPreviousVideo()
        getVideoManager()?.addListener(this)
        getVideoManager()?.setTitle(mPlayTag)
        getVideoManager()?.setResizeMode(mPlayPosition)
        audioManager?.requestAudioFocus(
            audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        try {
            (mContext as? Activity)?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            LogTool.logError("MediaPositionHelper", "startPrepare err:${e.message}")
        }
        // State 1 is set after prepareVideo returns, and onPrepared acts only while the state is
        // still 1.
        getVideoManager()?.prepareVideo(mUrl, mContentType)
        setStateAndUi(1)
        mVideoAllCallBack?.onComplete()
    }

    override fun onPlayStart() {
        if (isCurrentPlayer()) mVideoAllCallBack?.onStart()
    }

    override fun onPrepared() {
        // Ignores the prepared callback unless this view is still preparing in state 1, for
        // example after onPreviousVideo has reset it to 0.
        if (mCurrentState != 1) return
        // Makes the surface visible again after onPlayerError hid it.
        playerView?.getVideoSurfaceView()?.visibility = View.VISIBLE
        // Rebinds the bus events and applies the saved speed before deciding whether to start.
        bindProgressListener()
        onSpeedChanged()
        if (!startAfterPrepared) {
            setStateAndUi(5)
            // State 5 is set first so that resumePlaying can start from it later; onVideoPause
            // pauses the manager only if it reports playing.
            onVideoPause()
        } else {
            startPlayingAfterPrepared()
        }
    }

    override fun onVideoPause() {
        try {
            // State 5 is applied only when the manager was actually playing.
            if (getVideoManager()?.isPlaying() == true) {
                setStateAndUi(5)
                getVideoManager()?.pause()
            }
        } catch (e: Exception) {
            LogTool.logError("MediaPositionHelper", "onVideoPause err:${e.message}")
        }
    }

    override fun onVideoResume() = resumeIfNotPaused(true)
    override fun onVideoRetry() {
        val repeatMode = getVideoManager()?.getRepeatMode() ?: Player.REPEAT_MODE_OFF
        val playbackState = getVideoManager()?.getPlaybackState() ?: 0
        // Relayouts only when repeat is on and the playback state is not 0; onPreviousVideo resets
        // both values, which disables this step.
        if (repeatMode != Player.REPEAT_MODE_OFF && playbackState != 0) {
            playerView?.requestLayout()
        }
    }

    override fun onNextVideo() {
    }

    override fun onPreviousVideo() {
        if (isCurrentPlayer()) {
            val totalDuration = duration
            // Counts as finished only for videos longer than one second whose position has reached
            // the duration. For example, 60000 of 60000 ms gives true, while any video of 1000 ms
            // or less gives false.
            val isAtEnd = totalDuration > 1000 && currentPositionWhenPlaying >= totalDuration
            mVideoAllCallBack?.onStateChanged(isAtEnd, currentPositionWhenPlaying, duration)
        }

        // The reset to 0 happens for every view, whether it owns the manager or not.
        setStateAndUi(0)

        // In full-screen mode the manager's listener registration is left as it is.
        if (!isFullScreenMode()) {
            getVideoManager()?.addListener(null)
            getVideoManager()?.removeListener(null)
        }

        getVideoManager()?.setRepeatMode(Player.REPEAT_MODE_OFF)
        // Clearing the repeat mode and playback state makes a later onVideoRetry skip its
        // relayout.
        getVideoManager()?.setPlaybackState(0)

        audioManager?.abandonAudioFocus(audioFocusListener)

        if (mContext is Activity) {
            try {
                (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (e: Exception) {
                LogTool.logError("MediaPositionHelper", "onCompletion err:${e.message}")
            }
        }
        // Clearing the subscriptions stops bus events from reaching this view after the reset.
        clearDisposables()
    }

    override fun onFullScreenToggle() {
        // Uses state 6, which hasValidState treats as invalid. It tears down focus, the screen
        // flag and subscriptions like onPreviousVideo does, but without resetting the repeat mode
        // or playback state.
        setStateAndUi(6)

        if (!isFullScreenMode()) {
            getVideoManager()?.removeListener(null)
        }

        audioManager?.abandonAudioFocus(audioFocusListener)
        if (mContext is Activity) {
            try {
                (mContext as Activity).window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } catch (e: Exception) {
                LogTool.logError("MediaPositionHelper", "onAutoCompletion err:${e.message}")
            }
        }

        clearDisposables()
    }

    override fun onPlayerError(e: PlaybackException?) {
        setStateAndUi(7)
        // Hides the surface; onPrepared shows it again after the next successful preparation.
        playerView?.getVideoSurfaceView()?.setVisibility(GONE)

        // The network state picks the toast message; the URL and cause are logged only when the
        // network is connected.
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext(), getContext()?.resources?.getString(R.string.host_network_unconnected)).show()
        } else {
            KltToast.makeText(getContext(), getContext().getString(R.string.host_video_play_failed)).show()
            LogTool.logErrorMessage("url: $mUrl, exception: ${e?.cause?.toString().orEmpty()}")
        }
        clearDisposables()
    }

    open fun isBackgroundPlayAllowed(): Boolean {
        // Dialogs in subclasses receive this value in their showAt calls.
        return isFullScreenMode()
    }

    open fun tryEnterBackgroundPlay(): Boolean {
        if (!VideoUtils.isBackgroundPlaySupported()) return false
        if (!enableBackgroundPlay) return false
        // Unlike tryResumeBackground, returns true only while the owning view is actually playing.
        if (isCurrentPlayer()) {
            if (isTrue(getVideoManager()?.isPlaying())) {
                setStateAndUi(2)
                return true
            }
        }
        return false
    }

    fun isLocalUrl() = isLocalUrl(mUrl)

    fun onSeekReady() {
        // Local files skip this step; for remote URLs, the owning view goes through
        // startPlayingNow, which KltStandVideoView uses to gate playback over mobile data.
        if (!isLocalUrl()) {
            if (isCurrentPlayer()) {
                startPlayingNow()
            }
        }
    }

    fun onStopRequested() = releaseVideo()

    abstract fun releaseVideo()

    /**
     * 设置播放速度
     * @param speed
     */
    fun setSpeed(speed: Float?) {
        // Reported before mSpeed changes, so the callback gets the old value and then the new one
        // as strings; a null speed is reported as null but applied as 1f.
        reportPlayEvent(mSpeed.toString(), speed?.toString())
        mSpeed = speed?.toFloat() ?: 1f
        getVideoManager()?.setSpeed(mSpeed)
    }

    fun setStartAfterPrepared(startAfterPrepared: Boolean) {
        this.startAfterPrepared = startAfterPrepared
    }

    fun setVideoAllCallBack(callBack: VideoAllCallBack?) {
        mVideoAllCallBack = callBack
    }

    fun setCoverUrl(coverUrl: String?) {
        mCover = coverUrl
    }

    fun setVideoCover(coverUrl: String?) {
        artworkView?.let {
            if (!coverUrl.isNullOrEmpty()) {
                it.scaleType = ImageView.ScaleType.FIT_CENTER
                mCover = coverUrl
                // Loading needs an Activity; if none is found, the cover URL is stored but no
                // image is loaded.
                val activity = activityContext as Activity?
                if (activity != null) {
                    KltVideoGlideUtils.loadVideoBackground(activity, coverUrl, it)
                }
            }
        }
    }

    // Reacts to fragment switch events posted on the bus
    fun bindProgressListener() {
        // Disposing the previous subscription first keeps only one bus subscription per view
        // across repeated prepares.
        progressDisposable?.dispose()
        progressDisposable = KltCommonRxBus.getInstance().toObservable().subscribe {
            // Only events with code 4 and Int data count: 1 calls onSeekReady, 3 releases the
            // video, and any other value is ignored.
            if (it.code == 4 && it.data is Int) {
                when (it.data as Int) {
                    1 -> onSeekReady()
                    3 -> onStopRequested()
                }
            }
        }
        // Added to the composite so that clearDisposables cuts it off on reset, full-screen toggle
        // or error.
        progressDisposable?.let { compositeDisposable.add(it) }
    }

}
