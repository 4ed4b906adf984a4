/*
 * Hosts the video player screen on top of KltBaseVideoFragment and connects the player view to
 * progress, navigation and title callbacks that come from the hosting activity. onAttach stores
 * the activity as a NavigationCallback and an IVideoTitleListener when it implements them.
 * initVideoView later hands the navigation callback to the player view, so attachment or
 * setNavigationCallback has to happen before the view is initialized. Progress flows from the
 * player view's listener into onProgressChanged, which shows a countdown tip in the last seconds
 * when continuous play is allowed. Entering and leaving full screen resizes the player view and
 * toggles the rotation message layout.
 */
package com.huawei.android.klt.widget.mydownload.offline

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.contract.IVideoManagerContract
import com.huawei.android.klt.widget.mydownload.contract.IVideoTitleListener
import com.huawei.android.klt.widget.mydownload.contract.NavigationCallback
import com.huawei.android.klt.widget.mydownload.offline.manager.KltExoVideoManager
import com.huawei.android.klt.widget.mydownload.presenter.KltEdxVideoPresenter
import com.huawei.android.klt.widget.mydownload.utils.KltVideoSharedPreferencesUtil
import com.huawei.android.klt.widget.mydownload.utils.orFalse
import kotlin.math.roundToInt

/**
 * @desc：EDX视频播放页Fragment
 */
open class KltEdxVideoFragment : KltBaseVideoFragment<KltEdxVideoPresenter>() {
    private val lazyList: ArrayList<Any> by lazy {
        createList()
    }

    fun createList(): ArrayList<Any> {
        return ArrayList()
    }

    private var rotateMesLayout: LinearLayout? = null
    private var navigationCallback: NavigationCallback? = null

    private var titleListener: IVideoTitleListener? = null

    override fun getLayoutId(): Int {
        return R.layout.host_fragment_edx_video
    }

    /**
     * 注册Callback
     * Register Callback
     */
    override fun setupCallbacks() {
        super.setupCallbacks()
        // Forwards each progress tick from the player view to onProgressChanged; the safe call
        // skips registration while videoView is null.
        videoView?.setProgressListener { currentPosition, duration ->
            onProgressChanged(currentPosition, duration)
        }
    }

    /**
     * 视频播放器部分初始化
     * Video player part initialization
     */
    override fun initVideoView(view: View) {
        super.initVideoView(view)
        rotateMesLayout = view.findViewById(R.id.lly_rotate_mes)
        videoView?.enableBackgroundPlay = true
        // Applied only when a callback was set before this point, through onAttach or
        // setNavigationCallback; a later setNavigationCallback call changes only the field and
        // does not reach the player view.
        navigationCallback?.let {rnavigationCallback ->
            videoView?.navigationCallback = rnavigationCallback
        }
    }

    /**
     * 全屏变化
     * Full Screen Change
     */
    override fun onFullScreenChanged() {
        // Releases the activity's player only when the host activity implements
        // IVideoManagerContract and reports that it is playing; otherwise nothing happens.
        if (activity is IVideoManagerContract) {
            (activity as IVideoManagerContract).apply {
                if (this.isPlaying()) {
                    this.release()
                }
            }
        }
    }

    /**
     * 进入全屏
     * Enter into Full Screen
     */
    override fun enterFullScreen() {
        super.enterFullScreen()
        rotateMesLayout?.visibility = View.GONE
        // Full screen stretches the player to both parent dimensions, then requests layout, redraw
        // and focus so the new size is applied.
        videoView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        videoView?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        videoView?.requestLayout()
        videoView?.invalidate()
        videoView?.requestFocus()
    }

    /**
     * 退出全屏
     * Exit Full Screen
     */
    override fun exitFullScreen() {
        super.exitFullScreen()
        rotateMesLayout?.visibility = View.VISIBLE
        videoView?.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Restores the inline height from videoHeight while the width keeps matching the parent.
        videoView?.layoutParams?.height = videoHeight
        videoView?.requestLayout()
        videoView?.invalidate()
        videoView?.requestFocus()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each interface is captured only if the host implements it; otherwise the field stays
        // null and the matching callback is skipped.
        if (context is NavigationCallback) {
            this.navigationCallback = context
        }
        if (context is IVideoTitleListener) {
            titleListener = context
        }
    }

    override fun handleBackPressed(): Boolean {
        // Returns the base result unchanged; when the base handled the press and this view is the
        // current player, the shared manager also stops and releases playback, with orFalse
        // turning a null videoView into false.
        return super.handleBackPressed().apply {
            if (this && orFalse(videoView?.isCurrentPlayer())) {
                KltExoVideoManager.instance.stopAndRelease()
            }
        }
    }

    fun onProgressChanged(progressCurrent: Long, progressTotal: Long) {
        // Remaining time is rounded to whole seconds, e.g. total 60000 ms and current 56400 ms
        // gives 3.6 s, which rounds to 4 and falls inside the countdown window.
        val remainingTime = ((progressTotal - progressCurrent) / 1000.0).roundToInt() // 计算剩余时间
        // The tip shows only for 1 to 5 remaining seconds, while navigation is enabled, the
        // isAllowContinuousPlay preference (default true) holds, and the call runs on the main
        // thread; all other calls are ignored.
        if (remainingTime in 1..5) {
            if (isNavigationEnabled() && KltVideoSharedPreferencesUtil.getBoolean(this.context, "isAllowContinuousPlay", true) &&
                Thread.currentThread() == Looper.getMainLooper().thread) showCountdownTip(remainingTime)
        }
    }

    fun getTitleListener(): IVideoTitleListener? {
        return titleListener
    }

    open fun isNavigationEnabled(): Boolean {
        // True only when the host activity implements IVideoManagerContract and reports playing; a
        // detached fragment or any other activity gives false.
        return activity?.let {
            if (it is IVideoManagerContract) {
                return it.isPlaying()
            } else {
                false
            }
        } ?: false
    }

    override fun createPresenter(): KltEdxVideoPresenter {
        return KltEdxVideoPresenter(this)
    }

    /**
     * 设置连播线口回调
     * Set up a Cascading Line Monitor Callback
     */
    fun setNavigationCallback(k: NavigationCallback) {
        navigationCallback = k
    }

    companion object
}
