/*
 * Hosts a KltStandVideoView and a presenter, and carries player events and presenter results
 * between them. onViewCreated runs initVideoView, initPresenter and setupCallbacks in that order.
 * The player callbacks then feed the presenter, and the presenter calls back into showPlaybackInfo
 * or showError, which set up the player and either start playback at once or defer it until the
 * fragment is resumed. Configuration changes switch full screen on or off and resize the view. A
 * screen-lock receiver is registered in onResume and unregistered in onPause when background play
 * is supported, and receiverRegistered tracks whether it is currently registered.
 */
package com.huawei.android.klt.widget.mydownload.offline

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.custom.KltToast
import com.huawei.android.klt.widget.mydownload.contract.FullScreenView
import com.huawei.android.klt.widget.mydownload.contract.ICtlVisibleListener
import com.huawei.android.klt.widget.mydownload.contract.IOrientContract
import com.huawei.android.klt.widget.mydownload.contract.IProgressListener
import com.huawei.android.klt.widget.mydownload.contract.IVideoViewContract
import com.huawei.android.klt.widget.mydownload.contract.VideoSimpleCallback
import com.huawei.android.klt.widget.mydownload.model.KltVideoAudibilityUris
import com.huawei.android.klt.widget.mydownload.player.KltBaseVideoContract
import com.huawei.android.klt.widget.mydownload.presenter.KltBaseVideoPresenter
import com.huawei.android.klt.widget.mydownload.utils.hideNavigationBar
import com.huawei.android.klt.widget.mydownload.utils.hideStatusBar
import com.huawei.android.klt.widget.mydownload.utils.isTrue
import com.huawei.android.klt.widget.mydownload.utils.isTrueValue
import com.huawei.android.klt.widget.mydownload.utils.showNavigationBar
import com.huawei.android.klt.widget.mydownload.utils.showStatusBar
import com.huawei.android.klt.widget.mydownload.utils.VideoUtils
import com.huawei.android.klt.widget.mydownload.widget.KltStandVideoView

/**
 * 视频播放Fragment
 *
 */
