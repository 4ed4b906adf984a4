/*
 * Holds the playback logic shared by concrete managers. It owns one player manager at a time, made
 * by createPlayerManager, and forwards play, pause, seek, speed and time queries to it, returning
 * 0 or false while none exists. startPlayback builds a new player each time, binds the current
 * listener's player view and registers this object as the status listener, so player callbacks
 * arrive here and are passed on to the primary listener. Both listeners are held only as weak
 * references, so callers must keep them alive elsewhere. clearVideo and release switch background
 * mode and both go through handleBackgroundPlay.
 */
package com.huawei.android.klt.widget.mydownload.offline.manager

import android.content.Context
import androidx.media3.common.PlaybackException
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.listener.IMediaStatusListener
import com.huawei.android.klt.widget.mydownload.listener.VideoPlayListener
import com.huawei.android.klt.widget.mydownload.listener.VideoViewBridge
import com.huawei.android.klt.widget.mydownload.manager.KltIPlayerManager
import com.huawei.android.klt.widget.mydownload.utils.VideoUtils
import com.huawei.android.klt.widget.mydownload.utils.toSafeBoolean
import java.lang.ref.WeakReference

/**
 * [KltBaseVideoManager] 用于管理视频播放逻辑，
 * 并实现 [IMediaStatusListener] 接口以处理媒体播放状态的回调，
 * 同时实现 [VideoViewBridge] 接口以提供视频相关操作的抽象方法。
 *
 */
abstract class KltBaseVideoManager : IMediaStatusListener, VideoViewBridge {
    /**
     * The primary listener, read through currentListener; because the reference is weak, it reads
     * as null once the listener is collected.
     */
    private var playListenerRef: WeakReference<VideoPlayListener>? = null
    /**
     * The secondary listener, set by removeListener and read by getListener; this class sends it
     * no callbacks.
     */
    private var secondaryListenerRef: WeakReference<VideoPlayListener>? = null
    /**
     * setAppContext stores an application context here, and startPlayback passes it to initPlayer;
     * it stays null until initContext or setAppContext runs.
     */
    internal var context: Context? = null
    open var playerManager: KltIPlayerManager? = null
    internal var videoWidth = 0
    internal var videoHeight = 0
    internal var videoKey: String? = ""
    private var isFullScreen = false
    /**
     * Set to true by clearVideo and to false by release; while it is true, isFullScreen reports
     * true.
     */
    internal var isBackgroundMode = false
    /**
     * Starts at the companion default and is written by setResizeMode; reset puts it back to that
     * default.
     */
    internal var startPosition = defaultPosition

    /**
     * 设置 Video title
     *
     * @param title       Video title
     */
    override fun setTitle(title: String?) {
        videoKey = title
    }

    /**
     * 是否处于全屏或后台播放模式
     */
    override fun isFullScreen(): Boolean {
        // Either flag makes this true, so start treats background mode the same as full screen.
        return isFullScreen || isBackgroundMode
    }

    /**
     * 获取当前的播放监听器。
     */
    override val currentListener: VideoPlayListener?
        get() = playListenerRef?.get()

    /**
     * 恢复播放
     */
    override fun start() {
        playerManager?.start()
        // 如果处于可全屏状态，模拟进入后台播放模式
        if (isFullScreen()) {
            // Passes isEnd = true here, which sends onPlayingChanged(false) only if the player
            // already reports that it is playing.
            handleBackgroundPlay(true)
        }
    }

    /**
     * 暂停方法，用于暂停当前正在播放的视频。
     */
    override fun pause() {
        playerManager?.pause()
    }


    /**
     * 获取视频总时长
     */
    override fun getDuration(): Long {
        return playerManager?.getDuration() ?: 0
    }

    /**
     * 获取当前进度
     */
    override fun getCurrentPosition(): Long {
        return playerManager?.getCurrentPosition() ?: 0
    }

