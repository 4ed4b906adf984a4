/*
 * Adds touch gestures and control-bar wiring on top of KltBaseVideoView. onViewInit builds the
 * GestureDetector; onTouchEvent passes events to it only in states 2, 5, 6 or 7 and only while
 * unlocked. The first scroll after a down picks a mode, seeking or volume/brightness, and later
 * scrolls are sent to the abstract seekByGesture, adjustVolume or adjustBrightness. On ACTION_UP
 * the last seekStep is applied through seekByOffset, and resetGestureState clears the mode flags,
 * the tips and any long-press fast speed. initViews ties mediaControlView's visibility and button
 * callbacks to abstract hooks and to isLocked.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.util.UnstableApi
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.widget.mydownload.contract.ICtlVisibleListener
import com.huawei.android.klt.widget.mydownload.contract.IMediaControlListener
import com.huawei.android.klt.widget.mydownload.offline.manager.KltExoVideoManager
import com.huawei.android.klt.widget.mydownload.utils.VideoUtils
import kotlin.math.max

/**
 * Video view with control bar and gesture handling.
 */
@UnstableApi
abstract class KltControlVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KltBaseVideoView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Tag used when handleTouchEnd logs touch actions it does not handle.
         */
        private const val TAG = "KltControlVideoView"
    }

    /** Listener to notify control bar visibility changes. */
    var mCtlVisibleListener: ICtlVisibleListener? = null

    /** Gesture detector for touch interactions. */
    private var gestureDetector: GestureDetector? = null

    /** Flag indicating if scroll gesture is seeking. */
    private var seeking = false

    /** Flag indicating if scroll is adjusting volume or brightness. */
    private var adjustingVolumeOrBrightness = false

    /** Flag indicating long press fast speed in progress. */
    private var fastSpeeding = false

    /** Lock state to freeze controls. */
    var isLocked = false

    /** Allow gesture interactions on the widget. */
    private var allowTouchWidget = true

    /** Allow double tap to toggle play state. */
    private var allowDoubleClick = true

    /** Allow seeking via gesture. */
    private var allowGestureSeek = true

    /** Seek offset in ms computed from the current scroll gesture. */
    private var seekStep = -1L

    /** Playback speed last set through [updatePlaySpeed]. */
    private var playSpeed = 1.0f

    /** Allow long press to trigger fast speed playback. */
    var canLongPressFastSpeed = true

    /**
     * Runnable to rewind video while long pressing on left side.
     */
    private val longPressSeekBack = object : Runnable {
        // Rewinds 4000 ms, clamped at 0 (position 2500 seeks to 0), and reposts itself every 1000
        // ms while fastSpeeding stays true; endFastSpeed removes the pending run.
        override fun run() {
            val p = playerView?.player ?: return
            p.seekTo(max(p.currentPosition - 4000L, 0L))
            if (fastSpeeding) postDelayed(this, 1000L)
        }
    }

    /**
     * onDown returns true, which GestureDetector needs in order to go on reporting scroll,
     * long-press and tap events for the rest of the gesture.
     */
    override fun onViewInit() {
        // set gesture detector
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                onLongPressSpeed(e)
            }

            override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return onScrollGesture(e1, e2, distanceX, distanceY)
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                performSingleTap()
                return super.onSingleTapConfirmed(e)
            }

            override fun onDown(e: MotionEvent): Boolean {
                // reset flags when down
                fastSpeeding = false
                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                // double tap toggles play state
                onDoubleTapAction()
                return super.onDoubleTap(e)
            }
        })
    }

    open fun performSingleTap() {
        // Delegate single tap to the player view so that its controller toggle works.
        playerView?.performClick()
    }

    /**
     * Allow subclass implement double tap behavior (play/pause).
     */
    protected open fun onDoubleTapAction() {
        if (!allowDoubleClick) return
        togglePlayOnClick()
    }

    /**
     * Runs only while the player has playWhenReady set. The left half rewinds and the right half
     * plays at 3x: with width 1080, a press at x=400 (less than 540) starts the rewind loop.
     */
    private fun onLongPressSpeed(e: MotionEvent) {
        if (!canLongPressFastSpeed) return
        val player = playerView?.player ?: return
        if (!player.playWhenReady) return
        mediaControlView?.hide()
        fastSpeeding = true
        val screenWidth = width
        if (e.x < screenWidth / 2f) {
            changeFastSpeed(-3f)
            post(longPressSeekBack)
        } else {
            changeFastSpeed(3f)
            playerView?.player?.playbackParameters = PlaybackParameters(3.0f, 1.0f)
        }
    }

    /**
     * Width and height fall back to the screen size when layoutParams give 0 or a negative
     * MATCH_PARENT or WRAP_CONTENT value. The first scroll only picks a mode and returns true.
     * Later scrolls measure the total distance from the down point in e1, not the per-step
     * distance.
     */
    private fun onScrollGesture(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 == null) return false
        if (!allowTouchWidget) return false

        val XDown = e1.x
        val YDown = e1.y
        val movePositionY = e2.y.toInt()
        val movePositionX = e2.x.toInt()
        var width = layoutParams.width
        var height = layoutParams.height
        val screenWidth = resources.displayMetrics.widthPixels
        val screenHeight = resources.displayMetrics.heightPixels
        if (width <= 0) width = screenWidth
        if (height <= 0) height = screenHeight

        if (seeking) {
            mediaControlView?.hide()
            if (!allowGestureSeek) return false
            // seekByGesture's return value becomes the result of onScroll.
            val delta = calculateSeekStep(width.toFloat(), (movePositionX - XDown))
            return seekByGesture(delta)
        }

        if (adjustingVolumeOrBrightness) {
            // Only the right third adjusts volume and only the left third adjusts brightness; the
            // middle third does nothing. The ratio is positive for an upward drag: dragging up 150
            // px in a 600 px view gives 0.25.
            return if (XDown > (2 * width / 3.toDouble())) {
                adjustVolume((YDown - movePositionY) / height)
            } else if (XDown < (width / 3.toDouble())) {
                adjustBrightness((YDown - movePositionY) / height)
            } else {
                false
            }
        }

        // The mode is fixed by the dominant axis of this first step and holds until
        // resetGestureState.
        if (kotlin.math.abs(distanceX) > kotlin.math.abs(distanceY)) {
            seeking = true
            adjustingVolumeOrBrightness = false
        } else {
            seeking = false
            adjustingVolumeOrBrightness = true
        }
        return true
    }

    /**
     * Maps a horizontal drag to a seek offset; a full width covers at most one minute.
     */
    fun calculateSeekStep(screenWidth: Float, diffX: Float): Long {
        seekStep = ((if (duration <= 60000L) duration else 60000L) / screenWidth * diffX).toLong()
        return seekStep
    }

    abstract fun seekByGesture(delta: Long): Boolean

    abstract fun adjustVolume(deltaRatio: Float): Boolean

    abstract fun adjustBrightness(deltaRatio: Float): Boolean

    /**
     * Controls becoming visible call onShown only while unlocked, and becoming GONE always calls
     * onHidden.
     */
    override fun initViews() {
        super.initViews()
        mediaControlView?.addVisibilityListener { vis ->
            if (vis == View.VISIBLE) {
                onControlsShown2()
                if (!isLocked) {
                    mCtlVisibleListener?.onShown()
                }
            } else if (vis == View.GONE) {
                onControlsHidden2()
                mCtlVisibleListener?.onHidden()
            }
        }
        mediaControlView?.setMediaDispatcher(object : IMediaControlListener {
            override fun onNext() {
                onNextClick()
            }

            override fun onReplay() {
                onReplayClick()
            }

            override fun onPrevious() {
                togglePlayOnClick()
            }

            override fun onStop() {
                onStopClick()
            }

            override fun onPause() {
                onPauseClick()
            }

            override fun onPlay() {
                toggleFullScreen()
            }

            // Locking sends onHidden to the listener before onLockChanged runs.
            override fun onFullScreenChanged(locked: Boolean) {
                // Control button lock
                this@KltControlVideoView.isLocked = locked
                if (this@KltControlVideoView.isLocked) {
                    mCtlVisibleListener?.onHidden()
                }
                onLockChanged(locked)
            }
        })
    }

    abstract fun onReplayClick()

    abstract fun onStopClick()

    abstract fun onPauseClick()

    abstract fun toggleFullScreen()

    abstract fun onNextClick()

    /**
     * Set the listener used to notify control bar visibility changes.
     *
     * @param l listener instance
     */
    fun setControlVisibleListener(l: ICtlVisibleListener?) {
        mCtlVisibleListener = l
    }

    /**
     * Also controls whether dispatchTouchEvent stops the parent from intercepting touches.
     */
    fun setAllowTouchWiget(allow: Boolean) {
        allowTouchWidget = allow
    }

    fun setAllowDoubleClick(allow: Boolean) {
        allowDoubleClick = allow
    }

    fun setAllowGestureSeek(allow: Boolean) {
        allowGestureSeek = allow
    }

    override fun setUp(url: String?, title: String?, cache: Int): Boolean {
        // The title is set on the control bar before the base class handles the URL.
        mediaControlView?.setTitle(title)
        return super.setUp(url, title, cache)
    }

    /**
     * Called for every event, so a scrolling parent cannot take over drags meant for seek, volume
     * or brightness.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (allowTouchWidget) {
            parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(event)
    }

    abstract fun onControlsShown2()

    abstract fun onControlsHidden2()

    abstract fun onFastSpeedEnd()

    override fun onFullScreenToggle() {
        super.onFullScreenToggle()
        // Ending fast speed here stops a 3x speed or rewind loop from carrying into the new screen
        // mode.
        endFastSpeed()
    }

    /**
     * The default only hides on lock; unlocking leaves the UI as it is.
     */
    open fun onLockChanged(locked: Boolean) {
        if (locked) {
            onControlsHidden2()
        }
    }

    abstract fun showNetworkWarning()

    abstract fun hideSeekTips()

    fun showArtworkView() {
        playerView?.showArtwork()
    }

    /**
     * Called from setStateAndUi when the state is 0.
     */
    fun resetUi() {
        mediaControlView?.hide()
        onControlsShown2()
        // Display Cover
        setVideoCover(mCover)
        showArtworkView()
        playerView?.hideBuffering()
    }

    /**
     * Does nothing for an empty URL. In state 2 it pauses and sets pauseForClick; in state 5 it
     * resumes. In state 6 it pauses if the manager is playing and otherwise starts. States 0 and 7
     * start, and any other state does nothing.
     */
    fun togglePlayOnClick() {
        if (TextUtils.isEmpty(mUrl)) {
            return
        }
        if (mCurrentState != 0 && mCurrentState != 7) {
            if (mCurrentState == 2) {
                pauseForClick = true
                onVideoPause()
            } else if (mCurrentState == 5) {
                pauseForClick = false
                onVideoResume()
            } else if (mCurrentState == 6) {
                if (getVideoManager()?.isPlaying() == true) {
                    onVideoPause()
                } else {
                    togglePlayPause()
                }
            }
        } else {
            togglePlayPause()
        }
    }

    override fun onPlayPauseToggle() = togglePlayOnClick()

    /**
     * Either branch is followed by prepareAndPlay. When checkPlayAllowed returns false,
     * startPlayback is called with start-after-prepared turned off.
     */
    open fun togglePlayPause() {
        if (checkPlayAllowed()) {
            resumePlayback()
        } else {
            setStartAfterPrepared(false)
            startPlayback()
        }
        prepareAndPlay()
    }

    /**
     * Only a non-local URL on mobile data without Wi-Fi is restricted. The result then comes from
     * the manager's allow-mobile-data flag, and the warning is shown when it is allowed.
     */
    open fun checkPlayAllowed(): Boolean {
        var allowed = true
        if (!isLocalUrl() && !VideoUtils.isWifiConnected(context) && VideoUtils.isMobileNetwork(context)) {
            allowed = KltExoVideoManager.instance.isAllowMobileData()
            if (allowed) {
                showNetworkWarning()
            }
        }
        return allowed
    }

    abstract fun resumePlayback()

    abstract fun startPlayback()

    /**
     * Seeks by the given offset from the current position, clamped to the video bounds.
     *
     * @param delta forward/backward offset in ms
     */
    fun seekByOffset(delta: Long) {
        // Clamps to [0, duration]. With base 50000 and delta -60000 the target is 0; with duration
        // 120000, base 100000 and delta 30000 it is 120000. Both the base and the target are
        // passed to onBufferingUpdate.
        val base = currentPositionWhenPlaying
        var target = delta + base
        if (target <= 0) target = 0
        if (target >= duration) target = duration
        seekToPosition(target)
        mVideoAllCallBack?.onBufferingUpdate(base, target)
    }

    fun updatePlaySpeed(speed: Float) {
        // Stores the speed and shows it as a label such as "1.5X".
        playSpeed = speed
        mediaControlView?.setSpeedText("${speed}X")
    }

    abstract fun changeFastSpeed(speed: Float)

    abstract fun hideBrightnessTips()

    protected fun endFastSpeed() {
        // The guard makes repeat calls, such as resetGestureState on every ACTION_UP, no-ops.
        // Playback returns to mSpeed.
        if (fastSpeeding) {
            fastSpeeding = false
            removeCallbacks(longPressSeekBack)
            playerView?.player?.playbackParameters = PlaybackParameters(mSpeed, 1.0f)
            onFastSpeedEnd()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // In any other state every touch is consumed and no gesture runs.
        if (mCurrentState != 2 && mCurrentState != 5 && mCurrentState != 6 && mCurrentState != 7) {
            return true
        }

        // While locked, only ACTION_UP reaches playerView, as a click.
        if (isLocked) {
            if (event?.action == MotionEvent.ACTION_UP) {
                playerView?.performClick()
            }
            return true
        }

        // handleTouchEnd runs whether or not the detector handled the event; only the returned
        // value differs.
        val handled = event?.let { gestureDetector?.onTouchEvent(it) } ?: false
        if (!handled) {
            handleTouchEnd(event)
            return super.onTouchEvent(event)
        }

        handleTouchEnd(event)
        return true
    }

    /**
     * Reset gesture related states.
     */
    protected fun resetGestureState() {
        seekStep = -1L
        seeking = false
        adjustingVolumeOrBrightness = false
        hideBrightnessTips()
        hideGestureTips()
        hideSeekTips()
        endFastSpeed()
    }

    abstract fun hideGestureTips()

    private fun handleTouchEnd(event: MotionEvent?) {
        // A null event throws here. Actions other than UP and CANCEL, such as DOWN or MOVE, are
        // logged as errors.
        when (event!!.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_UP -> {
                // The offset is applied only in seeking mode and only when gesture seeking is
                // allowed.
                if (seeking && allowGestureSeek) {
                    seekByOffset(seekStep)
                }
                resetGestureState()
            }

            MotionEvent.ACTION_CANCEL -> resetGestureState()

            else -> LogTool.error(TAG, "endTouch:[" + event.action + "]")
        }
    }

    override fun setStateAndUi(state: Int) {
        // The state is stored before the UI reacts. State 0 resets the UI, state 6 shows the
        // artwork, and the centre status view is set only for state 2.
        mCurrentState = state
        when (state) {
            0 -> resetUi()
            6 -> {
                showArtworkView()
            }

            else -> {
            }
        }
        mediaControlView?.setCenterStatView(state == 2)
    }
}
