/*
 * Extends the media3 PlayerControlView with extra controls whose visibility comes from a set of
 * flags: fullscreen, screen lock, title options, audibility support, the next button and the
 * centre view. Callers set these flags directly or through setters, and most take effect only when
 * show() runs the update methods; hideControls hides the masks, title and centre view again.
 * Clicks on the extra views go to an IMediaControlListener set through setMediaDispatcher. The
 * lock button toggles lockCurScreen, which suppresses the title, masks and next button.
 */
package com.huawei.android.klt.widget.mydownload.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.ui.PlayerControlView
import com.huawei.android.klt.widget.R
import com.huawei.android.klt.widget.mydownload.contract.IMediaControlListener
import com.huawei.android.klt.widget.mydownload.utils.orFalse
import com.huawei.android.klt.widget.mydownload.utils.visibleOrGone

/**
 * A custom media control view that manages various UI elements and their visibility
 * based on the player's state and full-screen status.
 */
@UnstableApi
open class KltMediaControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerControlView(context, attrs, defStyleAttr) {

    /**
     * This is null until setMediaDispatcher is called; the handlers reach it through safe calls,
     * so clicks before then do nothing.
     */
    private var listener: IMediaControlListener? = null
    var isFullScreen: Boolean = false
    var lockCurScreen: Boolean = false
    var mNotShowTitle = false // 不显示顶部title
    var mAlwaysShowTitle = false // 半屏也显示title
    var mSupportAudiblity = false
    private var showNextBtn = false
    var showCenterPlayView = false
    var showMaskTopView = false
    var showMaskBottomView = true

    /**
     * initAudibility fills these four labels and getAudibilityLevel indexes them; the entries stay
     * null until init runs.
     */
    private val audibilityLevel = arrayOfNulls<String>(4)

