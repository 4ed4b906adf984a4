/*
 * Builds the standard player UI on top of the shared playback logic. At init it adds the control
 * bar, end screen, speed panel, mobile-data panel and toast view into operationLayout, each at
 * most once. Every state change passes through setStateAndUi, which fans out to owner-only
 * callbacks, a progress timer that runs only in state 2, the play button, dialog cleanup and the
 * end screen. While playing, the timer polls the position, reports progress and fires inserted ads
 * (tricks) when their second is reached. Gesture dialogs are created on first use at the view's
 * screen location and discarded when hidden, and the chosen definition and speed are persisted.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.text.HtmlCompat
import com.huawei.android.klt.core.log.LogTool
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.custom.KltToast
import com.huawei.android.klt.widget.mydownload.contract.IPlayEndListener
import com.huawei.android.klt.widget.mydownload.contract.IProgressListener
import com.huawei.android.klt.widget.mydownload.contract.NavigationCallback
import com.huawei.android.klt.widget.mydownload.dialog.KltAudibilityDialog
import com.huawei.android.klt.widget.mydownload.dialog.KltSeekDialog
import com.huawei.android.klt.widget.mydownload.dialog.KltSpeedPlayingDialog
import com.huawei.android.klt.widget.mydownload.dialog.KltVolumeBrightDialog
import com.huawei.android.klt.widget.mydownload.listener.IControlViewListener
import com.huawei.android.klt.widget.mydownload.model.KltVideoAudibilityUris
import com.huawei.android.klt.widget.mydownload.model.KltVideoTrick
import com.huawei.android.klt.widget.mydownload.offline.manager.KltExoVideoManager
import com.huawei.android.klt.widget.mydownload.offline.manager.KltVideoSpeedManager
import com.huawei.android.klt.widget.mydownload.service.KltVideoBackgroundService
import com.huawei.android.klt.widget.mydownload.utils.KltVideoSharedPreferencesUtil
import com.huawei.android.klt.widget.mydownload.utils.VideoLifeCycle
import com.huawei.android.klt.widget.mydownload.utils.dpToPx
import com.huawei.android.klt.widget.mydownload.utils.orEmptyString
import com.huawei.android.klt.widget.mydownload.utils.orFalse
import java.util.Locale
import kotlin.jvm.JvmOverloads

open class KltStandVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KltBridgeVideoView(context, attrs, defStyleAttr), IControlViewListener {

    /** 设置播放进度监听 */
    var mProgressListener: IProgressListener? = null

    /** Toast提示 */
    private var toastView: KltVideoToastView? = null

    /** 加速播放视图 */
    private var speedView: KltSpeedView? = null

    /** 清晰度选择视图 */
    private var audibilityDialog: KltAudibilityDialog? = null

    /** 音量，亮度提示 */
    private var volumeBrightDialog: KltVolumeBrightDialog? = null
    /**
     * The brightness dialog is built on the Activity context, separate from the volume dialog,
     * which uses mContext.
     */
    private var activityVolumeBrightDialog: KltVolumeBrightDialog? = null

    /** 快退或快进提示 */
    private var seekDialog: KltSeekDialog? = null

    /** 长按倍速播放提示 */
    private var speedPlayingDialog: KltSpeedPlayingDialog? = null

    /** 流量播放 */
    private var flowView: KltFlowView? = null

    /** 用户自定义播放器顶部布局 */
    var customTitleView: View? = null

    /** 用户自定义播放器底部进度条 */
    var kltPlayControlView: KltPlayControlView? = null

    /**
     * Container that all the extra overlay views are added into; it is null until initViews
     * resolves it.
     */
    private var operationLayout: RelativeLayout? = null

    /** 清晰度 */
    var mAudibility: KltVideoAudibilityUris? = null

    /** 当前清晰度 */
    var audibilityLevel: Int = 0

    /** 是否允许触摸屏幕唤出控制层 */
    var mAllControlView: Boolean = false

    /**
     * When true, state 6 shows the end screen instead of only hiding it.
     */
    var mAllowPlayEndView: Boolean = false

    var playEndView: KltPlayEndView? = null
    /**
     * Invoked by the end screen's replay action, but only when this view owns the player.
     */
    var openVideoListener: (() -> Unit)? = null

    /** 分集导航回调 */
    var navigationCallback: NavigationCallback? = null

    /** 视频插入的广告列表  */
    var tricks: List<KltVideoTrick>? = null

    /**
     * 活动广告时的回调
     *
     * @param view      当前视图
     * @param playIndex 播放广告的下标
     */
    var onOpenTrickClick: ((v: KltStandVideoView, playIndex: Int) -> Unit)? = null

    /** 控制器的生命周期 */
    val videoLiftCycle: VideoLifeCycle by lazy { VideoLifeCycle(this) }

    /** 播放进度任务  */
    private var progressUpdater: Runnable = Runnable {
        // updateProgress re-posts this task while playing, which forms a polling loop on the
        // view's handler.
        updateProgress()
    }

    /** 当前视图在屏幕上的位置 */
    private val locationOnView: IntArray
        get() {
            // A fresh two-element array holding the screen x and y on each call, passed to the
            // dialogs' showAt.
            val location = IntArray(2)
            getLocationOnScreen(location)
            return location
        }

    override fun getLayoutId(): Int {
        return R.layout.host_video_layout_standard
    }

    override fun initViews() {
        // The base initViews inflates the layout first, so rlt_operation can be found below.
        super.initViews()

        /* 视频布局 */
        operationLayout = findViewById(R.id.rlt_operation)

        /* 添加用户自定义视图 */
        initControlViews()
    }

    /**
     * 初始化额外的视图
     */
    fun initControlViews() {
        // Each ensure call checks before adding, so repeated calls do not duplicate the views.
        ensurePlayControlView()
        ensurePlayEndView()
        ensureSpeedView()
        ensureFlowView()
        ensureToastView()
    }

    /**
     * 自定义底部控制器视图
     */
    fun ensurePlayControlView() {
        if (kltPlayControlView == null) {
            kltPlayControlView = KltPlayControlView(context)
        }
        // Creation and attachment are checked separately, so a control view that was created
        // earlier but never attached is still added once.
        if (kltPlayControlView?.isViewAttached() == true) {
            return
        }
        // Registers this view as the listener, so control callbacks land in the
        // IControlViewListener overrides below.
        operationLayout?.addView(kltPlayControlView?.view, kltPlayControlView?.viewLayoutParams)
        kltPlayControlView?.setControlListener(this)
    }

    /**
     * 自定义视频结束视图
     */
    fun ensurePlayEndView() {
        if (playEndView == null) {
            playEndView = KltPlayEndView(context)
        }
        // Skips wiring when the end view already reports it was fetched; otherwise it is added and
        // its listener is set once.
        if (playEndView == null || playEndView?.isViewFetched() == true) {
            return
        }
        operationLayout?.addView(playEndView?.view, playEndView?.viewLayoutParams)
        playEndView?.playEndListener = (object : IPlayEndListener {
            override fun onEnd() {
                // Ending from the end screen releases the shared player through onBackPressed.
                onBackPressed()
            }

            override fun onReplay() {
                // Replay re-enables the controller auto-show that updatePlayEndOnState turned off.
                playerView?.setControllerAutoShow(true)
                playEndView?.hide()
                if (isCurrentPlayer()) {
                    openVideoListener?.invoke()
                }
                mediaControlView?.show()
            }

            override fun onNextVideo() {
                playerView?.setControllerAutoShow(true)
                playEndView?.hide()
                // Next resumes playback only if the player is in state 5.
                resumePlaying()
            }
        })
    }

    /**
     * 自定义长按加速视图
     */
    fun ensureSpeedView() {
        if (speedView == null) {
            speedView = KltSpeedView(context)
        }
        if (speedView?.isViewInitialized() == true) {
            return
        }
        operationLayout?.addView(speedView?.view, speedView?.viewLayoutParams)
        speedView?.onSpeedSelect = { speed, content ->
            onSpeedSelected(
                speed,
                content
            )
        }
        // The switch persists its value, speed taps go to onSpeedSelected, and tapping the panel
        // itself closes it.
        speedView?.speedSwitchListener = { _, isChecked -> onSpeedSwitchToggled(isChecked) }
        speedView?.setOnClickListener {
            dismissSpeedView()
        }
    }

    /**
     * 自定义流量视图
     */
    fun ensureFlowView() {
        if (flowView == null) {
            flowView = KltFlowView(context)
        }
        if (flowView?.isViewRequested() == true) {
            return
        }
        operationLayout?.addView(flowView?.view, flowView?.viewLayoutParams)
        flowView?.onAllowUseFlowClick = { onAllowFlowUse() }
    }

    /**
     * 提示条
     */
    fun ensureToastView() {
        if (toastView == null) {
            toastView = KltVideoToastView(context)
            // Layout params are set here so that the cast to RelativeLayout.LayoutParams below
            // holds.
            toastView!!.layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // indexOfChild returning anything other than -1 means the toast is already a child, so it
        // is not added twice.
        if (toastView == null || operationLayout == null ||
            operationLayout!!.indexOfChild(toastView) != -1
        ) {
            return
        }
        operationLayout?.addView(toastView)
        val params = toastView!!.layoutParams as RelativeLayout.LayoutParams
        // The 15 dp side margins and centering are applied after addView, and the params are
        // reassigned so the layout picks them up.
        params.marginStart = 15.dpToPx()
        params.marginEnd = 15.dpToPx()
        params.addRule(RelativeLayout.CENTER_IN_PARENT)
        toastView!!.layoutParams = params
    }

    /**
     * 设置自定义标题视图
     *
     * @param contentView 标题视图
     */
    fun setCustomTitle(contentView: View?) {
        this.customTitleView = contentView
        mediaControlView?.setCustomView(customTitleView)
    }

    fun setProgressListener(listener: IProgressListener?) {
        mProgressListener = listener
    }

    fun setAllowControlView(allow: Boolean) {
        mAllControlView = allow
    }

    fun setAllowPlayEndView(allow: Boolean) {
        mAllowPlayEndView = allow
    }

    /**
     * 更新播放进度，播放中时按倍速定时刷新
     */
    fun updateProgress() {
        // The position is 0 unless this view owns the player, and the duration is -1 when there is
        // no manager.
        val position = currentPositionWhenPlaying
        val totalDuration = duration
        if (isCurrentPlayer()) {
            mProgressListener?.onProgress(position, totalDuration)
        }
        // Ads are checked against the manager's raw position, not the owner-filtered one.
        checkTrickPosition(getVideoManager()?.getCurrentPosition() ?: -1L)
        // Any pending tick is cancelled first, so only one update is ever queued.
        removeCallbacks(progressUpdater)
        // 2: 播放中
        if (mCurrentState == 2) {
            // The interval shrinks with speed so that updates track media time: 500 ms at 2x, 2000
            // ms at 0.5x, and 1000 ms when the speed is 0. Near the end the delay is capped by the
            // remaining time, so 200 ms left gives a 200 ms delay.
            val interval = if (mSpeed == 0.0f) 1000L else (1000 / mSpeed).toLong()
            postDelayed(progressUpdater, minOf(totalDuration - position, interval))
        }
    }

    /**
     * 播放完成
     */
    override fun onVideoEnded() {
        // 2: 播放中，5: 暂停
        setStateAndUi(if (getVideoManager()?.isPlaying() == true) 2 else 5)
    }

    /**
     * 自定义广告回调
     */
    fun checkTrickPosition(progress: Long) {
        // Integer division truncates milliseconds to whole seconds, so 12345 gives 12.
        val currentSeconds = progress / 1000
        if (tricks != null) {
            for ((i, trick) in tricks!!.withIndex()) {
                // Only the first unplayed ad matching the current second fires per tick;
                // onTrickReached marks it as played, so later ticks in the same second skip it.
                if (trick.position == currentSeconds && !trick.played) {
                    onTrickReached(trick, i)
                    return
                }
            }
        }
    }

    override fun setStateAndUi(state: Int) {
        super.setStateAndUi(state)
        // After the inherited handling, the state goes to the callbacks, the timer, the play
        // button, dialog cleanup, the end screen and the ad markers, in that order.
        notifyCallback(state)
        updateProgressTimer(state)
        updatePlayControlState(state)
        dismissDialogsOnComplete(state)
        updatePlayEndOnState(state)
        onStatePlaying(state)
    }

    /**
     * 是否显示视频结束View
     */
    fun updatePlayEndOnState(state: Int) {
        // 6: 播放完成
        if (6 == state && mAllowPlayEndView) {
            // Turns off auto-show and hides both controllers so the end screen stands alone; any
            // other state, or state 6 without mAllowPlayEndView, hides the end screen.
            playerView?.setControllerAutoShow(false)
            mediaControlView?.hide()
            kltPlayControlView?.hide()
            playEndView?.show()
        } else {
            dismissPlayEnd()
        }
    }

    /**
     * 关闭视频结束View
     */
    fun dismissPlayEnd() {
        playEndView?.hide()
    }

    /**
     * 更新播放器的播放和暂停状态
     */
    fun updatePlayControlState(state: Int) {
        // The play button shows its playing look only in state 2; every other state shows it as
        // paused.
        kltPlayControlView?.setPlayerState(state == 2)
    }

    /**
     * 更新队列进度
     */
    fun updateProgressTimer(state: Int) {
        // Entering state 2 starts the polling loop at once; any other state stops it.
        if (state == 2) {
            updateProgress()
        } else {
            removeCallbacks(progressUpdater)
        }
    }

    /**
     * 停止进度更新
     */
    fun cancelProgressUpdate() {
        removeCallbacks(progressUpdater)
    }

    /**
     * 进度回调
     */
    fun notifyCallback(state: Int) {
        // Only the view that owns the shared player reports to the callback.
        if (!isCurrentPlayer()) {
            return
        }
        when (state) {
            // Each of states 1, 2, 5 and 6 maps to one callback; state 1 passes the duration
            // first, and the others pass the position first.
            1 -> mVideoAllCallBack?.onDuration(duration, currentPositionWhenPlaying)
            2 -> mVideoAllCallBack?.onSeek(currentPositionWhenPlaying, duration)
            5 -> mVideoAllCallBack?.onSpeedChanged(currentPositionWhenPlaying, duration)
            6 -> mVideoAllCallBack?.onPositionChanged(currentPositionWhenPlaying, duration)
            else -> LogTool.info("VideoBackgroundService", "onStatusCallback:[$state]")
        }
    }

    /**
     * 播放状态处理
     */
    fun onStatePlaying(state: Int) {
        when (state) {
            // The ad markers are refreshed each time playback enters state 2, so played ads show
            // as played.
            2 -> updateTrickMarkers()
            else -> {}
        }
    }

    /**
     * 播放完成时关闭提示框
     */
    fun dismissDialogsOnComplete(state: Int) {
        when (state) {
            // On state 6, all four gesture and definition dialogs are closed and discarded.
            6 -> {
                hideBrightnessTips()
                dismissAudibilityDialog()
                hideSeekTips()
                hideGestureTips()
            }
            else -> {}
        }
    }

    /**
     * 更新广告状态
     */
    fun updateTrickMarkers() {
        if (tricks != null) {
            // Parallel arrays: ad positions are stored in seconds and converted to milliseconds
            // for the markers, so 30 becomes 30000.
            val playedArray = BooleanArray(tricks!!.size)
            val stampArray = LongArray(tricks!!.size)
            for ((i, trick) in tricks!!.withIndex()) {
                playedArray[i] = trick.played
                stampArray[i] = trick.position * 1000
            }
            mediaControlView?.setExtraAdGroupMarkers(stampArray, playedArray)
        }
    }

    /**
     * 手势滑动播放进度
     */
    override fun seekByGesture(fastTime: Long): Boolean {
        // The dialog is created and positioned once per gesture session; hideSeekTips nulls it, so
        // the next gesture recreates it at the current location.
        if (seekDialog == null && mContext != null) {
            seekDialog = KltSeekDialog(mContext!!)
            val location = locationOnView
            seekDialog?.showAt(width, height, location, isBackgroundPlayAllowed())
        }

        seekDialog?.apply {
            if (!isShowing) {
                show()
            }

            // The target is clamped to the range 0 to duration, so a -8000 ms swipe at 5000 ms
            // shows 0; the dialog only previews the time, and no seek happens here.
            var duration = currentPositionWhenPlaying + fastTime
            if (duration > this@KltStandVideoView.duration) {
                duration = this@KltStandVideoView.duration
            }
            if (duration < 0) {
                duration = 0
            }
            updateTime(duration, this@KltStandVideoView.duration)
        }
        // Always reports the gesture as handled.
        return true
    }

    /**
     * 手势滑动音量变化
     */
    override fun adjustVolume(volumeAdd: Float): Boolean {
        if (volumeBrightDialog == null && mContext != null) {
            volumeBrightDialog = KltVolumeBrightDialog(mContext!!)
            val location = locationOnView
            volumeBrightDialog?.showAt(width, height, location, isBackgroundPlayAllowed())
        }
        volumeBrightDialog?.apply {
            if (!isShowing) {
                show()
            }
            adjustVolume(volumeAdd)
        }
        return true
    }

    /**
     * 手势亮度调节
     */
    override fun adjustBrightness(percent: Float): Boolean {
        // Created only when an Activity is found for this view.
        if (activityVolumeBrightDialog == null && activityContext != null) {
            activityVolumeBrightDialog = KltVolumeBrightDialog(activityContext!!)
            val location = locationOnView
            activityVolumeBrightDialog?.showAt(width, height, location, isBackgroundPlayAllowed())
        }
        activityVolumeBrightDialog?.apply {
            if (!isShowing) {
                show()
            }
            adjustBrightness(percent)
        }
        return true
    }

    /**
     * 手势调节速度
     */
    override fun changeFastSpeed(speed: Float) {
        // Follows the same lazy create-and-position pattern; onFastSpeedEnd dismisses and clears
        // the dialog.
        if (speedPlayingDialog == null && mContext != null) {
            speedPlayingDialog = KltSpeedPlayingDialog(mContext!!)
            val location = locationOnView
            speedPlayingDialog?.showAt(width, height, location, isBackgroundPlayAllowed())
        }
        speedPlayingDialog?.apply {
            if (!isShowing) {
                show()
            }
            updateSpeed(speed)
        }
    }

    /**
     * 隐藏音量提示
     */
    override fun hideGestureTips() {
        volumeBrightDialog?.dismiss()
        volumeBrightDialog = null
    }

    /**
     * 隐藏亮度提示
     */
    override fun hideBrightnessTips() {
        activityVolumeBrightDialog?.dismiss()
        activityVolumeBrightDialog = null
    }

    /**
     * 隐藏长按播放器
     */
    override fun onFastSpeedEnd() {
        if (speedPlayingDialog != null) {
            speedPlayingDialog?.dismiss()
            speedPlayingDialog = null
        }
    }

    /**
     * 清晰度切换
     */
    fun onDefinitionChanged(level: Int, title: String?) {
        dismissAudibilityDialog()
        // The picker closes even when the same level is chosen, but an unchanged level changes
        // nothing else.
        if (audibilityLevel == level) {
            return
        }

        audibilityLevel = level
        mediaControlView?.setAudibilityLevel(level)
        // The source URL is switched before persisting, so the saved level matches what is
        // playing.
        applyAudibility(level)

        // 保存清晰度
        KltVideoSharedPreferencesUtil.putString(
            mContext,
            "COMMON_SHARE_VIDEODEFINITION_MARK", level.toString()
        )

        // 设置Toast文本
        val string = context.resources.getString(
            R.string.host_video_definition_change_msg,
            StringBuilder("<font color='red'>").append(title).append("</font>").toString()
        )
        val text: Spanned = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_COMPACT)
        KltToast.makeText(context, text).show()
    }

    fun applyAudibility(level: Int) {
        val url = mAudibility?.getAudibility(level)
        // If mAudibility is null, mUrl becomes null and null is passed to the manager.
        mUrl = url
        getVideoManager()?.setVideoSource(url, mContentType)
    }

    /**
     * 外部设置清晰度
     */
    fun setAudibilityState(audibility: KltVideoAudibilityUris?, level: Int) {
        // Only records the data and level and updates the label; the source is not switched until
        // onDefinitionChanged.
        this.mAudibility = audibility
        this.audibilityLevel = level
        mediaControlView?.setAudibilityLevel(level)
    }

    fun dismissAudibilityDialog() {
        audibilityDialog?.dismiss()
        audibilityDialog = null
    }

    /**
     * 刷新播放按钮状态和通知栏
     */
    override fun onReplay() {
        val isPlaying: Boolean = getVideoManager()?.isPlaying() == true
        kltPlayControlView?.setPlayerState(isPlaying)
        // Also asks the background service to refresh with the current title.
        KltVideoBackgroundService.sendRefresh(context, mTitle.orEmptyString())
    }

    /**
     * 隐藏快进快退提示
     */
    override fun hideSeekTips() {
        seekDialog?.dismiss()
        seekDialog = null
    }

    /**
     * 缓冲状态改变
     */
    override fun onBufferingChanged(isBuffering: Boolean) {
        super.onBufferingChanged(isBuffering)
    }

    /**
     * 播放状态改变
     */
    override fun onPlayingChanged(isPlaying: Boolean) {
        when (isPlaying) {
            true -> {
                // 显示通知栏
                KltVideoBackgroundService.sendStop(context)
            }
            else -> {
                // 更新通知栏
                KltVideoBackgroundService.sendStart(context, mTitle.orEmptyString())
            }
        }
    }

    /**
     * 广告点
     */
    fun onTrickReached(trick: KltVideoTrick, playIndex: Int) {
        // Auto-show is disabled and playback is paused before handing over to the ad callback, so
        // the controls stay hidden while the ad runs.
        playerView?.setControllerAutoShow(false)
        onVideoPause()
        hideBrightnessTips()
        dismissAudibilityDialog()
        hideSeekTips()
        hideGestureTips()
        dismissPlayEnd()
        mediaControlView?.hide()
        // The ad is marked as played before the callback, so checkTrickPosition will not fire it
        // again.
        trick.played = true
        onOpenTrickClick?.invoke(this, playIndex)
    }

    /**
     * 视频开始播放
     */
    override fun onPlayStart() {
        super.onPlayStart()
        // Once playback starts, the background service is stopped.
        KltVideoBackgroundService.stopService(context)
    }

    /**
     * 允许播放
     */
    private fun onAllowFlowUse() {
        // The permission is stored on the shared manager, so it applies to every view that uses
        // it; resumePlaying acts only from state 5, and startPlayback hides the data panel.
        KltExoVideoManager.instance.setAllowMobileData(true)
        resumePlaying()
        startPlayback()
    }

    /**
     * 显示清晰度选择
     */
    override fun onStopClick() {
        if (audibilityDialog == null && mContext != null) {
            // createAudibilityDialog relies on the mContext check made here.
            createAudibilityDialog()
        }
        // When the dialog is already showing, nothing is rebound; otherwise the controls hide and
        // the current choices are bound before showing.
        if (audibilityDialog?.isShowing == false) {
            mediaControlView?.hide()
            audibilityDialog?.bindUris(mAudibility, audibilityLevel)
            audibilityDialog?.show()
        }
    }

    fun createAudibilityDialog() {
        audibilityDialog = KltAudibilityDialog(mContext!!)
        val location = locationOnView
        audibilityDialog?.showAt(this.width, this.height, location, isBackgroundPlayAllowed())
        // Tapping the dialog content closes and discards the dialog, and a selection goes to
        // onDefinitionChanged.
        audibilityDialog?.contentView?.setOnClickListener { dismissAudibilityDialog() }
        audibilityDialog?.onSelectedListener = { level: Int, title: String? ->
            onDefinitionChanged(level, title)
        }
    }

    override fun onControlsToggled() {
        navigationCallback?.onNext()
        resumePlaying()
    }

    /**
     * 显示倍速选择
     */
    override fun onPauseClick() {
        // Opens the speed panel with the current speed and switch state, and hides the bottom
        // control bar.
        mediaControlView?.hide()
        speedView?.setSpeed(mSpeed)
        speedView?.setSpeedSwitch(KltVideoSpeedManager.isSpeedSwitchEnabled(context))
        speedView?.show()
        onControlsHidden2()
    }

    override fun onControlsShown() {
        if (isCurrentPlayer()) {
            navigationCallback?.onFinish()
        }
    }

    /**
     * 是否分集
     */
    override fun isLast(): Boolean {
        return navigationCallback?.isLast().orFalse()
    }

    /**
     * 跳回
     */
    override fun onControlsHidden() {
        navigationCallback?.onPrevious()
    }

    /**
     * 显示底部控制器
     */
    override fun onControlsShown2() {
        // The bottom bar appears only when touch control is allowed and the player is not locked.
        if (!mAllControlView || isLocked) {
            return
        }
        kltPlayControlView?.show()
    }

    /**
     * 隐藏控制器
     */
    override fun onControlsHidden2() {
        kltPlayControlView?.hide()
    }

    /**
     * 开始播放
     */
    override fun startPlayback() {
        // Makes the next onPrepared start playback instead of holding in state 5.
        setStartAfterPrepared(true)
        // hide flow view
        flowView?.hide()
    }

    override fun onReplayClick() {
        navigationCallback?.onFinish()
    }

    /**
     * 显示流量提示
     */
    override fun showFlowView() {
        // Closes the other panels so the data warning is the only overlay.
        dismissSpeedView()
        dismissAudibilityDialog()
        flowView?.show()
    }

    /**
     * 进入全屏
     */
    override fun onEnterFullScreen() {
        speedView?.hide()
        speedView?.updateGuidelines(true)
        playEndView?.showBackButton()
    }

    /**
     * 退出全屏
     */
    override fun onExitFullScreen() {
        audibilityDialog?.dismiss()
        speedView?.hide()
        speedView?.updateGuidelines(false)
        playEndView?.hideBackButton()
    }

    /**
     * 流量使用
     */
    override fun showNetworkWarning() {
        toastView?.show(R.string.host_tip_video_4g)
    }

    /**
     * 移动网络下播放
     */
    override fun startPlayingNow() {
        // When mobile data is already allowed, only a toast warns; otherwise the owning view
        // pauses behind the data panel until onAllowFlowUse or resumePlayback.
        if (KltExoVideoManager.instance.isAllowMobileData()) {
            showNetworkWarning()
        } else if (isCurrentPlayer()) {
            showFlowView()
            onVideoPause()
        }
    }

    /**
     * 继续播放
     */
    override fun resumePlayback() {
        // Acts only while the data panel is visible: the panel is hidden first, and then the owner
        // resumes from state 5.
        if (flowView?.isFlowVisible() == true) {
            startPlayback()
            if (isCurrentPlayer()) {
                resumePlaying()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts polling after reattaching, because onDetachedFromWindow removed it.
        if (mCurrentState == 2) {
            updateProgress()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops polling and closes the panels so that nothing posts to a detached view.
        removeCallbacks(progressUpdater)
        dismissSpeedView()
        dismissAudibilityDialog()
    }

    /**
     * 隐藏速度视图
     */
    fun dismissSpeedView() {
        speedView?.hide()
    }

    /**
     * 倍速开关切换
     */
    private fun onSpeedSwitchToggled(isChecked: Boolean) {
        KltVideoSpeedManager.setSpeedSwitchEnabled(context, isChecked)
        // When the switch is enabled, the current speed is saved so that onSpeedChanged restores
        // it on the next prepare.
        if (isChecked) {
            KltVideoSpeedManager.setSpeed(context, mSpeed)
        }
    }

    /**
     * 播放速度切换回调
     */
    private fun onSpeedSelected(speed: Float?, speedTitle: String) {
        // 更新速度文本
        mediaControlView?.setSpeedText(speedTitle)

        // 更新播放速度
        if (speed != null) {
            // A null speed only updates the label; a chosen speed is applied and saved.
            setSpeed(speed)
            KltVideoSpeedManager.setSpeed(context, speed)
        }
        dismissSpeedView()

        // 播放速度提示
        mContext?.resources?.let { resources ->
            val speedTipMessage =
                String.format(Locale.US, resources.getString(R.string.host_toastspeed), speedTitle)
            KltToast.makeText(context, HtmlCompat.fromHtml(speedTipMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)).show()
        }
    }
}