    /**
     * 视频资源准备方法
     * @param videoUrl 要播放的视频资源的URL地址。
     * @param position 视频资源的起始播放位置。
     */
    override fun prepareVideo(videoUrl: String?, position: Int) {
        // A null or empty URL is ignored, so the current player keeps running unchanged.
        if (!videoUrl.isNullOrEmpty()) {
            startPlayback(videoUrl, position)
        }
    }

    /**
     * 进入后台播放模式
     */
    override fun clearVideo() {
        isBackgroundMode = true
        handleBackgroundPlay(true)
    }

    /**
     * 处理后台播放逻辑
     *
     * @param isEnd 指示全屏是否正在切换
     */
    fun handleBackgroundPlay(isEnd: Boolean) {
        // Returns early when VideoUtils reports no support, when no primary listener is alive, or
        // when that listener does not enable background play.
        if (VideoUtils.isSupported().not()) return
        val listener = currentListener
        if (listener == null) return
        if (!listener.enableBackgroundPlay.toSafeBoolean()) return
        // With isEnd true the listener hears onPlayingChanged(false) only while playing; with
        // isEnd false it always hears onPlayingChanged(true).
        if (isEnd && isPlaying()) {
            currentListener?.onPlayingChanged(false)
        } else if (!isEnd) {
            currentListener?.onPlayingChanged(true)
        }
    }


    /**
     * 重置视频播放器
     * 清空相关参数
     */
    open fun reset() {
        // Clears the title and restores startPosition before releasing the player.
        setTitle("")
        setResizeMode(defaultPosition)
        playerManager?.release()
    }


    /**
     * 使用应用上下文初始化
     */
    open fun initContext(context: Context) {
        // Stores the application context rather than the one given, so an activity passed here is
        // not retained by this manager.
        setAppContext(context.applicationContext)
    }

    /**
     * 设置上下文
     */
    fun setAppContext(context: Context?) {
        // A null argument clears the stored context.
        this.context = context?.applicationContext
    }


    /**
     * 初始化播放器管理类，具体实现由子类完成。
     * @return 初始化后的 KltIPlayerManager 实例
     */
    abstract fun createPlayerManager(): KltIPlayerManager

    /**
     * 获取第二个播放监听器。
     */
    override fun getListener(): VideoPlayListener? {
        return secondaryListenerRef?.get()
    }