    /**
     * These views are looked up in property initializers, so they rely on the layout inflated by
     * the PlayerControlView constructor; a missing id leaves the field null, and the code reaches
     * these fields through safe calls.
     */
    var exoFullScreen: Button? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_full_screen)
    var exoSpeed: TextView? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_speed)
    var exoLock: ImageView? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_lock)
    var maskBottom: View? =
        findViewById(com.huawei.android.klt.widget.R.id.mask_bottom)
    var maskTop: View? = findViewById(com.huawei.android.klt.widget.R.id.mask_top)
    var titleView: RelativeLayout? =
        findViewById(com.huawei.android.klt.widget.R.id.titleView)
    var exoPlayPause: KltPlayPauseView? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_play_pause)

    var navigationNext: View? =
        findViewById(com.huawei.android.klt.widget.R.id.navigation_next)
    var exoAudibility: TextView? =
        findViewById(com.huawei.android.klt.widget.R.id.exo_audibility)
    var centerPlayView: ImageView? =
        findViewById(com.huawei.android.klt.widget.R.id.center_play_state)

    /**
     * This runs after the view properties above are assigned, so initListener can attach handlers
     * to them.
     */
    init {
        disableAnimation()
        initAudibility()
        initListener()
    }

    fun disableAnimation() {
        setAnimationEnabled(false) // 禁用自动隐藏动画
    }

    open fun showMaskBottom() {
        if (!lockCurScreen && showMaskBottomView) {
            maskBottom?.visibility = VISIBLE
        }
    }

    open fun updateTitleVisibility() {

        // The title is hidden when windowed without mAlwaysShowTitle, when locked, or when
        // mNotShowTitle is set. Example: windowed, mAlwaysShowTitle true, unlocked and titles
        // allowed gives a visible title.
        if ((!isFullScreen && !mAlwaysShowTitle) || lockCurScreen || mNotShowTitle) {
            titleView?.visibility = GONE
            maskTop?.visibility = GONE

        } else {
            titleView?.visibility = VISIBLE
            // When showMaskTopView is false, the top mask keeps whatever visibility it already
            // had.
            if (showMaskTopView) {
                maskTop?.visibility = VISIBLE
            }
        }
    }

    /**
     * This depends only on fullscreen, so the lock button stays visible while locked and remains
     * available for unlocking.
     */
    open fun updateLockButtonVisibility() {
        if (isFullScreen) {
            exoLock?.visibility = VISIBLE
        } else {
            exoLock?.visibility = GONE
        }
    }

    open fun updateNextButtonVisibility() {
        // All three conditions must hold: fullscreen, setShowNavigation(true) and an unlocked
        // screen.
        if (isFullScreen && showNextBtn && !lockCurScreen) {
            navigationNext?.visibility = VISIBLE
        } else {
            navigationNext?.visibility = GONE
        }
    }

    open fun updateAudibilityVisibility() {
        if (isFullScreen && mSupportAudiblity) {
            exoAudibility?.visibility = VISIBLE
        } else {
            exoAudibility?.visibility = GONE
        }
    }

    open fun updateCenterAnimView() {
        val centerView = centerPlayView ?: return
        if (showCenterPlayView) {
            // The centre view shows only while the player is not reported as playing; with
            // showCenterPlayView off it is always gone.
            centerView.visibleOrGone(!player?.isPlaying.orFalse())
        } else {
            centerView.visibleOrGone(false)
        }
    }

    open fun updateFullScreenIcon(isFullScreen: Boolean) {
        exoFullScreen?.background =
            ContextCompat.getDrawable(
                context,
                if (isFullScreen) {
                    com.huawei.android.klt.widget.R.drawable.host_meidacontroller_exitfullscreen
                } else {
                    com.huawei.android.klt.widget.R.drawable.host_mediacontroller_fullscreen
                }
            )
    }

    fun updateLockState(isLocked: Boolean) {
        if (isLocked) {
            exoLock?.setImageResource(com.huawei.android.klt.widget.R.drawable.host_video_lock)
            // Hiding goes through the open hideControls, so a subclass's extra hiding also
            // applies; unlocking reshows nothing until show() runs.
            hideControls() // 锁定时隐藏控件
        } else {
            exoLock?.setImageResource(com.huawei.android.klt.widget.R.drawable.host_video_unlock)
        }
        listener?.onFullScreenChanged(lockCurScreen)
    }

    fun setSpeedText(text: String?) {
        exoSpeed?.text = text
    }

    fun enterFullScreen() {
        // The flag is set before updateFullScreenIcon because overrides may read isFullScreen
        // rather than the argument.
        isFullScreen = true
        updateFullScreenIcon(true)
    }

    fun exitFullScreen() {
        isFullScreen = false
        updateFullScreenIcon(false)
    }

    fun getAudibilityLevel(level: Int): String? {
        // Out-of-range input falls back to the first label: both level 4 and level -1 return
        // audibilityLevel[0].
        return if (level < 0 || level >= audibilityLevel.size) {
            audibilityLevel[0]
        } else audibilityLevel[level]
    }

    /**
     * This does not call the base hide(); it only hides the bottom mask, title, top mask and
     * centre view.
     */
    open fun hideControls() {
        maskBottom?.visibility = GONE
        titleView?.visibility = GONE
        maskTop?.visibility = GONE
        centerPlayView?.visibility = GONE
    }

    /**
     * 初始化各档位的显示文本
     */

    fun initAudibility() {
        audibilityLevel[0] = context.resources.getString(R.string.host_str_audibility_faster)
        audibilityLevel[1] = context.resources.getString(R.string.host_str_audibility_smooth)
        audibilityLevel[2] = context.resources.getString(R.string.host_str_audibility_stardard)
        audibilityLevel[3] = context.resources.getString(R.string.host_str_audibility_hight)
    }

    /**
     * 设置所有控件的点击监听器
     */
    fun initListener() {
        // 倍速按钮
        exoSpeed?.setOnClickListener { v: View? -> listener?.onPause() }

        // 音频按钮
        exoAudibility?.setOnClickListener { v: View? -> listener?.onStop() }

        //全屏按钮
        exoFullScreen?.setOnClickListener { v: View? ->
            listener?.onPlay()
        }

        // 返回按钮
        titleView?.findViewById<ConstraintLayout>(com.huawei.android.klt.widget.R.id.iv_back)
            ?.setOnClickListener { v: View? ->
                listener?.onNext()
            }

        // 中间播放按钮
        exoPlayPause?.setPlayerStatus { Util.shouldShowPlayButton(player) }


        // The play toggle and the centre view share the same handler.
        exoPlayPause?.setOnClickListener { v: View? ->
            listener?.onPrevious()
        }
        centerPlayView?.setOnClickListener { v: View? ->
            listener?.onPrevious()
        }

        // 锁屏按钮
        exoLock?.setOnClickListener { v: View? ->
            lockCurScreen = !lockCurScreen
            // The toggled value is passed on, so the icon, the hiding and the listener call follow
            // the new lock state.
            updateLockState(lockCurScreen)
        }

        // 下一个按钮
        navigationNext?.setOnClickListener { v: View? ->
            listener?.onReplay()
        }
    }

    fun setAlwaysShowTitle(alwaysShowTitle: Boolean) {
        mAlwaysShowTitle = alwaysShowTitle
    }

    /**
     * 设置自定义顶部视图
     *
     * @param customView
     */
    fun setCustomView(customView: View?) {
        // A null view leaves the current title contents in place.
        if (null != customView) {
            // 检查并移除旧的父视图
            val parent = customView.parent as ViewGroup?
            parent?.removeView(customView)

            // 清除旧的顶部布局并添加新视图
            titleView?.removeAllViews()
            // The view is first detached from any earlier parent, since Android throws when adding
            // a view that already has one; removeAllViews also drops the default title, so
            // setTitle afterwards finds a tv_title only if the custom view contains that id.
            titleView?.addView(
                customView,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, // 宽度填充父容器
                    FrameLayout.LayoutParams.WRAP_CONTENT, // 高度自适应内容
                    Gravity.CENTER_VERTICAL // 垂直居中
                )
            )
        }
    }

    /**
     * 设置全屏控件的点击监听器
     *
     * @param onClickListener
     */
    fun setFullScreenListener(onClickListener: View.OnClickListener) {
        // This replaces the fullscreen handler set in initListener, since a view holds only one
        // click listener.
        exoFullScreen?.setOnClickListener(onClickListener)
    }

    /**
     * 设置锁屏状态
     */
    fun setIsLocked(isLocked: Boolean) {
        // Unlike the lock button, this sets the state directly instead of toggling it.
        lockCurScreen = isLocked
        updateLockState(lockCurScreen)
    }

    fun setMediaDispatcher(listener: IMediaControlListener?) {
        this.listener = listener
    }

    fun setNotShowTitle(notShowTitle: Boolean) {
        mNotShowTitle = notShowTitle
    }

    fun setShowNavigation(showNavigation: Boolean) {
        showNextBtn = showNavigation
    }

    /**
     * 设置档位并显示档位选项
     */
    fun setAudibilityLevel(level: Int) {
        exoAudibility?.text =
            getAudibilityLevel(level)
        // The label changes at once, but the audibility view appears only at the next show() in
        // fullscreen.
        mSupportAudiblity = true
    }

    /**
     * 设置中间播放状态视图
     *
     * @param state
     */
    open fun setCenterStatView(state: Boolean) {
        if (showCenterPlayView) {
            // A state of true hides the centre view and false shows it; its background depends on
            // whether the view is fullscreen.
            centerPlayView?.visibility = if (state) GONE else VISIBLE
            // 设置中心播放动画背景
            centerPlayView?.setBackgroundResource(
                if (isFullScreen) {
                    com.huawei.android.klt.widget.R.drawable.host_bg_lms_play_state_bg_middle
                } else {
                    com.huawei.android.klt.widget.R.drawable.host_bg_lms_play_state_bg_small
                }
            )
        } else {
            centerPlayView?.visibility = GONE
        }
    }

    /**
     * 设置下一节按钮是否可用
     *
     * @param enable
     */
    open fun setNavigationNextEnableStatus(enable: Boolean) {
        // Only the enabled state changes; visibility still comes from updateNextButtonVisibility.
        navigationNext?.isEnabled = enable
    }

    /**
     * 设置播放器标题文本
     *
     * @param title
     */
    fun setTitle(title: String?) {
        // The title text is looked up on each call, so it follows whatever content setCustomView
        // put into titleView.
        val tvTitle: TextView? = titleView?.findViewById(com.huawei.android.klt.widget.R.id.tv_title)
        tvTitle?.text = title
    }

    /**
     * Every visibility rule is reapplied from the current flags before the base controller shows
     * itself, so flags changed while hidden take effect here.
     */
    override fun show() {
        updateLockButtonVisibility()
        updateTitleVisibility()
        showMaskBottom()
        updateAudibilityVisibility()
        updateNextButtonVisibility()
        updateCenterAnimView()
        super.show()
    } // end show()
} // end class
