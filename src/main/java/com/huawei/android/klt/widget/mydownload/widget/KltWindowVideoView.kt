/*
 * Embeds a player in the host activity and moves playback into a separate full-screen copy of
 * itself, shown over the activity's content view, and back again. enterFullScreen saves the system
 * UI flags, hides navigation and the action bar, and uses reflection to build a new instance of
 * the same class. It copies state into that instance with copyState, wraps it in a black
 * FrameLayout, moves the shared player's output with PlayerView.switchTargetView, and hands the
 * video manager's listener to the copy. exitFullScreen finds the copy by getFullId(), removes its
 * container, copies state back, switches the output back and restores the saved flags. The stop,
 * pause and background methods act on the full-screen copy when one exists, and on this view
 * otherwise.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.huawei.android.klt.widget.mydownload.contract.IOrientContract
import com.huawei.android.klt.widget.mydownload.utils.VideoUtils
import com.huawei.android.klt.widget.mydownload.utils.isTrue
import com.huawei.android.klt.widget.mydownload.utils.nonNullBoolean
import com.huawei.android.klt.widget.mydownload.utils.nonNullInt

/**
 * @Description: 小窗口播放
 */
@UnstableApi
open class KltWindowVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defaultStyle: Int = 0
) : KltStandVideoView(context, attrs, defaultStyle) {

    /**
     * Read in enterFullScreen and restored in exitWindowMode; it stays 0 if the view leaves full
     * screen without having entered it.
     */
    private var savedSystemUiVisibility = 0

    /**
     * content view of the host activity
     */
    private val viewGroup: ViewGroup?
        get() = VideoUtils.scanForActivity(context).findViewById(android.R.id.content)

    /**
     * copy playerController
     */
    open fun copyState(from: KltWindowVideoView, to: KltWindowVideoView) {
        // Used in both directions: from this view to the copy on enter, and from the copy back to
        // this view on exit. setUp sets the source before setStateAndUi and syncPlayEndView apply
        // the state.
        to.mSpeed = from.mSpeed
        to.mCtlVisibleListener = from.mCtlVisibleListener
        to.openVideoListener = from.openVideoListener
        to.tricks = from.tricks
        to.onOpenTrickClick = from.onOpenTrickClick
        to.enableBackgroundPlay = from.enableBackgroundPlay
        to.pauseForClick = from.pauseForClick
        to.updatePlaySpeed(mSpeed)
        to.setUp(from.mUrl, from.mTitle, from.mContentType)
        to.setAllowControlView(from.mAllControlView)
        to.setAllowPlayEndView(from.mAllowPlayEndView)
        to.setStateAndUi(from.mCurrentState)
        to.syncPlayEndView(from.playEndView)
    }

    /**
     * When the source end view is null, nonNullInt and nonNullBoolean supply the fallback values.
     * Nothing changes if this view has no end view. The button text is updated after the flags are
     * set.
     */
    fun syncPlayEndView(playEndView: KltPlayEndView?) {
        this.playEndView?.setCountDownDelay(nonNullInt(playEndView?.getCountDownDelay()))
        this.playEndView?.showRightButtonView = nonNullBoolean(playEndView?.showRightButtonView)
        this.playEndView?.setRightButtonCountDown = nonNullBoolean(playEndView?.setRightButtonCountDown)
        this.playEndView?.updateRightButtonText()
    }

    /**
     * find fullScreen view
     */
    fun findFullScreenView(): KltWindowVideoView? {
        // Full-screen copies get the id from getFullId(), so either view can find the copy. The
        // safe cast yields null when no copy is attached.
        return viewGroup?.findViewById<View>(getFullId()) as? KltWindowVideoView
    }

    /**
     * stop Window Playback
     */
    fun stopWindowPlayback() {
        // When a copy exists, it is closed only while it is the manager's current listener.
        // Otherwise this view's own back handling runs, but only if it is the current player.
        val fullScreenView = findFullScreenView()
        if (fullScreenView != null) {
            if (getVideoManager()?.currentListener == fullScreenView) {
                fullScreenView.onBackPressed()
            }
        } else if (isCurrentPlayer()) {
            super.onBackPressed()
        }
    }

    /**
     * pause Window Playback
     */
    fun pauseWindowPlayback() {
        // Acts on the copy when one is present, else on this view. togglePlayPause runs only under
        // the listed conditions, while onSpeedChanged runs in every case.
        val fullScreenView = findFullScreenView()
        if (fullScreenView != null) {
            if (getVideoManager()?.currentListener == fullScreenView && fullScreenView.hasUrl() && !fullScreenView.hasValidState()) {
                fullScreenView.togglePlayPause()
            }
            fullScreenView.onSpeedChanged()
        } else {
            if (getVideoManager()?.currentListener == null && hasUrl() && !hasValidState()) {
                togglePlayPause()
            }
            super.onSpeedChanged()
        }
    }

    fun removeExistingView(viewGroup: ViewGroup?, id: Int) {
        // For a full-screen copy, the parent is the black outer container made in enterFullScreen.
        // Nothing happens when the view is missing or detached.
        val existing = viewGroup?.findViewById<View?>(id)
        if (existing?.parent != null) {
            viewGroup?.removeView(existing.parent as ViewGroup)
        }
    }

    fun attachPlayerTo(fullscreenPlayer: KltWindowVideoView, container: FrameLayout) {
        // The cast assumes the player already sits in a FrameLayout, which enterFullScreen
        // arranges before calling this. The copy is then made to fill the container, centred and
        // with no margins.
        val layoutParams = fullscreenPlayer.layoutParams as FrameLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.CENTER
        fullscreenPlayer.layoutParams = layoutParams
        fullscreenPlayer.mIfCurrentIsFullscreen = true
        // Moves the shared player's output from this view's PlayerView to the copy's. The !!
        // throws if the manager or its player is null.
        PlayerView.switchTargetView(
            getVideoManager()?.getPlayer()!!,
            playerView,
            fullscreenPlayer.playerView
        )
        // Both were made invisible in enterFullScreen and are shown only after the output switch.
        fullscreenPlayer.visibility = VISIBLE
        container.visibility = VISIBLE
        mIfCurrentIsFullscreen = true
    }

    fun exitWindowMode(fullscreenPlayer: View?, viewGroup: ViewGroup?, fullScreen: KltWindowVideoView?) {

        // 1. remove fullscreen view if attach
        if (fullscreenPlayer?.parent != null) {
            // This container is the one enterFullScreen added to the content view.
            val outerContainer = fullscreenPlayer.parent as ViewGroup
            viewGroup?.removeView(outerContainer)
        }

        // 2. copy states
        if (fullScreen != null) {
            // Changes made while in full screen, such as speed, carry back to this view.
            copyState(fullScreen, this)
        }

        // 3. restore listener
        if (getVideoManager() != null) {
            getVideoManager()?.addListener(getVideoManager()?.getListener())
        }
        getVideoManager()?.removeListener(null)

        // 4. attach player to original view
        if (getVideoManager()?.getPlayer() != null) {
            // When fullScreen is null, the old view passed here is null too.
            PlayerView.switchTargetView(getVideoManager()?.getPlayer()!!, fullScreen?.playerView, playerView)
        }

        // 5. restore flags
        mIfCurrentIsFullscreen = false
        // Restores the flags captured in enterFullScreen.
        VideoUtils.showNavKey(mContext, savedSystemUiVisibility)
        VideoUtils.showSupportActionBar(mContext, true, true)
    }

    override fun enterFullScreen() {
        // The cast throws unless mContext is an Activity. The flags are saved before hiding
        // navigation so that exitWindowMode can restore them.
        savedSystemUiVisibility = (mContext as Activity).window.decorView.systemUiVisibility
        VideoUtils.hideNavKey(mContext)
        VideoUtils.hideSupportActionBar(mContext, true, true)

        val viewGroup = this.viewGroup
        // Removes any earlier full-screen container, so at most one view with the full id is
        // present.
        removeExistingView(viewGroup, getFullId())

        // Reflection creates the same runtime class, so a subclass gets a copy of its own type.
        // Each subclass needs a public constructor that takes only a Context, or getConstructor
        // throws.
        val fullscreenPlayer: KltWindowVideoView = this.javaClass
            .getConstructor(Context::class.java)
            .newInstance(mContext) as KltWindowVideoView
        fullscreenPlayer.id = getFullId()
        fullscreenPlayer.mIfCurrentIsFullscreen = true
        fullscreenPlayer.setVideoAllCallBack(mVideoAllCallBack)
        fullscreenPlayer.navigationCallback = this.navigationCallback

        copyState(this, fullscreenPlayer)
        fullscreenPlayer.mediaControlView?.enterFullScreen()
        fullscreenPlayer.playEndView?.showBackButton()
        // The copy's full-screen button toggles through this view.
        fullscreenPlayer.mediaControlView?.setFullScreenListener { toggleFullScreen() }
        fullscreenPlayer.mediaControlView?.setCustomView(this.customTitleView)
        fullscreenPlayer.bindProgressListener()

        val outerContainerLayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val outerContainer = FrameLayout(context)
        outerContainer.setBackgroundColor(Color.BLACK)

        // The copy starts at this view's current size; attachPlayerTo then resizes it to fill the
        // container.
        val playerContainerLayoutParams = FrameLayout.LayoutParams(width, height)
        outerContainer.addView(fullscreenPlayer, playerContainerLayoutParams)
        viewGroup?.addView(outerContainer, outerContainerLayoutParams)

        fullscreenPlayer.visibility = INVISIBLE
        outerContainer.visibility = INVISIBLE

        attachPlayerTo(fullscreenPlayer, outerContainer)
        // Progress updates stop and the manager's listener moves from this view to the copy, so
        // playback callbacks reach the copy.
        cancelProgressUpdate()
        getVideoManager()?.removeListener(this)
        getVideoManager()?.addListener(fullscreenPlayer)
        dismissSpeedView()

        (VideoUtils.findActivity(context) as? IOrientContract)?.orientationManager?.takeIf { it.isLocked }?.let {
            fullscreenPlayer.mediaControlView?.setIsLocked(true)
        }
    }

    override fun exitFullScreen() {
        val viewGroup = this.viewGroup
        // When no copy is found, exitWindowMode still restores the listener, the player output and
        // the flags.
        val fullscreenPlayer = viewGroup?.findViewById<View>(getFullId()) as? KltWindowVideoView
        if (fullscreenPlayer != null) {
            fullscreenPlayer.clearDisposables()
            exitWindowMode(fullscreenPlayer, viewGroup, fullscreenPlayer)
        } else {
            exitWindowMode(null, viewGroup, null)
        }
    }

    override fun tryResumeBackground(): Boolean {
        // Returns true only when the app is in the background, background play is enabled and the
        // active view is the current player. The copy's status is used when a copy exists.
        if (!VideoUtils.isAppInBackground()) return false
        if (!enableBackgroundPlay) return false

        val fullscreenPlayer = findFullScreenView()
        val isActivePlayer = fullscreenPlayer?.isCurrentPlayer() ?: isCurrentPlayer()
        if (isActivePlayer) {
            if (getVideoManager()?.isPlaying().isTrue()) {
                // The state is set on this view, even when the copy is the active one.
                setStateAndUi(2)
            }
            return true
        }
        return false
    }

    override fun onPrepared() {
        super.onPrepared()
        // Full screen is entered again after preparation when isFullScreenMode() returns true.
        if (isFullScreenMode()) {
            enterFullScreen()
        }
    }
}