    /**
     * 处理视频尺寸改变事件。
     *
     * @param width 视频的新宽度。
     * @param height 视频的新高度。
     * @param unappliedRotationDegrees 未应用的旋转度数。
     * @param pixelWidthHeightRatio 像素宽高比。
     */
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Int,
    ) {
        setRepeatMode(width)
        setPlaybackState(height)
        currentListener?.onVideoRetry()
    }

    /**
     * 播放器准备完成时的回调方法。
     * 当视频播放器完成准备工作，可以开始播放时，会调用此方法。
     */
    override fun onPrepared() {
        currentListener?.onPrepared()
    }


    /**
     * 缓冲时的回调方法。
     */
    override fun onBuffering() {
        currentListener?.onNextVideo()
    }

    /**
     * 设置重复模式
     * @param repeatMode 整数类型，表示重复模式
     */
    override fun setRepeatMode(repeatMode: Int) {
        videoWidth = repeatMode
    }

    /**
     * 播放错误时的回调方法。
     * @param playbackException PlaybackException 类型的错误对象，包含错误信息。
     */
    override fun onPlayerError(playbackException: PlaybackException?) {
        currentListener?.onPlayerError(playbackException)
    }


    /**
     * 播放结束时的回调方法。
     * 当视频播放结束后，会调用此方法。
     */
    override fun onPlaybackEnded() {
        currentListener?.onFullScreenToggle()
    }

    /**
     * 设置当前的播放监听器。
     *
     * @param listener 要设置的 VideoPlayListener 实例，为 null 时清除。
     */
    override fun addListener(listener: VideoPlayListener?) {
        // Replaces any earlier primary listener; passing null clears it, after which every
        // callback skips the listener and handleBackgroundPlay returns early.
        playListenerRef = if (listener == null) null else WeakReference(listener)
    }

    /**
     * 播放暂停时的回调方法。
     */
    override fun onPlaybackPaused() {
        currentListener?.onReplay()
    }

    /**
     * 播放开始时的回调方法。
     */
    override fun onPlaybackStarted() {
        currentListener?.onVideoEnded()
    }

    /**
     * 设置播放速度。
     */
    override fun setSpeed(speed: Float) {
        playerManager?.setSpeed(speed)
    }

    /**
     * 获取重复模式
     */
    override fun getRepeatMode(): Int {
        return videoWidth
    }

    /**
     * 设置第二个播放监听器。
     *
     * @param listener 要设置的 VideoPlayListener 实例，为 null 时清除。
     */
    override fun removeListener(listener: VideoPlayListener?) {
        // Stores the given listener as the secondary one that getListener reads; null clears it.
        secondaryListenerRef = if (listener == null) null else WeakReference(listener)
    }

    /**
     * 设置播放状态
     *
     * @param playbackState 播放状态
     */
    override fun setPlaybackState(playbackState: Int) {
        this.videoHeight = playbackState
    }

    /**
     * 获取播放状态
     */
    override fun getPlaybackState(): Int {
        return videoHeight
    }

    /**
     * 设置播放控制器图标样式
     *
     * @param resizeMode 设置的图标模式
     */
    override fun setResizeMode(resizeMode: Int) {
        startPosition = resizeMode
    }

    /**
     * 获取是否正在播放状态
     *
     * @return 是否播放
     */
    override fun isPlaying(): Boolean {
        return playerManager?.isPlaying() ?: false
    }


    /**
     * 调整播放器的后台播放模式，使其回到最小化状态。
     */
    override fun release() {
        // Leaving background mode passes isEnd = false, so a listener that allows background play
        // is told onPlayingChanged(true).
        isBackgroundMode = false
        handleBackgroundPlay(false)
    }

    /**
     * 播放视频的主要方法
     */
    fun startPlayback(
        url: String,
        position: Int,
    ) {
        // Zeroes the stored values before the new player reports anything, so numbers left from
        // the previous video are not read.
        setRepeatMode(0)
        setPlaybackState(0)
        // The old player is released before its reference is replaced; without this it would stay
        // alive with no reference left to release it.
        playerManager?.release()
        playerManager = createPlayerManager()
        // Needs the context set beforehand through initContext or setAppContext; the position is
        // passed to the player as its start point.
        playerManager?.initPlayer(context, url, position)
        // The view is taken from the primary listener at this moment; with no listener, null is
        // bound.
        val view = currentListener?.playerView
        playerManager?.bindPlayerView(view)
        // This object is registered before prepareAsync, so onPrepared and later status callbacks
        // come back to this manager.
        playerManager?.getMediaPlayer()?.run {
            setStatusListener(this@KltBaseVideoManager)
            prepareAsync()
        }
    }

    /**
     * 停止并释放媒体播放资源。
     *
     */
    fun stopAndRelease() {
        // The listener callbacks run before reset, while the player is not yet released.
        currentListener?.onPlayStart()
        currentListener?.onPreviousVideo()
        reset()
    }

    /**
     * 设置视频播放源。
     *
     * @param videoUrl 视频地址。
     * @param position 起始播放位置。
     */
    override fun setVideoSource(videoUrl: String?, position: Int) {
        playerManager?.setVideoSource(videoUrl, position)
    }


    /**
     * 快进到指定的时间位置（以毫秒为单位）。
     * @param timeMs 要快进到的时间位置，单位为毫秒。
     */
    override fun seekTo(timeMs: Long) {
        playerManager?.seekTo(timeMs)
    }

    /**
     * Exposes the ids of the full-screen and small-screen view containers through read-only
     * getters.
     */
    companion object {
        val fullScreenHostId: Int
            get() = hostFullId
        val smallScreenHostId: Int
            get() = hostSmallId

        /**
         * The initial value of startPosition, and the value reset restores.
         */
        private var defaultPosition = -22

        /**
         * The id of the views container
         */
        private val hostSmallId = R.id.host_small_id
        private val hostFullId = R.id.host_full_id
    }
}