abstract class KltBaseVideoFragment<T : KltBaseVideoPresenter> : Fragment(), KltBaseVideoContract.View,
    FullScreenView, IProgressListener {
    // 视频视图
    var videoView: KltStandVideoView? = null

    // 视频视图初始化回调，设置一些参数
    var viewInitializer: ((KltStandVideoView?) -> Unit)? = null

    // 控制栏显示/隐藏的外部监听
    var controlVisibleListener: ICtlVisibleListener? = null

    // MVP模式的Presenter
    var presenter: KltBaseVideoPresenter? = null

    // 竖屏时视频视图高度
    var videoHeight = 0

    // 监听亮屏、熄屏和解锁广播的接收器
    val screenLockReceiverLazy =
        lazy { createScreenLockReceiver(this) }

    /**
     * Delegates to the lazy, so the receiver is built on first access and the same instance is
     * reused by unregisterScreenReceiver, which must pass the identical object that was
     * registered.
     */
    val screenLockReceiver by screenLockReceiverLazy

    // 是否注册广播接收器
    var receiverRegistered = false

    /**
     * Keeps only the last countdown toast, so showCountdownTip can cancel it before showing the
     * next one.
     */
    private var toast: Toast? = null

    /**
     * Called from initPresenter each time the view is created, so each view gets a fresh presenter
     * instance.
     */
    abstract fun createPresenter(): T
    /**
     * isInMultiWindowMode only exists from API 24, so older versions report false; a context that
     * is not an Activity also reports false.
     */
    private fun isInMultiWindow(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false
        }
        if (context !is Activity) {
            return false
        }
        return (context as Activity).isInMultiWindowMode
    }

    /**
     * videoHeight is recomputed first because the LinearLayout branch below assigns it. Landscape
     * always enters full screen, while portrait exits full screen only when the view reports that
     * background play is allowed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateVideoHeight()
        val orientationPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
        val orientationLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (orientationLandscape) {
            enterFullScreen()
        } else if (orientationPortrait && videoView?.isBackgroundPlayAllowed().isTrue()) {
            exitFullScreen()
        }
        // With a RelativeLayout parent the view is pinned to both top and bottom in every
        // orientation. With a LinearLayout parent only the height changes: MATCH_PARENT in
        // landscape, or videoHeight (608 px on a 1080 px wide screen) in portrait when background
        // play is allowed.
        if (videoView?.layoutParams is RelativeLayout.LayoutParams) {
            videoView?.apply {
                val params = layoutParams as RelativeLayout.LayoutParams
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams = params
            }
        } else if (videoView?.layoutParams is LinearLayout.LayoutParams) {
            if (orientationLandscape || (orientationPortrait && videoView?.isBackgroundPlayAllowed().isTrue())) {
                videoView?.apply {
                    val params = layoutParams as LinearLayout.LayoutParams
                    params.height = if (orientationLandscape) {
                        ViewGroup.LayoutParams.MATCH_PARENT
                    } else {
                        videoHeight
                    }
                    // 更新布局
                    layoutParams = params
                }
            }
        }
        // Runs after every configuration change, whichever branch was taken above.
        videoView?.onVideoRetry()
    }

    /**
     * The inflated layout must contain R.id.videoView, because initVideoView looks the player up
     * by that id.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutId(), container, false)
    }

    /**
     * Mirrors onResume: the speed view is dismissed and the screen receiver is removed whenever
     * the fragment stops being resumed.
     */
    override fun onPause() {
        super.onPause()
        videoView?.dismissSpeedView()
        unregisterScreenReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerScreenReceiver()
    }

    /**
     * The order matters, since setupCallbacks needs both videoView and presenter, and these are
     * assigned by the two calls before it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initVideoView(view)
        initPresenter()
        setupCallbacks()
    }

    /**
     * 处理物理返回键按下事件。
     * 如果进入多窗口模式，则直接跳出不做操作。
     * 如果处于背景播放状态，退出全屏并解锁。
     *
     * @return 多窗口模式或不处于背景播放状态时返回true，已退出全屏时返回false。
     */
    open fun handleBackPressed(): Boolean {
        // 判断是否在多窗口模式下不做实质处理
        if (isInMultiWindow()) {
            // In multi-window mode it returns true without touching orientation or full screen.
            return true
        }

        // 背景播放逻辑
        if (videoView?.isBackgroundPlayAllowed() == true) {
            // 退出全屏
            if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                // Full screen is exited here only when portrait is already requested;
                // resetPortraitAndUnlock below then forces portrait and unlocks the controls
                // either way.
                exitFullScreen()
            }
            // 恢复竖屏并解锁
            resetPortraitAndUnlock()
            return false
        }
        return true
    }

    /**
     * 提供布局文件ID
     * @return Layout 布局文件的ID
     */
    open fun getLayoutId(): Int {
        return R.layout.host_fragment_base_video
    }

    /**
     * 在布局加载完成后初始化视频视图，包括计算高度、设置屏幕方向和关联生命周期
     */
    open fun initVideoView(view: View) {
        // The player is found before updateOrientation because entering or exiting full screen
        // acts on videoView. viewInitializer receives the view after that orientation has been
        // applied.
        updateVideoHeight()
        videoView = view.findViewById(R.id.videoView)
        updateOrientation()
        viewInitializer?.invoke(videoView)
        // 将Fragment与播放器 上下文关联
        videoView?.videoLiftCycle?.observeFragment(this)
        // The Activity is passed as the view contract only when it implements IVideoViewContract.
        if (activity is IVideoViewContract) {
            videoView?.videoLiftCycle?.setViewContract(activity as IVideoViewContract)
        }
    }

    /**
     * 初始化 Presenter
     * 创建并绑定视图生命周期，从arguments中恢复参数
     */
    open fun initPresenter() {
        // The presenter observes the view lifecycle rather than the fragment lifecycle, and
        // restoreState receives arguments, which may be null.
        presenter = createPresenter()
        presenter?.let {
            viewLifecycleOwner.lifecycle.addObserver(it)
            it.restoreState(arguments)
        }
    }

    /**
     * 1. 设置控制栏显示监听器，分别处理显示和隐藏事件
     * 2. 设置视频播放状态回调，并同步到 Presenter
     */
    open fun setupCallbacks() {
        // These listeners forward to the open onControlVisible and onControlHidden methods, so a
        // subclass can override them and still reach controlVisibleListener through super.
        videoView?.setControlVisibleListener(object : ICtlVisibleListener {
            override fun onShown() {
                onControlVisible()
            }

            override fun onHidden() {
                onControlHidden()
            }
        })

        // Each player event maps to presenter calls. State changes report a stop and save with the
        // given playing flag. Speed changes report a pause and save with false. Position changes
        // report a stop, save with true and then call the onFullScreenChanged hook.
        videoView?.setVideoAllCallBack(object : VideoSimpleCallback() {

            override fun onStateChanged(isPlaying: Boolean, progress: Long, duration: Long) {
                presenter?.onPlayStopped(duration)
                presenter?.saveLastPosition(isPlaying, duration, progress)
            }

            override fun onComplete() {
                presenter?.readLastPosition()
            }

            override fun onVideoChanged(videoUrl: String?, videoName: String?, duration: Long) {
                presenter?.onVideoChanged(videoUrl, videoName, duration)
            }

            override fun onDuration(duration: Long, currentPosition: Long) {
                presenter?.onPrepared(currentPosition)
            }

            override fun onBufferingUpdate(progress: Long, duration: Long) {
                presenter?.onProgressUpdate(progress, duration)
            }

            override fun onSeek(progress: Long, duration: Long) {
                presenter?.onPlayStarted(duration)
            }

            override fun onSpeedChanged(progress: Long, duration: Long) {
                presenter?.onPlayPaused(duration)
                presenter?.saveLastPosition(false, duration, progress)
            }

            override fun onPositionChanged(progress: Long, duration: Long) {
                presenter?.onPlayStopped(duration)
                presenter?.saveLastPosition(true, duration, progress)
                onFullScreenChanged()
            }

        })

        // The fragment itself receives progress events: onProgress ignores them and updateProgress
        // performs a delayed seek.
        videoView?.setProgressListener(this)
    }

    /**
     * 全屏状态变化时可以重写这个方法以执行特定操作。
     */
    open fun onFullScreenChanged() {}

    /**
     * 根据屏幕尺寸和当前屏幕宽高，计算视频播放窗口应有的高度。
     * 使用16:9比例进行计算，并选取屏幕宽高中较小的一边作为基准进行计算。
     */
    open fun updateVideoHeight() {
        // Using the shorter side keeps the portrait height the same in either orientation. For
        // example, 1080x2340 gives 1080 * 0.5625 = 607.5, and adding 0.5 before truncation rounds
        // it to 608.
        val metrics = resources.displayMetrics
        val minDimension = metrics.heightPixels.coerceAtMost(metrics.widthPixels)
        // 根据16:9比例计算视频高度
        videoHeight = (minDimension * 0.5625f + 0.5f).toInt()
    }

    /**
     * 初始化Fragment时，根据屏幕方向启动相应的显示模式。
     * 检测屏幕当前方向，如果屏幕宽度大于高度，则进入全屏模式；反之则退出全屏。
     */
    open fun updateOrientation() {
        // 确定当前屏幕方向
        val isLandscape = activity?.let { activity ->
            val metrics = DisplayMetrics()
            // Landscape here means the display is wider than it is tall, judged from the default
            // display metrics rather than from the configuration.
            activity.windowManager.defaultDisplay.getMetrics(metrics)
            metrics.widthPixels > metrics.heightPixels
        }
        // 根据屏幕方向设置相应的UI
        if (isLandscape.isTrue()) {
            enterFullScreen()
        } else {
            exitFullScreen()
        }
    }

    /**
     * 隐藏导航栏和状态栏，视频播放视图调整为全屏播放。
     * 此方法调用扩展方法`hideNavigationBar`和`hideStatusBar`来处理系统UI元素。
     */
    open fun enterFullScreen() {
        // The player switches mode first, and then the Fragment extension functions hide the
        // navigation bar and status bar.
        videoView?.enterFullScreen()
        // 隐藏导航栏和状态栏以进入全屏模式
        this.hideNavigationBar()
        this.hideStatusBar()
    }

    /**
     * 退出全屏模式，显示导航栏和状态栏，调整视频视图为非全屏状态。
     * 此方法调用扩展方法`showNavigationBar`和`showStatusBar`来恢复系统UI元素。
     */
    open fun exitFullScreen() {
        // Same order as enterFullScreen: the player leaves full screen before the system bars are
        // shown again.
        videoView?.exitFullScreen()
        // 显示导航栏和状态栏以退出全屏模式
        this.showNavigationBar()
        this.showStatusBar()
    }

    /**
     * 当控制栏变为可见时调用此方法。
     * 此方法会调用外部监听器的`onShown`方法以通知控制栏已显示。
     */
    open fun onControlVisible() {
        controlVisibleListener?.onShown()
    }

    /**
     * 当控制栏变为隐藏时调用此方法。
     * 此方法会调用外部监听器的`onHidden`方法以通知控制栏已隐藏。
     */
    open fun onControlHidden() {
        controlVisibleListener?.onHidden()
    }

    /**
     * Only registers when background play is supported; the flag lets unregisterScreenReceiver
     * skip the call, since unregisterReceiver throws IllegalArgumentException for a receiver that
     * is not registered.
     */
    fun registerScreenReceiver() {
        if (VideoUtils.isBackgroundPlaySupported()) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_SCREEN_ON)
            filter.addAction(Intent.ACTION_SCREEN_OFF)
            filter.addAction(Intent.ACTION_USER_PRESENT)
            if (context != null) {
                context?.registerReceiver(screenLockReceiver, filter)
            }
            receiverRegistered = true
        }
    }

    fun unregisterScreenReceiver() {
        if (VideoUtils.isBackgroundPlaySupported() && receiverRegistered) {
            // The flag is cleared first, so a second onPause without an onResume in between does
            // not unregister again.
            receiverRegistered = false
            if (context != null) {
                context?.unregisterReceiver(screenLockReceiver)
            }
        }
    }

    /**
     * 播放进度回调，此处不做处理
     * @param progress 播放进度
     * @param duration 视频总时长
     */
    override fun onProgress(progress: Long, duration: Long) {
    }

    /**
     * 进度监听接口方法
     * 延迟200ms将视频播放器跳转到指定进度
     * @param progress 当前播放进度
     */
    override fun updateProgress(progress: Long) {
        // 延时200ms跳转到指定播放进度
        videoView?.postDelayed({ seekVideoView(this, progress) }, 200)
    }

    /**
     * 根据提供的音频可访问性URIs设置当前音频状态
     * 如果不提供URIs，则不执行任何操作
     * @param audibilityUris 音频URIs对象，包含不同音频状态的标识
     * @param url 当前播放的音频URL
     */
    open fun applyAudibility(audibilityUris: KltVideoAudibilityUris?, url: String?) {
        // matchAudibility derives the state from the URL, and the view receives both the URIs
        // object and that state.
        if (audibilityUris == null) return
        // 根据URL判断音频状态
        val state = audibilityUris.matchAudibility(url)
        // 设置音频状态到音视频播放器中
        videoView?.setAudibilityState(audibilityUris, state)
    }

    /**
     * setUp gets the duration here. If the fragment is not resumed, playback is deferred by
     * setting needAutoPlayAfterFragmentResume on the view instead of starting it.
     */
    override fun showPlaybackInfo(videoUrl: String?, videoName: String?, duration: Int) {
        videoView?.apply {
            setUp(videoUrl, videoName, duration)
            if (this@KltBaseVideoFragment.isResumed) {
                this@KltBaseVideoFragment.startPlayback()
            } else {
                needAutoPlayAfterFragmentResume = true
            }
        }
    }

    /**
     * Nothing is shown unless the fragment is resumed. The remaining seconds are wrapped in a font
     * tag inside the formatted string and parsed with HtmlCompat in legacy mode into a Spanned.
     */
    open fun showCountdownTip(videoTimeRemaining: Int) {
        // 视频剩余多少秒数
        if (!isResumed) return
        val videoSurplusText = getString(R.string.host_tip_video_surplus_5_sec, "<font color=#FF4c4c>${videoTimeRemaining}</font>")
        val htmlText: Spanned = HtmlCompat.fromHtml(videoSurplusText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Cancelling the previous toast first stops repeated calls from queueing several toasts;
        // the application context is used to build the new one.
        toast?.cancel()
        toast = Toast.makeText(context?.applicationContext, htmlText, Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Unlike showPlaybackInfo, this path applies the audibility state before setUp and passes the
     * URL type from VideoUtils.getUrlType as the third argument.
     */
    override fun showError(videoUrl: String?, videoName: String?) {
        // 1. 输出日志记录开始播放的视频地址
        LogTool.log("VideoPresenter", " VideoFragment startPlay Video url: $videoUrl")
        videoView?.apply {
            // 2. 处理音频监控的相关逻辑
            val audibilityUrl = presenter?.resolveAudibilityUrl(videoUrl, this@KltBaseVideoFragment.requireContext())
            applyAudibility(presenter?.audibilityUris, audibilityUrl.toString())
            // 3. 设置播放器的数据源
            setUp(videoUrl, videoName, VideoUtils.getUrlType(videoUrl))
            // 4. 判断 Fragment 是否可见，决定立即播放或延迟播放
            if (this@KltBaseVideoFragment.isResumed) {
                this@KltBaseVideoFragment.startPlayback()
            } else {
                needAutoPlayAfterFragmentResume = true
            }
        }
    }

    /**
     * 开始播放视频
     * 如果视频不是离线来源、是本地视频且页面可见，则显示提示信息告知用户正在播放本地视频。
     * 之后切换播放器的播放状态。
     */
    open fun startPlayback() {
        // 非离线来源时，本地视频且页面可见才显示提示信息
        if (presenter?.fromOffline != true) {
            // The hint appears only when the presenter is not marked fromOffline, the source is
            // local and the fragment is resumed; togglePlayPause runs in every case.
            if (presenter?.isLocalSource == true && isResumed) {
                val localPlayHint = context?.resources?.getString(R.string.host_micro_local_video_play_tip)
                KltToast.makeText(context, localPlayHint).show()
            }
        }
        // 切换播放状态
        videoView?.togglePlayPause()
    }

    /**
     * 页面不可见时继续在后台播放视频。
     * 页面已恢复时不执行任何操作；否则需视频管理器处于全屏状态、支持后台播放且视频允许后台播放，
     * 条件都满足时切换播放器的播放状态。
     */
    open fun resumeBackgroundPlay() {
        // The toggle happens only when the fragment is not resumed, the video manager is in full
        // screen, background play is supported and the view's enableBackgroundPlay flag is set.
        if (isResumed) return
        if (videoView?.getVideoManager()?.isFullScreen().isTrueValue()
            && VideoUtils.isBackgroundPlaySupported()
            && videoView?.enableBackgroundPlay.isTrueValue()
        ) {
            videoView?.togglePlayPause()
        }
    }

    /**
     * 恢复视频播放界面为竖屏模式
     * 如果当前活动是 IOrientContract 类型，则通过其方向管理器设置为竖屏，否则直接设置竖屏。
     * 此外，还解除控制栏的锁定状态。
     */
    fun resetPortraitAndUnlock() {
        // An Activity that implements IOrientContract locks portrait through its
        // orientationManager; any other Activity has its requestedOrientation set directly.
        if (activity is IOrientContract) {
            (activity as IOrientContract).orientationManager?.lockPortrait()
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // 解除控制栏锁定
        videoView?.mediaControlView?.setIsLocked(false)
    }

    /**
     * 获取当前视频的总持续时间。
     * 如果 `videoView` 为空，函数将返回默认值0。
     */
    fun getVideoDuration(): Long {
        return videoView?.duration ?: 0L
    }

    /**
     * Like getVideoDuration, this falls back to 0 when videoView is null.
     */
    fun getCurrentPosition(): Long {
        return videoView?.currentPositionWhenPlaying ?: 0L
    }

    /**
     * Called from the 200 ms delayed runnable posted by updateProgress; nothing is posted when
     * videoView is null.
     */
    private fun seekVideoView(fragment: KltBaseVideoFragment<T>, progress: Long) {
        fragment.videoView?.apply { seekToPosition(progress) }
    }

    /**
     * Builds the inner-class receiver bound to this fragment, so onReceive can reach its
     * videoView.
     */
    private fun createScreenLockReceiver(fragment: KltBaseVideoFragment<T>): ScreenLockReceiver {
        return fragment.ScreenLockReceiver()
    }

    /**
     * 提示已切换到本地资源，并将当前播放位置和视频总时长保存到 Presenter 中。
     */
    override fun onPlayCompleted() {
        // The position is saved with isPlaying false, using the duration and current position read
        // from the view, each 0 when the view is missing.
        KltToast.makeText(context, context?.resources?.getString(R.string.host_video_switch_local_resource)).show()
        presenter?.saveLastPosition(false, getVideoDuration(), getCurrentPosition())
    }

    // 熄屏时通知视频管理器，亮屏或解锁时再通知恢复
    inner class ScreenLockReceiver : BroadcastReceiver() {
        /**
         * Screen off clears the video through the manager, while user present or screen on calls
         * release on it.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_SCREEN_OFF == action) {
                videoView?.apply {
                    getVideoManager()?.clearVideo()
                }
            } else if (Intent.ACTION_USER_PRESENT == action || Intent.ACTION_SCREEN_ON == action) {
                videoView?.getVideoManager()?.release()
            }
        }
    }

    /**
     * Intentionally empty: no loading indicator is shown.
     */
    override fun showLoading() {
    }

    /**
     * The host_video_address_not_find toast is shown only while the fragment is resumed.
     */
    override fun showBuffering() {
        if (this.isResumed) {
            KltToast.makeText(context, resources.getString(R.string.host_video_address_not_find)).show()
        }
    }
}
